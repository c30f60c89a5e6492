/*
 * Shows one member's nrp, name, rank and unit from the extras that DataAnggotaActivity sends, and
 * deletes that member on the server by id. The delete button queues a Volley GET that carries the
 * encoded id and shows a blocking progress dialog. Either callback dismisses the dialog. On
 * success, the member list opens again.
 */
package com.bratenor.com.brimobapps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class DetailAnggotaActivity extends AppCompatActivity {

    TextView nrp;
    TextView nama;
    TextView pangkat;
    TextView satuan;
    Button delete;
    String id;
    ProgressDialog PD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_anggota);
        setTitle("Detail Anggota");

        nrp = findViewById(R.id.txtNrp);
        nama = findViewById(R.id.txtNamay);
        pangkat = findViewById(R.id.txtPangkats);
        satuan = findViewById(R.id.txtSatuans);
        delete = findViewById(R.id.btnHapus);



        // The dialog is not cancelable, so the user cannot close it while the request is in
        // flight. Only the Volley callbacks dismiss it.
        PD = new ProgressDialog(this);
        PD.setMessage("please wait.....");
        PD.setCancelable(false);

        Bundle a = getIntent().getExtras();
        String nrps = a.getString("nrp");
        nrp.setText(nrps);

        String namay = a.getString("nama");
        nama.setText(namay);

        String pangkats = a.getString("pangkat");
        pangkat.setText(pangkats);

        String satuans = a.getString("satuan");
        satuan.setText(satuans);

        // Made final so the click listener can capture it. It comes from the same extras as the
        // displayed fields.
        final String id = a.getString("id");

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new request queue is created on every tap.
                RequestQueue queue = Volley.newRequestQueue(DetailAnggotaActivity.this);
                // Uri.encode percent-escapes the id, so characters such as & or spaces cannot
                // change the query. For example, "a b" is sent as "a%20b".
                String url = "https://media-host.example/brimob/delete.php?id=" + Uri.encode(id);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // On success a new DataAnggotaActivity starts and reloads the list
                                // from the server. This screen is not finished, so it stays on the
                                // back stack.
                                PD.dismiss();
                                Toast.makeText(getApplicationContext(), "Hapus Anggota Berhasil", Toast.LENGTH_LONG).show();
                                Intent x = new Intent(DetailAnggotaActivity.this, DataAnggotaActivity.class);
                                startActivity(x);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the dialog closes and the user stays on this screen and can tap
                        // delete again.
                        PD.dismiss();
                        Toast.makeText(getApplicationContext(), "Hapus Anggota Gagal", Toast.LENGTH_LONG).show();
                    }
                });
                queue.add(stringRequest);
                // Volley delivers callbacks later on the main thread, so the dialog is shown
                // before any callback can dismiss it.
                PD.show();

            }
        });


    }
}
