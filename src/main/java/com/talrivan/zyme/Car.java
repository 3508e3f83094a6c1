/*
 * Holds one vehicle's details as public fields, with getters and setters. Two Cars are equal when
 * their assigned_name and registration_number match, and validate checks that those two fields are
 * filled in and the engine capacity is not negative.
 */
package com.talrivan.zyme;

public class Car {
    public long id;
    public String registration_number;
    public String model;
    /**
     * Defaults to "N". The six-argument constructor forces "N", while the seven-argument one takes
     * the caller's value.
     */
    public String is_obd_connected = "N";
    public String fuel_type;
    public int engine_capacity = 0;
    public String brand;
    public String assigned_name;



    public Car() {
    }

    public Car(String assigned_name, String registration_number, String brand, String model, String fuel_type, int engine_capacity) {
        this.assigned_name = assigned_name;
        this.brand = brand;
        this.engine_capacity = engine_capacity;
        this.fuel_type = fuel_type;
        this.is_obd_connected = "N";
        this.model = model;
        this.registration_number = registration_number;
    }

    public Car(String assigned_name, String registration_number, String brand, String model, String fuel_type, int engine_capacity, String is_obd_connected) {
        this.assigned_name = assigned_name;
        this.brand = brand;
        this.engine_capacity = engine_capacity;
        this.fuel_type = fuel_type;
        this.is_obd_connected = is_obd_connected;
        this.model = model;
        this.registration_number = registration_number;
    }

    /**
     * Blank names count as missing because of trim: an assigned_name of "  " fails. An
     * engine_capacity of 0 passes, while -1 fails.
     */
    public boolean validate(){
        if (getAssigned_name()==null||getAssigned_name().trim().length()==0)
            return false;
        if (getRegistration_number()==null||getRegistration_number().trim().length()==0)
            return false;
        return getEngine_capacity() >= 0;
    }

    @Override
    public String toString() {
        return "Car {" +
                "id=" + id +
                ", assigned_name='" + assigned_name + '\'' +
                ", registration_number='" + registration_number + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", fuel_type='" + fuel_type + '\'' +
                ", engine_capacity=" + engine_capacity +
                ", is_obd_connected='" + is_obd_connected + '\'' +
                '}';
    }

    /**
     * Compares only assigned_name and registration_number, ignoring id and every other field. Two
     * cars with the same name and registration but different ids are equal, and a null
     * assigned_name or registration_number on this car throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Car)) return false;

        Car car = (Car) o;

        return getAssigned_name().equals(car.getAssigned_name()) && getRegistration_number().equals(car.getRegistration_number());

    }



    /**
     * Combines the same two fields used by equals, with the multiplier 31, so equal cars hash
     * alike; a null in either field throws NullPointerException.
     */
    @Override
    public int hashCode() {
        int result = getAssigned_name().hashCode();
        result = 31 * result + getRegistration_number().hashCode();
        return result;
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

    /**
     * No setter exists for id; it is assigned through the public field.
     */
    public long getId() {
        return id;
    }
}
