package com.syvavia.auth.dto;

import com.syvavia.core.model.auth.AuthConfig;

/**
 * A region a user can sign in to, with its endpoints.
 */
public interface RegionEndpoint {
    AuthConfig getConfig();

    boolean isActive();

    boolean isDefault();
}
