/*
 * Declares realmGet$/realmSet$ accessor pairs for nine fields, each setter matching its getter's
 * type: a String trip_id, long start and end times, four double coordinates, a float distance and
 * a double fuel_consumed.
 */
package io.realm;

public interface TripReportRealmProxyInterface {
    public String realmGet$trip_id();
    public long realmGet$start_time();
    public long realmGet$end_time();
    public double realmGet$start_latitude();
    public double realmGet$start_longitude();
    public double realmGet$end_latitude();
    public double realmGet$end_longitude();
    /**
     * Distance is a float here, while PingsData declares its distance as a long.
     */
    public float realmGet$distance();
    public double realmGet$fuel_consumed();
    public void realmSet$trip_id(String value);
    public void realmSet$start_time(long value);
    public void realmSet$end_time(long value);
    public void realmSet$start_latitude(double value);
    public void realmSet$start_longitude(double value);
    public void realmSet$end_latitude(double value);
    public void realmSet$end_longitude(double value);
    public void realmSet$distance(float value);
    public void realmSet$fuel_consumed(double value);
}
