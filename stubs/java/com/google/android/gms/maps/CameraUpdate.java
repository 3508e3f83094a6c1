/*
 * Stand-in for Google Maps' CameraUpdate (see MapView): where the camera is to go; the stand-in
 * map draws nothing, so there is nothing to move.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
