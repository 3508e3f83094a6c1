/*
 * Declares realmGet$/realmSet$ accessor pairs for five fields, each setter taking the type its
 * getter returns: one long, two Strings and two doubles.
 */
package io.realm;

public interface AlertsRealmProxyInterface {
    public long realmGet$alert_time();
    public String realmGet$alert_type();
    public String realmGet$trip_id();
    public double realmGet$alert_latitude();
    public double realmGet$alert_longitude();
    public void realmSet$alert_time(long value);
    public void realmSet$alert_type(String value);
    public void realmSet$trip_id(String value);
    public void realmSet$alert_latitude(double value);
    public void realmSet$alert_longitude(double value);
}
