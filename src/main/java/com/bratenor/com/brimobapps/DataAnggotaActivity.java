/*
 * Downloads the registered-member list as JSON on a background task, turns each element of its
 * "anggota" array into an Anggota, and shows the members through ListViewAdapter. onCreate starts
 * ReadJSON and shows the progress bar. onPostExecute then fills the shared list, sets the adapter
 * and hides the bar. Tapping a row passes that member's id, nrp, nama, pangkat and satuan to
 * DetailAnggotaActivity.
 */
package com.bratenor.com.brimobapps;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataAnggotaActivity extends AppCompatActivity {

    public ListView list;
    /**
     * Filled only in onPostExecute, on the UI thread. The adapter is given this same list object.
     */
    ArrayList<Anggota> arrayList;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_anggota);
        setTitle("Data Anggota Terdaftar");

        list = findViewById(R.id.list);

        //Set up the ArrayList
        arrayList = new ArrayList<>();

        mProgressBar = findViewById(R.id.progressBarProduk);

        // onCreate already runs on the UI thread, so runOnUiThread runs this block immediately.
        // AsyncTask.execute must be called from that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Link to JSON
                String url = "https://media-host.example/brimob/anggota.php";

                //Execute readJSON class to read JSON
                new ReadJSON().execute(url);
            }
        });
        //Show ProgressBar while JSON get data
        mProgressBar.setVisibility(View.VISIBLE);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // mengambil data lokalnya dulu
                Anggota anggotanya = (Anggota) list.getItemAtPosition(i);

                // level is not forwarded. Only these five strings go to the detail screen, under
                // the keys it reads.
                String id = anggotanya.getId();
                String nrp = anggotanya.getNrp();
                String nama = anggotanya.getNama();
                String pangkat = anggotanya.getPangkat();
                String satuan = anggotanya.getSatuan();

                // parsing dan memperlihatkan di activity
                Intent intents = new Intent(DataAnggotaActivity.this, DetailAnggotaActivity.class);
                intents.putExtra("id", id);
                intents.putExtra("nrp", nrp);
                intents.putExtra("nama", nama);
                intents.putExtra("pangkat", pangkat);
                intents.putExtra("satuan", satuan);
                startActivity(intents);


            }
        });

    }

    /**
     * Reads the URL off the UI thread in doInBackground and returns the raw text. Parsing and list
     * building then happen on the UI thread in onPostExecute.
     */
    class ReadJSON extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the single URL that was passed to execute.
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String content) {

            // A missing key or malformed text stops parsing at that element. Members added before
            // it stay, and the adapter is still set and the bar hidden. For example, a failed
            // download gives text that cannot be parsed, so the list shows nothing.
            try {
                //Use JSONObject for get Array anggota
                JSONObject jsonObject = new JSONObject(content);
                // The response must be an object holding an "anggota" array. Each element needs
                // all six keys, or getString throws.
                JSONArray jsonArray = jsonObject.getJSONArray("anggota");
                //Use for get lenght of JSONArray
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Set JSONObject for get data from JSONArray
                    JSONObject productObject = jsonArray.getJSONObject(i);

                    String id = productObject.getString("id");
                    String nrp = productObject.getString("nrp");
                    String nama = productObject.getString("nama");
                    String pangkat = productObject.getString("pangkat");
                    String satuan = productObject.getString("satuan");
                    String level = productObject.getString("level");

                    // Members are appended in array order, which is the order of the rows on
                    // screen.
                    arrayList.add(
                            new Anggota(id,nrp, nama, pangkat, satuan,
                                    level));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //Set the arrayList into ListViewAdapter
            final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), R.layout.cell, arrayList);
            //Show the constructed ListView
            list.setAdapter(adapter);
            //Hide the ProgressBar
            mProgressBar.setVisibility(View.GONE);
        }
    }

    //Download content from URL
    private static String readURL(String theUrl) {
        // Returns whatever was read before any failure. If the connection fails, nothing has been
        // read and the exception is only printed.
        StringBuilder content = new StringBuilder();

        try {
            //Create the URL link
            URL url = new URL(theUrl);
            //Create the urlConnection
            URLConnection urlConnection = url.openConnection();

            //Use bufferedReader to get the JSON response
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String line;

            //Read data from bufferedReader then save to content
            while ((line = bufferedReader.readLine()) != null) {
                // Each line gets its newline back, because readLine strips line terminators.
                content.append(line + "\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content.toString();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation in the action bar acts like Back and finishes this screen. Returning true
        // marks the event as handled.
        onBackPressed();
        return true;
    }
}
