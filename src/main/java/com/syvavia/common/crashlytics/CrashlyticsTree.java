package com.syvavia.common.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Sends every Timber log line to Crashlytics, and a logged throwable as a recorded exception.
 */
public class CrashlyticsTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
        if (t != null) {
            crashlytics.recordException(t);
        }
    }
}
