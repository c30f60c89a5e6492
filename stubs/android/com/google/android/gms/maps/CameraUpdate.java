// Stand-in for Google Maps.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;

    /**
     * Needs no initialized map here, unlike Google Maps, which throws if the map is not yet
     * initialized.
     */
    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
