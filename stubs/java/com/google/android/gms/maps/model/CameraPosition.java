/*
 * Stand-in for Google Maps' CameraPosition (see com.google.android.gms.maps.MapView): where the
 * camera is to look. The stand-in map draws nothing, so target, zoom and bearing are taken and
 * not kept.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    private CameraPosition() {
    }

    public static final class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public Builder bearing(float bearing) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
