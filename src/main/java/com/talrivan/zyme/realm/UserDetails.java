package com.talrivan.zyme.realm;

import io.realm.RealmObject;

/**
 * Realm model for the signed-in user, all fields stored as strings under their own names.
 */
public class UserDetails extends RealmObject {

    private String email;
    private String name;
    private String password;
    private String mobile;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
