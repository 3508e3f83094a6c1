/*
 * Stores one trip's summary as a Realm record. BackgroundWorkService.endTrip fills every field
 * once the trip is over and copies the record into the database in one transaction.
 */
package com.talrivan.zyme.realm;

import io.realm.RealmObject;

/**
 * Realm model for one finished trip: where and when it started and ended, how far it went and
 * the fuel it used.
 */
public class TripReport extends RealmObject {
    /**
     * A random UUID string made by startTrip; the trip's pings carry the same id.
     */
    private String trip_id;
    /**
     * Wall-clock milliseconds, taken by startTrip for the start and endTrip for the end.
     */
    private long start_time;
    private long end_time;
    /**
     * For all four coordinates, 0 means no GPS fix was known at that moment.
     */
    private double start_latitude;
    private double start_longitude;
    private double end_latitude;
    private double end_longitude;
    /**
     * Metres, as a float of the running double total.
     */
    private float distance;
    /**
     * Millilitres, summed from air flow readings over the trip.
     */
    private double fuel_consumed;

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public double getStart_latitude() {
        return start_latitude;
    }

    public void setStart_latitude(double start_latitude) {
        this.start_latitude = start_latitude;
    }

    public double getStart_longitude() {
        return start_longitude;
    }

    public void setStart_longitude(double start_longitude) {
        this.start_longitude = start_longitude;
    }

    public double getEnd_latitude() {
        return end_latitude;
    }

    public void setEnd_latitude(double end_latitude) {
        this.end_latitude = end_latitude;
    }

    public double getEnd_longitude() {
        return end_longitude;
    }

    public void setEnd_longitude(double end_longitude) {
        this.end_longitude = end_longitude;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setFuel_consumed(double fuel_consumed) {
        this.fuel_consumed = fuel_consumed;
    }
}
