/*
 * Realm-persisted record of one alert raised during a trip: its kind, the latitude and longitude
 * where it happened, a timestamp, and the trip it belongs to. Callers fill it through the setters
 * after the empty constructor.
 */
package com.talrivan.zyme.model;

import io.realm.RealmObject;

public class Alerts extends RealmObject {
    private String alert_type;

    private double alert_latitude;

    private double alert_longitude;

    /**
     * Stored as a raw long; no unit or clock is fixed here, so writers and readers must agree on
     * one.
     */
    private long alert_time;

    /**
     * Kept as text, while Trip_MetaData keeps its trip id as a long, so linking the two needs a
     * conversion.
     */
    private String trip_id;

    public Alerts() {

    }

    public String getAlert_type() {
        return alert_type;
    }

    public void setAlert_type(String alert_type) {
        this.alert_type = alert_type;
    }

    public double getAlert_latitude() {
        return alert_latitude;
    }

    public void setAlert_latitude(double latitude) {
        this.alert_latitude = latitude;
    }

    public double getAlert_longitude() {
        return alert_longitude;
    }

    public void setAlert_longitude(double longitude) {
        this.alert_longitude = longitude;
    }

    public long getAlert_time() {
        return alert_time;
    }

    public void setAlert_time(long alert_time) {
        this.alert_time = alert_time;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }
}
