/*
 * Shows one point on a map, with the screen title taken from the wilayah extra. When the map is
 * ready, a marker titled from titik is placed at the lat and long extras and the camera is moved
 * there.
 */
package com.bratenor.com.brimobapps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setTitle(getIntent().getStringExtra("wilayah"));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Bundle b = getIntent().getExtras();
        // Coordinates arrive as strings. A missing one makes parseDouble throw
        // NullPointerException, and a non-number throws NumberFormatException; for example,
        // "-1.641761" parses to -1.641761.
        LatLng titik = new LatLng(Double.parseDouble(b.getString("lat")), Double.parseDouble(b.getString("long")));
        googleMap.addMarker(new MarkerOptions().position(titik).title(b.getString("titik")));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(titik));
    }
}
