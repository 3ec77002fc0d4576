/*
 * Stand-in for Google Play services Maps' OnMapReadyCallback (play-services-maps is not served).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
