/*
 * Stand-in for Google Maps' Polyline (see com.google.android.gms.maps.MapView): a line added to
 * the map, through the points its options held when it was added.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
