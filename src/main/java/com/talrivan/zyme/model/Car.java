/*
 * Realm-persisted vehicle profile holding a user-given name, registration, brand, model, fuel
 * type, engine capacity and an OBD-connection flag. Objects come either from the empty constructor
 * plus setters or from the two field constructors, where the shorter one forwards to the longer.
 * No constructor sets the id, so callers assign it with setId.
 */
package com.talrivan.zyme.model;

import io.realm.RealmObject;

public class Car extends RealmObject {
    private String assigned_name;
    private String registration_number;
    private long id;
    private String brand;
    private String model;
    private String fuel_type;
    /**
     * Zero until a constructor or setter gives a real capacity; the empty constructor keeps it.
     */
    private int engine_capacity = 0;
    /**
     * The flag is a string, "N" by default; the six-argument constructor also passes "N", so only
     * the seven-argument one or the setter can change it.
     */
    private String is_obd_connected = "N";
    /**
     * Realm builds objects through this no-argument constructor, which leaves every field at its
     * default.
     */
    public Car(){

    }
    public void setId(long id){ this.id = id;}
    /**
     * Leaves id at 0, so two cars built here share that id until setId gives each its own.
     */
    public Car(String assigned_name, String registration_number, String brand, String model, String fuel_type, int engine_capacity, String is_obd_connected) {
        this.assigned_name = assigned_name;
        this.brand = brand;
        this.fuel_type = fuel_type;
        this.is_obd_connected = is_obd_connected;
        this.model = model;
        this.registration_number = registration_number;
        this.engine_capacity = engine_capacity;
    }

    /**
     * Forwards to the seven-argument constructor with the flag fixed at "N", so all field copying
     * lives in one place.
     */
    public Car(String assigned_name, String registration_number, String brand, String model, String fuel_type, int engine_capacity) {
        this(assigned_name, registration_number, brand, model, fuel_type, engine_capacity, "N");
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public void setRegistration_number(String registration_number) {
        this.registration_number = registration_number;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIs_obd_connected() {
        return is_obd_connected;
    }

    public void setIs_obd_connected(String is_obd_connected) {
        this.is_obd_connected = is_obd_connected;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public int getEngine_capacity() {
        return engine_capacity;
    }

    public void setEngine_capacity(int engine_capacity) {
        this.engine_capacity = engine_capacity;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAssigned_name() {
        return assigned_name;
    }

    public void setAssigned_name(String assigned_name) {
        this.assigned_name = assigned_name;
    }

    public long getId() {
        return id;
    }

}
