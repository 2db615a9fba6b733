package com.syvavia.services.push;

import com.google.common.base.Optional;
import com.syvavia.App.Eko;
import com.syvavia.services.push.fcm.FcmPushProvider;

public class PushNotification {
    /**
     * The push provider with this id, absent when the app has none by that id.
     */
    public static Optional<PushProvider> getProvider(String id) {
        if (FcmPushProvider.ID.equals(id)) {
            return Optional.of(new FcmPushProvider(Eko.get()));
        }
        return Optional.absent();
    }
}
