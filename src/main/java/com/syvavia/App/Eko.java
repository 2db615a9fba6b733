/*
 * Publishes this Application as a process-wide singleton, runs each startup initializer that asks
 * to run, in array order, and then initializes KMS.
 */
package com.syvavia.App;

import android.app.Application;

import com.syvavia.crypto.kms.KMS;
import com.syvavia.feature.unauthorized.startup.initializer.FabricInitializer;
import com.syvavia.feature.unauthorized.startup.initializer.SomeSmallLeftoversInitializer;
import com.syvavia.feature.unauthorized.startup.initializer.StartupInitializer;

public class Eko extends Application {
    private static Eko instance;

    public static Eko get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer runs, so code they reach can already call Eko.get(). Before
        // onCreate, get() returns null.
        instance = this;
        StartupInitializer[] initializers = {new FabricInitializer(), new SomeSmallLeftoversInitializer()};
        for (StartupInitializer initializer : initializers) {
            if (initializer.shouldBeInitialized()) {
                initializer.initialize(this);
            }
        }
        // KMS starts last, after the initializers that asked to run.
        KMS.initialize(this);
    }
}
