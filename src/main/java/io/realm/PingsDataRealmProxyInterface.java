/*
 * Declares realmGet$/realmSet$ accessor pairs for twenty-five fields, all getters first and then
 * all setters in the same order, each setter taking the type its getter returns. Types are mixed:
 * int, long, double and float numbers sit beside String fields such as vehicle_speed and
 * engine_Rpm, so a change to a field's type must be made in both its getter and its setter.
 */
package io.realm;

public interface PingsDataRealmProxyInterface {
    public int realmGet$id_unique();
    /**
     * A separate member from trip_id further down; the two names differ only in the case of the I,
     * so each pair reads and writes its own value.
     */
    public String realmGet$trip_Id();
    public long realmGet$time();
    public double realmGet$acceleration();
    public double realmGet$longitude();
    public double realmGet$latitude();
    public long realmGet$distance();
    /**
     * These String readings contrast with max_speed and max_rpm below, which are ints, so a peak
     * and its matching readings use different types.
     */
    public String realmGet$vehicle_speed();
    public String realmGet$engine_Rpm();
    public String realmGet$throttle_position();
    public String realmGet$maf_rate();
    public int realmGet$max_speed();
    public double realmGet$fuel_consumed();
    public int realmGet$total_alert_count();
    public String realmGet$trip_id();
    public float realmGet$total_time();
    public String realmGet$coolant_temperature();
    public String realmGet$battery_voltage();
    public int realmGet$max_rpm();
    public String realmGet$engine_load();
    /**
     * The five counters from overRevving to overspeeding are all int.
     */
    public int realmGet$overRevving();
    public int realmGet$hardAcceleration();
    public int realmGet$longIdling();
    public int realmGet$suddenBraking();
    public int realmGet$overspeeding();
    public void realmSet$id_unique(int value);
    public void realmSet$trip_Id(String value);
    public void realmSet$time(long value);
    public void realmSet$acceleration(double value);
    public void realmSet$longitude(double value);
    public void realmSet$latitude(double value);
    public void realmSet$distance(long value);
    public void realmSet$vehicle_speed(String value);
    public void realmSet$engine_Rpm(String value);
    public void realmSet$throttle_position(String value);
    public void realmSet$maf_rate(String value);
    public void realmSet$max_speed(int value);
    public void realmSet$fuel_consumed(double value);
    public void realmSet$total_alert_count(int value);
    public void realmSet$trip_id(String value);
    public void realmSet$total_time(float value);
    public void realmSet$coolant_temperature(String value);
    public void realmSet$battery_voltage(String value);
    public void realmSet$max_rpm(int value);
    public void realmSet$engine_load(String value);
    public void realmSet$overRevving(int value);
    public void realmSet$hardAcceleration(int value);
    public void realmSet$longIdling(int value);
    public void realmSet$suddenBraking(int value);
    public void realmSet$overspeeding(int value);
}
