/*
 * Plants a Crashlytics-backed Timber tree and attaches custom keys to Firebase Crashlytics, so
 * later reports carry the build's git revision, branch, server URL and a realm version label.
 * shouldBeInitialized returns true, so this initializer is never skipped.
 */
package com.syvavia.feature.unauthorized.startup.initializer;

import android.content.Context;

import com.syvavia.common.crashlytics.CrashlyticsTree;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.eko.BuildConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class FabricInitializer implements StartupInitializer {
    @Override
    public void initialize(Context context) {
        Timber.plant(new CrashlyticsTree());
        FirebaseCrashlytics.getInstance().setCustomKey("git_sha", BuildConfig.GIT_SHA);
        FirebaseCrashlytics.getInstance().setCustomKey("git_commit_hash", BuildConfig.GIT_COMMIT_HASH);
        FirebaseCrashlytics.getInstance().setCustomKey("git_branch", BuildConfig.GIT_BRANCH);
        // The server URL is read from preferences once, at startup. If it changes later, the key
        // keeps the old value unless setCustomKey is called again.
        FirebaseCrashlytics.getInstance().setCustomKey("http", EkoSharedPreferencesSingleWrapper.INSTANCE.serverHttpUrl());
        FirebaseCrashlytics.getInstance().setCustomKey("realm_version", "10.19.0");
    }

    @Override
    public boolean shouldBeInitialized() {
        return true;
    }
}
