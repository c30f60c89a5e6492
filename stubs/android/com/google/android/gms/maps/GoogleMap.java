// Stand-in for Google Maps.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    /**
     * Only appends a text line and returns nothing, unlike Google Maps, whose addMarker draws a
     * marker and returns a Marker.
     */
    public void addMarker(MarkerOptions options) {
        view.append("Marker " + options + "\n");
    }

    public void moveCamera(CameraUpdate update) {
        view.append("Camera " + update.target + "\n");
    }
}
