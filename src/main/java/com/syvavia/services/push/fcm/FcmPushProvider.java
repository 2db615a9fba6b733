package com.syvavia.services.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syvavia.services.push.PushProvider;

import io.reactivex.Observable;

/**
 * Push through Firebase Cloud Messaging.
 */
public class FcmPushProvider implements PushProvider {
    public static final String ID = "fcm";

    /**
     * FirebaseMessaging finds the app itself, so the context is not kept.
     */
    public FcmPushProvider(Context context) {
    }

    @Override
    public String getId() {
        return ID;
    }

    /**
     * Emits the device's FCM token once, or the error that kept FCM from giving one.
     */
    @Override
    public Observable<String> getToken() {
        return Observable.create(emitter -> FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                emitter.onNext(task.getResult());
                emitter.onComplete();
            } else {
                emitter.onError(task.getException());
            }
        }));
    }
}
