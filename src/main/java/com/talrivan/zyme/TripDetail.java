/*
 * Plain holder for one trip sample: engine and vehicle readings kept as strings, a time string,
 * coordinates, fuel consumed and one char flag per driving event. TripStore fills most fields in
 * one call, and the setters change them one at a time. toString gives a readable dump of the
 * fields.
 */
package com.talrivan.zyme;

public class TripDetail {

    /**
     * Fields are package-private, so code in the same package can read or write them without the
     * accessors.
     */
    long Trip_Id;
    String Vehicle_Speed;
    String Engine_Rpm;
    String Engine_Load;
    String Throttle_Position;
    String Maf_Rate;
    String Time;
    /**
     * Set only through its own setter; TripStore leaves it unchanged.
     */
    double fuel_consumed;

    public double getFuel_consumed() {
        return fuel_consumed;
    }

    public void setFuel_consumed(double fuel_consumed) {
        this.fuel_consumed = fuel_consumed;
    }

    /**
     * Sets every field except fuel_consumed and longIdling. On a new object those two keep their
     * defaults, 0 and the zero char.
     */
    public void TripStore(long trip_id, String speed, String rpm, String load, String throttle, String maf, String time, double lat, double longi, char over_speeding, char harsh, char sudden_brake, char over_revving) {

        this.Trip_Id = trip_id;
        this.Vehicle_Speed = speed;
        this.Engine_Rpm = rpm;
        this.Engine_Load = load;
        this.Throttle_Position = throttle;
        this.Maf_Rate = maf;
        this.Time = time;
        this.Latitude = lat;
        this.Longitude = longi;

        this.overRevving = over_revving;
        this.suddenBraking = sudden_brake;
        this.hardAcceleration = harsh;
        this.overspeeding = over_speeding;
    }

    @Override
    public String toString() {
        // Lists every field except fuel_consumed and longIdling.
        return "TripDetail{" +
                "Trip_Id=" + Trip_Id +
                ", Vehicle_Speed='" + Vehicle_Speed + '\'' +
                ", Engine_Rpm='" + Engine_Rpm + '\'' +
                ", Engine_Load='" + Engine_Load + '\'' +
                ", Throttle_Position='" + Throttle_Position + '\'' +
                ", Maf_Rate='" + Maf_Rate + '\'' +
                ", Time='" + Time + '\'' +
                ", Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", overspeeding=" + overspeeding +
                ", hardAcceleration=" + hardAcceleration +
                ", suddenBraking=" + suddenBraking +
                ", overRevving=" + overRevving +
                '}';
    }

    public void setEngine_Load(String engine_Load) {
        this.Engine_Load = engine_Load;
    }

    public void setEngine_Rpm(String engine_Rpm) {
        this.Engine_Rpm = engine_Rpm;
    }

    public void setVehicle_Speed(String vehicle_Speed) {
        this.Vehicle_Speed = vehicle_Speed;
    }

    public void setMaf_Rate(String maf_Rate) {
        this.Maf_Rate = maf_Rate;
    }

    public void setThrottle_Position(String throttle_Position) {
        this.Throttle_Position = throttle_Position;
    }

    public void setTime(String date) {
        this.Time = date;
    }

    public void setTrip_Id(long trip_Id) {
        this.Trip_Id = trip_Id;
    }

    public String getEngine_Load() {
        return Engine_Load;
    }

    public String getEngine_Rpm() {
        return Engine_Rpm;
    }

    public String getMaf_Rate() {
        return Maf_Rate;
    }

    public String getThrottle_Position() {
        return Throttle_Position;
    }

    public String getTime() {
        return Time;
    }

    public long getTrip_Id() {
        return Trip_Id;
    }

    public String getVehicle_Speed() {
        return Vehicle_Speed;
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

    /**
     * Event flags as single chars whose values come from callers; any flag never set stays the
     * zero char.
     */
    char overspeeding;
    char hardAcceleration;
    char suddenBraking;
    char overRevving;
    char longIdling;

    double Latitude;
    double Longitude;

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }
}
