/*
 * Shows one agenda's region, information and description from the extras that AnggotaActivity
 * sends. It also maps the assembly-point name to fixed coordinates. The maps button forwards the
 * region, the point name and those coordinates, as strings, to MapsActivity.
 */
package com.bratenor.com.brimobapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DetailActivity extends AppCompatActivity {

    TextView plb;
    TextView informasi;
    TextView deskripsi;
    TextView cek;
    Button maps;
    /**
     * String forms of the coordinates. MapsActivity receives these, not the doubles.
     */
    String longss,lats;
    double longs,lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        plb = findViewById(R.id.plbwilayah);
        informasi = findViewById(R.id.informasiplb);
        deskripsi = findViewById(R.id.deskripsiumum);
        maps = findViewById(R.id.btnMaps);

        // The extras bundle must exist, and titikkumpul must not be null, because equals is called
        // on it below.
        Bundle b = getIntent().getExtras();
        final String plbs = b.getString("wilayah");
        plb.setText(plbs);

        String informasis = b.getString("informasi");
        informasi.setText(informasis);

        String deskripsis= b.getString("deskripsi");
        deskripsi.setText(deskripsis);

        final String titikkumpul = b.getString("titikkumpul");

        // This is an exact, case-sensitive match against five known names. Any other value leaves
        // lat and longs at 0.0 and lats and longss null, and the button then sends those nulls.
        if(titikkumpul.equals("MAKOSAT BRIMOB"))
        {
            lat = -1.641761;
            longs = 103.6324201;

            lats = Double.toString(lat);
            longss = Double.toString(longs);
        }
        else if (titikkumpul.equals("DEN A PELOPOR"))
        {
            lat = -1.6972236;
            longs = 103.5800222;

            lats = Double.toString(lat);
            longss = Double.toString(longs);
        }

        else if (titikkumpul.equals("DEN B PELOPOR"))
        {
            lat = -2.0719852;
            longs = 103.4379614;

            lats = Double.toString(lat);
            longss = Double.toString(longs);
        }

        else if (titikkumpul.equals("POLDA JAMBI"))
        {
            lat = -1.6118161;
            longs = 103.6245452;

            lats = Double.toString(lat);
            longss = Double.toString(longs);
        }

        else if (titikkumpul.equals("DEN GEGANA"))
        {
            // DEN GEGANA gets the same coordinates as MAKOSAT BRIMOB.
            lat = -1.641761;
            longs = 103.6324201;

            lats = Double.toString(lat);
            longss = Double.toString(longs);
        }



        // The extras are attached on click, but every value was already fixed in onCreate.
        maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DetailActivity.this,MapsActivity.class);
                i.putExtra("wilayah",plbs);
                i.putExtra("lat",lats);
                i.putExtra("long",longss);
                i.putExtra("titik",titikkumpul);
                startActivity(i);
            }
        });



    }

}
