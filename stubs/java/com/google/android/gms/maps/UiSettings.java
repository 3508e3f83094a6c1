/*
 * Stand-in for Google Maps' UiSettings (see MapView): the gesture and compass switches of
 * the map. The stand-in map is neither drawn nor touched, so there is nothing for them to switch.
 */
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
