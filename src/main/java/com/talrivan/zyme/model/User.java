/*
 * Realm-persisted user profile with name, email, mobile number, date of birth and gender, all held
 * as strings. It is built empty or from all five values, and validate reports whether the three
 * required fields hold visible text. Neither constructor calls validate, so callers must check
 * before saving.
 */
package com.talrivan.zyme.model;

import io.realm.RealmObject;

public class User extends RealmObject {
    private String name;
    private String email;
    private String mobile_number;
    private String date_of_birth;
    private String gender;

    public User(){

    }
    /**
     * Copies the values as given and checks nothing, so blank or null fields pass through
     * unnoticed until validate runs.
     */
    public User(String name, String email, String mobile_number, String date_of_birth, String gender) {
        this.name = name;
        this.email = email;
        this.mobile_number = mobile_number;
        this.date_of_birth = date_of_birth;
        this.gender = gender;
    }

    /**
     * The USER table's NOT NULL columns (name, email, mobile_number) must contain something other
     * than whitespace. For example, "  " fails. Date of birth and gender may be empty.
     */
    public boolean validate(){
        // Each check trims first and looks at null before calling trim, so a null field returns
        // false rather than throwing.
        if (getName()==null||getName().trim().length()==0)
            return false;
        if (getEmail()==null||getEmail().trim().length()==0)
            return false;
        // The final check returns its result directly: a mobile number of " 5 " passes, while null
        // or "" gives false.
        return getMobile_number() != null && getMobile_number().trim().length() != 0;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
