/*
 * Mutable bean of a region's four endpoint strings: http, km, register and admin. It is
 * Serializable, so a region can be put into an Intent or Bundle. Unset fields stay null.
 */
package com.syvavia.core.model.auth;

import java.io.Serializable;

/**
 * The server endpoints of a region.
 */
public class AuthConfig implements Serializable {
    private String http;
    private String km;
    private String register;
    private String admin;

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }
}
