/*
 * Holds one mutable string id, read and set through its accessors.
 */
package com.syvavia.Models;

public class ThreadDB {
    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
