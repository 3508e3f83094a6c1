/*
 * Holds one car's registration, state, name, brand, model, engine capacity and fuel type as text
 * in a Realm object, with a plain getter and setter for each field. Because it extends
 * RealmObject, Realm persists these fields. Every value is a String, including engine capacity, so
 * callers must parse any numbers themselves.
 */
package com.talrivan.zyme.realm;

import io.realm.RealmObject;

public class CarDetails  extends RealmObject{

    private String state;
    private String car_name;
    private String car_brand;
    private String car_model;
    private String car_cc;
    private String car_fuel_type;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCar_cc() {
        return car_cc;
    }

    public void setCar_cc(String car_cc) {
        this.car_cc = car_cc;
    }

    public String getCar_fuel_type() {
        return car_fuel_type;
    }

    public void setCar_fuel_type(String car_fuel_type) {
        this.car_fuel_type = car_fuel_type;
    }

    /**
     * Declared after the accessors above but persisted like the other fields; like them, it is a
     * String that stays null until set.
     */
    private String car_registration;

    public String getCar_registration() {
        return car_registration;
    }

    public void setCar_registration(String car_registration) {
        this.car_registration = car_registration;
    }
}
