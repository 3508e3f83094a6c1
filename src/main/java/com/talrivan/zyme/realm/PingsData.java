/*
 * Holds one recorded trip sample as a Realm object: raw engine readings kept as strings, per-event
 * alert counters as ints, running totals such as distance, fuel and time, peak speed and rpm, and
 * a timestamp with a position. Setters and getters only copy fields, with no checks or conversion,
 * so units and parsing rules come from the code that fills the object. There are two trip id
 * fields, trip_id and trip_Id, each with its own accessor pair, and toString prints trip_Id.
 */
package com.talrivan.zyme.realm;

import io.realm.RealmObject;

public class PingsData extends RealmObject{
    /**
     * A plain int with no key annotation, so Realm does not enforce uniqueness and callers must
     * assign the value.
     */
    private int id_unique;
    private String trip_id;
    private long distance;
    private double fuel_consumed;
    private float total_time;
    /**
     * Sensor readings are stored as the text they are given, so they must be parsed before any
     * numeric comparison.
     */
    private String vehicle_speed;
    private String engine_Rpm;
    private String engine_load;
    private String throttle_position;
    private String maf_rate;
    /**
     * Each alert counter is a plain int that starts at 0 and changes only through its setter.
     */
    private int overspeeding;
    private int hardAcceleration;
    private int suddenBraking;
    private int overRevving;
    private int longIdling;
    private int total_alert_count;
    private int max_rpm;
    private int max_speed;
    private String battery_voltage;
    private String coolant_temperature;
    private double acceleration;

    public int getMax_rpm() {
        return max_rpm;
    }

    public void setMax_rpm(int max_rpm) {
        this.max_rpm = max_rpm;
    }

    public int getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(int max_speed) {
        this.max_speed = max_speed;
    }

    public float getTotal_time() {
        return total_time;
    }

    public void setTotal_time(float total_time) {
        this.total_time = total_time;
    }

    public int getTotal_alert_count() {
        return total_alert_count;
    }

    public void setTotal_alert_count(int total_alert_count) {
        this.total_alert_count = total_alert_count;
    }

    public double getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(double acceleration) {
        this.acceleration = acceleration;
    }

    public String getBattery_voltage() {
        return battery_voltage;
    }

    public void setBattery_voltage(String battery_voltage) {
        this.battery_voltage = battery_voltage;
    }

    public String getCoolant_temperature() {
        return coolant_temperature;
    }

    public void setCoolant_temperature(String coolant_temperature) {
        this.coolant_temperature = coolant_temperature;
    }

    public int getId_unique() {
        return id_unique;
    }

    public void setId_unique(int id_unique) {
        this.id_unique = id_unique;
    }

    public int getOverspeeding() {
        return overspeeding;
    }

    public void setOverspeeding(int overspeeding) {
        this.overspeeding = overspeeding;
    }

    public int getHardAcceleration() {
        return hardAcceleration;
    }

    public void setHardAcceleration(int hardAcceleration) {
        this.hardAcceleration = hardAcceleration;
    }

    public int getSuddenBraking() {
        return suddenBraking;
    }

    public void setSuddenBraking(int suddenBraking) {
        this.suddenBraking = suddenBraking;
    }

    public int getOverRevving() {
        return overRevving;
    }

    public void setOverRevving(int overRevving) {
        this.overRevving = overRevving;
    }

    public int getLongIdling() {
        return longIdling;
    }

    public void setLongIdling(int longIdling) {
        this.longIdling = longIdling;
    }

    public double getFuel_consumed() {
        return fuel_consumed;
    }

    public void setFuel_consumed(double fuel_consumed) {
        this.fuel_consumed = fuel_consumed;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    /**
     * Package-private, unlike the other fields; it is written by setTime and read by getTime.
     */
    long time;
    /**
     * Separate from trip_id above: setTrip_Id and setTrip_id write different fields, so a value
     * set through one is not seen by the other's getter.
     */
    private String trip_Id;
    private double latitude;
    private double longitude;

    @Override
    public String toString() {
        // Labels the output "TripDetail" and prints only the listed sample fields, leaving out
        // distance, fuel, totals, maxima, voltage, coolant, acceleration and trip_id; string
        // readings appear in quotes.
        return "TripDetail{" +
                "Trip_Id=" + trip_Id +
                ", Vehicle_Speed='" + vehicle_speed + '\'' +
                ", Engine_Rpm='" + engine_Rpm + '\'' +
                ", Engine_Load='" + engine_load + '\'' +
                ", Throttle_Position='" + throttle_position + '\'' +
                ", Maf_Rate='" + maf_rate + '\'' +
                ", Time='" + time + '\'' +
                ", Latitude=" + latitude +
                ", Longitude=" + longitude +
                ", overspeeding=" + overspeeding +
                ", hardAcceleration=" + hardAcceleration +
                ", suddenBraking=" + suddenBraking +
                ", overRevving=" + overRevving +
                '}';
    }
    public void setEngine_Load(String Load) {
        engine_load = Load;
    }

    public void setEngine_Rpm(String Rpm) {
        engine_Rpm = Rpm;
    }

    public void setVehicle_Speed(String speed) {
        vehicle_speed = speed;
    }

    public void setMaf_Rate(String rate) {
        maf_rate = rate;
    }

    public void setThrottle_Position(String position) {
        throttle_position = position;
    }

    public void setTime(long timeStamp){time = timeStamp;}

    public void setTrip_Id(String id){
        trip_Id = id;
    }

    public String getEngine_Load() {
        return engine_load;
    }

    public String getEngine_Rpm() {
        return engine_Rpm;
    }

    public String getMaf_Rate() {
        return maf_rate;
    }

    public String getThrottle_Position() {
        return throttle_position;
    }

    public long getTime(){return time;}

    public String getTrip_Id(){ return trip_Id; }

    public String getVehicle_Speed() {
        return vehicle_speed;
    }

    /**
     * Overloads the int setter, and a char widens to its code value, so passing '1' stores 49, not
     * 1; calls with an int argument still pick setHardAcceleration(int).
     */
    public void setHardAcceleration(char accValue) {
        this.hardAcceleration = accValue;
    }

    /**
     * Latitude and longitude default to 0.0 until set, and no range check is applied to either.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude(){return latitude;}

    public double getLongitude(){return longitude;}

}
