/*
 * Stand-in for Google Maps' MapsInitializer (see MapView): the stand-in map has no
 * renderer or tiles to load, so there is nothing to set up.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
