package com.syvavia.feature.unauthorized.startup.initializer;

import android.content.Context;

/**
 * One step of the app's start; Eko runs each whose shouldBeInitialized() is true.
 */
public interface StartupInitializer {
    void initialize(Context context);

    boolean shouldBeInitialized();
}
