/*
 * Shows every agenda stored at the root of the Firebase database in a list, and a value listener
 * keeps that list live. On each database change the listener rebuilds the list and writes the
 * static call count. When at least one entry exists, it also streams an alarm sound. Tapping a row
 * resets the player and opens DetailActivity with that entry's fields. The logout button clears
 * the saved session and returns to LoginActivity. The listener and the player are created in
 * onCreate and released in onDestroy.
 */
package com.bratenor.com.brimobapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnggotaActivity extends AppCompatActivity {

    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mFirebaseReference;
    ListView listAgenda;
    List<Agenda> agendas;
    MediaPlayer mediaplayer;
    /**
     * Number of entries from the latest database update. It is static, so other classes can read
     * it and it outlives this activity instance.
     */
    public static int jumlahPanggilan = 0;
    String url;
    Button btn_logout;
    SharedPreferences sharedpreferences;
    /**
     * Preference keys for the logged-in user's name and id. Logout writes null to both.
     */
    public static final String TAG_USERNAME = "nama";
    public static final String TAG_ID = "id";
    /**
     * Kept so that onDestroy can remove the exact listener that onCreate registered.
     */
    ValueEventListener listener;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anggota);
        setTitle("Anggota Brimob Jambi");
        listAgenda = findViewById(R.id.listAgenda);
        btn_logout = findViewById(R.id.btnlogout);


        sharedpreferences = getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);

        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout sets session_status to false and nulls the stored id and name. commit
                // writes synchronously, so the values are stored before LoginActivity starts.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("session_status", false);
                editor.putString(TAG_ID, null);
                editor.putString(TAG_USERNAME, null);
                editor.commit();

                Intent intent = new Intent(AnggotaActivity.this, LoginActivity.class);
                // finish removes this screen from the back stack, so pressing Back on the login
                // screen does not return here.
                finish();
                startActivity(intent);
            }
        });


        agendas = new ArrayList<>();
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mFirebaseReference = mFirebaseDatabase.getReference();

        // The listener sits on the database root, so every top-level child is read as an Agenda.
        // onDataChange runs once with the current data and again after every change anywhere below
        // the root.
        listener = mFirebaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each update replace the list instead of appending to it.
                // Without it, every change would repeat all the existing entries.
                agendas.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    Agenda agenda = postSnapshot.getValue(Agenda.class);
                    agendas.add(agenda);
                }

                // A fresh AgendaList adapter is built and set on every update, rather than
                // updating the old one.
                AgendaList agendaAdapter = new AgendaList(AnggotaActivity.this, agendas);
                listAgenda.setAdapter(agendaAdapter);
                // The count is read back from the adapter that was just set. For example, three
                // children at the root show "Jumlah Panggilan:3" in the toast.
                jumlahPanggilan = listAgenda.getAdapter().getCount();
                Toast.makeText(getApplicationContext(), "Jumlah Panggilan:" + jumlahPanggilan, Toast.LENGTH_LONG).show();
                url = "https://media-host.example/brimob/alarm/audio.mpeg";
                // Releasing the previous player stops any sound from the last update and frees it.
                // Without this, each change would leave an extra player behind.
                if (mediaplayer != null) mediaplayer.release();
                mediaplayer = new MediaPlayer();
                mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // alarm hanya diputar bila ada panggilan
                if (jumlahPanggilan == 0) {
                    // With no entries, the source is set and prepared with no start listener, then
                    // reset straight away, so nothing plays.
                    Toast.makeText(getApplicationContext(), "Belum ada panggilan:" + jumlahPanggilan, Toast.LENGTH_LONG).show();
                    // If setting the source or preparing fails, the error is only printed. The
                    // list is still shown and no alarm plays.
                    try {
                        mediaplayer.setDataSource(url);
                        mediaplayer.prepareAsync();

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaplayer.reset();
                } else if (jumlahPanggilan > 0) {
                    try {
                        mediaplayer.setDataSource(url);
                        // Playback starts only once the asynchronous prepare completes, so
                        // buffering the network stream never blocks the UI thread.
                        mediaplayer.setOnPreparedListener(MediaPlayer::start);
                        mediaplayer.prepareAsync();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Sets full volume on both channels. This runs right after prepareAsync is
                    // issued, before the prepared callback starts playback.
                    mediaplayer.setVolume(1, 1);
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listAgenda.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // getItemAtPosition returns the adapter's item for the tapped row, cast to Agenda.
                // Its four fields travel as string extras under the keys that DetailActivity
                // reads.
                Agenda agendanya = (Agenda) listAgenda.getItemAtPosition(position);

                String wilayahnya = agendanya.getWilayah();
                String informasinya = agendanya.getInformasi();
                String deskripsinya = agendanya.getDeskripsi();
                String titiknya = agendanya.getTitikkumpul();
                Toast.makeText(getApplicationContext(), wilayahnya, Toast.LENGTH_SHORT).show();
                // reset stops any alarm that is playing before the detail screen opens. The player
                // stays allocated until the next update or onDestroy.
                mediaplayer.reset();
                Intent intent = new Intent(AnggotaActivity.this, DetailActivity.class);
                intent.putExtra("wilayah", wilayahnya);
                intent.putExtra("informasi", informasinya);
                intent.putExtra("deskripsi", deskripsinya);
                intent.putExtra("titikkumpul", titiknya);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops database updates from reaching this destroyed activity.
        // Releasing the player stops playback and frees it.
        mFirebaseReference.removeEventListener(listener);
        if (mediaplayer != null) mediaplayer.release();
    }



}
