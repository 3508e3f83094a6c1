/*
 * Declares realmGet$/realmSet$ accessor pairs for fourteen fields, each setter taking its getter's
 * type.
 */
package io.realm;

public interface Trip_MetaDataRealmProxyInterface {
    /**
     * Trip_id is a long here, while TripReport and PingsData use String trip ids, so moving an id
     * between them needs a conversion.
     */
    public long realmGet$Trip_id();
    public String realmGet$CarRegistration();
    /**
     * StartTime, EndTime, Trip_Distance and Engine_RunTime are Strings, unlike TripReport's long
     * times and float distance.
     */
    public String realmGet$StartTime();
    public String realmGet$EndTime();
    public String realmGet$Email();
    /**
     * Both latitudes come before both longitudes, an order unlike TripReport's, and the setters
     * follow the same order.
     */
    public double realmGet$start_latitude();
    public double realmGet$end_latitude();
    public double realmGet$start_longitude();
    public double realmGet$end_longitude();
    public String realmGet$Trip_Distance();
    public float realmGet$DriverScore();
    public String realmGet$Engine_RunTime();
    public double realmGet$fuelconsumed();
    public int realmGet$Status();
    public void realmSet$Trip_id(long value);
    public void realmSet$CarRegistration(String value);
    public void realmSet$StartTime(String value);
    public void realmSet$EndTime(String value);
    public void realmSet$Email(String value);
    public void realmSet$start_latitude(double value);
    public void realmSet$end_latitude(double value);
    public void realmSet$start_longitude(double value);
    public void realmSet$end_longitude(double value);
    public void realmSet$Trip_Distance(String value);
    public void realmSet$DriverScore(float value);
    public void realmSet$Engine_RunTime(String value);
    public void realmSet$fuelconsumed(double value);
    public void realmSet$Status(int value);
}
