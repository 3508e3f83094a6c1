/*
 * Realm-persisted image kept as raw bytes, together with a name and a type label that describe it.
 */
package com.talrivan.zyme.model;

import io.realm.RealmObject;

public class DocumentImage extends RealmObject {
    private String name;
    private String type;
    /**
     * The setter and getter hand over this array as it is, so changing it through a returned
     * reference changes the stored field.
     */
    private byte[] image;

    public DocumentImage() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

}
