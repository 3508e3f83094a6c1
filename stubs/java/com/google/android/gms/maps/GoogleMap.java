/*
 * Stand-in for Google Maps' GoogleMap (see MapView): draws nothing, but keeps the polylines the
 * app adds, so that they can be read back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Polyline> polylines = new ArrayList<>();

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Takes the style if its JSON is an array of style rules, as map styles are; false otherwise.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Nothing is drawn, so there is no camera to move.
     */
    public void animateCamera(CameraUpdate update) {
    }

    /**
     * Adds a polyline through the options' points as they are now.
     */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints());
        polylines.add(polyline);
        return polyline;
    }

    /**
     * The polylines added since the map was last cleared (not in the maps API: there the app keeps
     * the Polyline that addPolyline returns).
     */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public void clear() {
        polylines.clear();
    }
}
