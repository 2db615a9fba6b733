package com.syvavia.services.push;

import io.reactivex.Observable;

/**
 * A push service the device can be reached through.
 */
public interface PushProvider {
    String getId();

    Observable<String> getToken();
}
