/*
 * Holds one point on a trip's route: position, time, trip id and five char event flags. The fields
 * are filled either one by one through setters or all at once through TripInsert, which takes
 * every field but one.
 */
package com.talrivan.zyme;

public class TripRoutes {
    double Latitude;
    double Longitude;
    long Trip_ID;
    long Time;
    /**
     * The event flags are single chars, the same form TripDetail's flags take when read back from
     * the database.
     */
    char overspeeding;
    char longIdling;
    char hardAcceleration;
    char suddenBraking;
    char overRevving;

    TripRoutes() {
    }

    /**
     * Sets every field except longIdling, which only setLongIdling changes, so a longIdling value
     * set earlier is kept.
     */
    public void TripInsert(long trip_ID, double latitude, double longitude, long time, char overspeeding, char hardAcceleration, char suddenBraking, char overRevving) {

        this.Trip_ID = trip_ID;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.Time = time;
        this.overRevving = overRevving;
        this.overspeeding = overspeeding;
        this.hardAcceleration = hardAcceleration;
        this.suddenBraking = suddenBraking;

    }

    public void setHardAcceleration(char hardAcceleration) {
        this.hardAcceleration = hardAcceleration;
    }

    public void setLongIdling(char longIdling) {
        this.longIdling = longIdling;
    }

    public void setOverRevving(char overRevving) {
        this.overRevving = overRevving;
    }

    public void setOverspeeding(char overspeeding) {
        this.overspeeding = overspeeding;
    }

    public void setSuddenBraking(char suddenBraking) {
        this.suddenBraking = suddenBraking;
    }

    public char getHardAcceleration() {
        return hardAcceleration;
    }

    public char getLongIdling() {
        return longIdling;
    }

    public char getOverRevving() {
        return overRevving;
    }

    public char getOverspeeding() {
        return overspeeding;
    }

    public char getSuddenBraking() {
        return suddenBraking;
    }

    public void setTime(long time) {
        Time = time;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    /**
     * Takes an int that is widened to long when stored, so ids above Integer.MAX_VALUE can only be
     * set through TripInsert.
     */
    public void setTrip_ID(int trip_ID) {
        Trip_ID = trip_ID;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public long getTrip_ID() {
        return Trip_ID;
    }

    public long getTime() {
        return Time;
    }
}
