/*
 * Declares realmGet$/realmSet$ accessor pairs for eight fields with matching types in each pair: a
 * long id, an int engine_capacity, and Strings for the other six, so is_obd_connected is exchanged
 * as a String.
 */
package io.realm;

public interface CarRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$registration_number();
    public String realmGet$brand();
    public String realmGet$model();
    public int realmGet$engine_capacity();
    public String realmGet$fuel_type();
    public String realmGet$assigned_name();
    public String realmGet$is_obd_connected();
    public void realmSet$id(long value);
    public void realmSet$registration_number(String value);
    public void realmSet$brand(String value);
    public void realmSet$model(String value);
    public void realmSet$engine_capacity(int value);
    public void realmSet$fuel_type(String value);
    public void realmSet$assigned_name(String value);
    public void realmSet$is_obd_connected(String value);
}
