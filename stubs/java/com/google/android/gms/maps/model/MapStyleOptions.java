/*
 * Stand-in for Google Maps' MapStyleOptions (see com.google.android.gms.maps.MapView): a map
 * style as JSON text.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MapStyleOptions {

    private final String json;

    private MapStyleOptions(String json) {
        this.json = json;
    }

    /**
     * Reads the style JSON from a raw resource; a missing resource throws
     * Resources.NotFoundException.
     */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new MapStyleOptions(bytes.toString("UTF-8"));
        } catch (IOException e) {
            throw new Resources.NotFoundException("Cannot read the style resource " + resourceId + ": " + e);
        }
    }

    public String getJson() {
        return json;
    }
}
