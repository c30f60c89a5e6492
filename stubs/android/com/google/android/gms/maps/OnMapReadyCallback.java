// Stand-in for Google Maps: a plain renderer, markers shown as text.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
