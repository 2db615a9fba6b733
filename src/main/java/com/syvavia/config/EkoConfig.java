package com.syvavia.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvavia.App.Eko;
import com.syvavia.common.Settings;

/**
 * Feature flags as the server configured them, kept in the preferences.
 */
public class EkoConfig {
    private static final String FEATURE_PREFIX = "com.ekocustom.cpall.feature.";

    public FeatureConfig getFeatureConfig(EkoFeature feature) {
        return new FeatureConfig(FEATURE_PREFIX + feature.getKey());
    }

    public static class FeatureConfig {
        private final String key;

        private FeatureConfig(String key) {
            this.key = key;
        }

        /**
         * The stored flag, or defaultValue when none is stored.
         */
        public boolean isEnabled(boolean defaultValue) {
            SharedPreferences preferences = Eko.get().getSharedPreferences(Settings.sharedPreferencesAlias,
                    Context.MODE_PRIVATE);
            return preferences.getBoolean(key, defaultValue);
        }
    }
}
