/*
 * Wraps the app's private preferences file in RxSharedPreferences. The file is looked up through
 * Eko.get() on every call.
 */
package com.syvavia.data.preferences;

import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.syvavia.App.Eko;
import com.syvavia.common.Settings;

public class EkoSharedPreferences {
    private static final String KEY_MY_USER_ID = "com.ekocustom.cpall.my.user.id";

    /**
     * Package-private so the Kotlin wrapper in this package can read other keys. Each call builds
     * a new RxSharedPreferences.
     */
    static RxSharedPreferences preferences() {
        return RxSharedPreferences.create(Eko.get().getSharedPreferences(Settings.sharedPreferencesAlias,
                Context.MODE_PRIVATE));
    }

    public static Preference<String> myUserId() {
        return preferences().getString(KEY_MY_USER_ID);
    }
}
