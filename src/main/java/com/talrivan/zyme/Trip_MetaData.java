/*
 * Holds the record of one vehicle trip: driver email, car registration, start and end times, start
 * and end coordinates, distance, engine run time, fuel used, a driver score and a status code. The
 * five-argument constructor captures the start of a trip, and end_trip later fills the closing
 * values and the id into the same object. The remaining accessors read or overwrite single fields.
 * Times, distance and run time are kept as strings, so nothing here parses or computes with them.
 */
package com.talrivan.zyme;

public class Trip_MetaData {
    /**
     * Stays 0 until end_trip or setTrip_id supplies an id.
     */
    long Trip_id;
    String Email;
    String CarRegistration;
    String StartTime;
    String EndTime;

    public double getFuelconsumed() {
        return fuelconsumed;
    }

    public void setFuelconsumed(double fuelconsumed) {
        this.fuelconsumed = fuelconsumed;
    }

    String Trip_Distance;
    String Engine_RunTime;
    /**
     * Neither constructor nor end_trip sets this, so it reads 0.0f until setDriverScore is called.
     */
    float DriverScore;
    /**
     * Both the starting constructor and end_trip write 1 here; any other value can only come from
     * setStatus.
     */
    int Status;
    /**
     * Start coordinates come from the starting constructor and end coordinates from end_trip;
     * until then each reads 0.0. fuelconsumed is written only by end_trip or setFuelconsumed.
     */
    double start_longitude, end_longitude, start_latitude, end_latitude,fuelconsumed;


    /**
     * Leaves every field at its default (null strings, zero numbers), so all values must come from
     * the setters.
     */
    public Trip_MetaData() {
    }

    /**
     * Opens a trip: end time, distance, run time, id, end coordinates and fuel stay unset until
     * end_trip runs. Note the argument order is latitude before longitude.
     */
    public Trip_MetaData(String email, String startTime, String carRegistration, double start_latitude, double start_longitude) {
        Email = email;
        StartTime = startTime;
        CarRegistration = carRegistration;
        Status = 1;
        this.start_longitude = start_longitude;
        this.start_latitude = start_latitude;
    }

    /**
     * Completes the record on the same object and leaves email, car and start fields untouched, so
     * it is meant to follow the starting constructor. It also overwrites Status with 1 and sets
     * Trip_id, and takes end_latitude before end_longitude.
     */
    public void end_trip(String endTime, String trip_Distance, String engine_RunTime, long trip_id, double end_latitude, double end_longitude,double fuelconsumed) {
        EndTime = endTime;
        Trip_Distance = trip_Distance;
        Engine_RunTime = engine_RunTime;
        Status = 1;
        this.Trip_id = trip_id;
        this.end_longitude = end_longitude;
        this.end_latitude = end_latitude;
        this.fuelconsumed=fuelconsumed;

    }

    @Override
    public String toString() {
        // Every field except fuelconsumed is printed, so fuel never shows up in output built from
        // this; coordinates appear in the order start and end longitude, then start and end
        // latitude.
        return "Trip_MetaData{" +
                "Trip_id=" + Trip_id +
                ", Email='" + Email + '\'' +
                ", CarRegistration='" + CarRegistration + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Trip_Distance='" + Trip_Distance + '\'' +
                ", Engine_RunTime='" + Engine_RunTime + '\'' +
                ", DriverScore=" + DriverScore +
                ", Status=" + Status +
                ", start_longitude=" + start_longitude +
                ", end_longitude=" + end_longitude +
                ", start_latitude=" + start_latitude +
                ", end_latitude=" + end_latitude +
                '}';
    }

    public void setTrip_id(long trip_id) {
        Trip_id = trip_id;
    }

    public long getTrip_id() {
        return Trip_id;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCarRegistration() {
        return CarRegistration;
    }

    public void setCarRegistration(String carRegistration) {
        CarRegistration = carRegistration;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEngine_RunTime(String engine_RunTime) {
        Engine_RunTime = engine_RunTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setTrip_Distance(String trip_Distance) {
        Trip_Distance = trip_Distance;
    }

    public String getEmail() {
        return Email;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getEngine_RunTime() {
        return Engine_RunTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getTrip_Distance() {
        return Trip_Distance;
    }

    public float getDriverScore() {
        return DriverScore;
    }

    public void setDriverScore(float driverScore) {
        DriverScore = driverScore;
    }

    public double getStart_longitude() {
        return start_longitude;
    }

    public void setStart_longitude(double start_longitude) {
        this.start_longitude = start_longitude;
    }

    public double getEnd_longitude() {
        return end_longitude;
    }

    public void setEnd_longitude(double end_longitude) {
        this.end_longitude = end_longitude;
    }

    public double getStart_latitude() {
        return start_latitude;
    }

    public void setStart_latitude(double start_latitude) {
        this.start_latitude = start_latitude;
    }

    public double getEnd_latitude() {
        return end_latitude;
    }

    public void setEnd_latitude(double end_latitude) {
        this.end_latitude = end_latitude;
    }
}
