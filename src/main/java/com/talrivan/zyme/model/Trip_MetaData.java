/*
 * Realm-persisted summary of one recorded trip: owner email, car registration, start and end
 * times, the start and end coordinates, distance, engine run time, driver score, fuel consumed and
 * a status code. The five-argument constructor opens a trip with its start data and sets status 1,
 * and setters fill the rest as the trip goes on and ends. Trip_id is not set by any constructor
 * and stays 0 until setTrip_id is called.
 */
package com.talrivan.zyme.model;

import io.realm.RealmObject;

public class Trip_MetaData extends RealmObject {
    private long Trip_id;
    private String CarRegistration;
    /**
     * The start and end times are plain strings, so this class does no ordering or arithmetic on
     * them.
     */
    private String StartTime;
    private float DriverScore;
    private String Email;
    private String EndTime;
    /**
     * Distance and engine run time are also kept as text rather than numbers.
     */
    private String Trip_Distance;
    private String Engine_RunTime;
    /**
     * Starts at 1 through the recording constructor and at 0 through the empty one; no other
     * values are defined here.
     */
    private int Status;
    private double start_longitude;
    private double end_longitude;
    private double start_latitude;
    private double end_latitude;
    /**
     * Unset fuel, end coordinates and score read as 0, which cannot be told apart from a genuine
     * zero.
     */
    private double fuelconsumed;

    public double getFuelconsumed() {
        return fuelconsumed;
    }

    public void setFuelconsumed(double fuelconsumed) {
        this.fuelconsumed = fuelconsumed;
    }

    /**
     * Empty constructor for Realm; every field keeps its default, including status 0.
     */
    public Trip_MetaData() {

    }

    /**
     * Fills only the start side of a trip; end time, end coordinates, distance, run time, score
     * and fuel keep their defaults until their setters run.
     */
    public Trip_MetaData(String Email, String StartTime, String CarRegistration, double start_latitude, double start_longitude) {
        // Runs the RealmObject constructor first; leaving out this explicit call would change
        // nothing, since Java inserts it anyway.
        super();
        this.Email = Email;
        this.StartTime = StartTime;
        this.CarRegistration = CarRegistration;
        this.Status = 1; //Status Meaning Trip Recording is Initiated
        this.start_longitude = start_longitude;
        this.start_latitude = start_latitude;

    }

    public void setTrip_id(long Trip_id) {
        this.Trip_id = Trip_id;
    }

    public long getTrip_id() {
        return this.Trip_id;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getCarRegistration() {
        return CarRegistration;
    }

    public void setCarRegistration(String CarRegistration) {
        this.CarRegistration = CarRegistration;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setEngine_RunTime(String Engine_RunTime) {
        this.Engine_RunTime = Engine_RunTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setTrip_Distance(String Trip_Distance) {
        this.Trip_Distance = Trip_Distance;
    }

    public String getEmail() {
        return this.Email;
    }

    public String getEndTime() {
        return this.EndTime;
    }

    public String getEngine_RunTime() {
        return this.Engine_RunTime;
    }

    public String getStartTime() {
        return this.StartTime;
    }

    public int getStatus() {
        return this.Status;
    }

    public String getTrip_Distance() {
        return this.Trip_Distance;
    }

    public float getDriverScore() {
        return this.DriverScore;
    }

    public void setDriverScore(float score) {
        this.DriverScore = score;
    }

    public double getStart_longitude() {
        return start_longitude;
    }

    public void setStart_longitude(double value) {
        this.start_longitude = value;
    }

    public double getEnd_longitude() {
        return end_longitude;
    }

    public void setEnd_longitude(double value) {
        this.end_longitude = value;
    }

    public double getStart_latitude() {
        return start_latitude;
    }

    public void setStart_latitude(double value) {
        this.start_latitude = value;
    }

    public double getEnd_latitude() {
        return end_latitude;
    }

    public void setEnd_latitude(double value) {
        this.end_latitude = value;
    }
}
