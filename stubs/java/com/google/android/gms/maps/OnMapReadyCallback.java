package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (see {@link MapView}): told when the map can be
 * used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
