/*
 * Serializable RegionEndpoint filled through setters, with a config, an active flag and a default
 * flag. The two flags are independent fields. A new instance has a null config and both flags
 * false.
 */
package com.syvavia.core.model.auth;

import com.syvavia.auth.dto.RegionEndpoint;

import java.io.Serializable;

public class AuthRegion implements RegionEndpoint, Serializable {
    private AuthConfig config;
    private boolean active;
    private boolean isDefault;

    @Override
    public AuthConfig getConfig() {
        return config;
    }

    public void setConfig(AuthConfig config) {
        this.config = config;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
