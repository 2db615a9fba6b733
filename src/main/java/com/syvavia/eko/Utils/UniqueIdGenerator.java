package com.syvavia.eko.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UniqueIdGenerator {
    private static final String PREFERENCE_KEY = "com.ekocustom.cpall.unique.id";

    /**
     * Made on the first call and kept, so it stays the same for this install.
     */
    public static synchronized String getID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Eko.sharedPreferences", Context.MODE_PRIVATE);
        String id = preferences.getString(PREFERENCE_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(PREFERENCE_KEY, id).apply();
        }
        return id;
    }
}
