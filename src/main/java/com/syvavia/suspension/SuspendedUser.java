/*
 * Gives access to the stored time of the last suspension update, kept in the app's private
 * "Eko.sharedPreferences" file, along with a fixed minimum ban value.
 */
package com.syvavia.suspension;

import android.content.Context;

import com.syvavia.App.Eko;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public class SuspendedUser {
    private static final String PREFERENCE_KEY = "com.ekocustom.cpall.suspension.time.last.update";
    public static final long MIN_BAN_TIME_IN_SEC = 3;

    public static Preference<Long> lastUpdate() {
        final RxSharedPreferences rxSharedPreferences = RxSharedPreferences
                .create(Eko.get().getSharedPreferences(
                        "Eko.sharedPreferences",
                        Context.MODE_PRIVATE));
        // The default is taken at call time, so an unset key reads as the current moment.
        return rxSharedPreferences.getLong(PREFERENCE_KEY, System.currentTimeMillis());
    }
}
