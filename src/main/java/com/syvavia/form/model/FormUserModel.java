package com.syvavia.form.model;

import org.parceler.Parcel;

/**
 * A user that a form is assigned to.
 */
@Parcel
public class FormUserModel {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
