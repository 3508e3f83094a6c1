/*
 * Declares realmGet$/realmSet$ accessor pairs for seven fields, all typed String, so even car_cc
 * is read and written as text; each setter takes exactly what its getter returns.
 */
package io.realm;

public interface CarDetailsRealmProxyInterface {
    public String realmGet$car_name();
    public String realmGet$car_brand();
    public String realmGet$car_model();
    public String realmGet$car_cc();
    public String realmGet$car_registration();
    public String realmGet$state();
    public String realmGet$car_fuel_type();
    public void realmSet$car_name(String value);
    public void realmSet$car_brand(String value);
    public void realmSet$car_model(String value);
    public void realmSet$car_cc(String value);
    public void realmSet$car_registration(String value);
    public void realmSet$state(String value);
    public void realmSet$car_fuel_type(String value);
}
