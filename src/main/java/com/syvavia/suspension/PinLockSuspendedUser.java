/*
 * Gives access to the stored time of the last PIN-lock suspension update, kept in the app's
 * private "Eko.sharedPreferences" file, along with a fixed minimum ban length in milliseconds.
 */
package com.syvavia.suspension;

import android.content.Context;

import com.syvavia.App.Eko;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

public class PinLockSuspendedUser {
    private static final String PREFERENCE_KEY = "com.ekocustom.cpall.pin.lock.suspension.time.last.update";
    /**
     * 60 * 3 * 1000 = 180000.
     */
    public static final long MIN_BAN_TIME_IN_MILLIS = 60 * 3 * 1000; //3 mins (3*60*1000 ms)

    public static Preference<Long> lastUpdate() {
        final RxSharedPreferences rxSharedPreferences = RxSharedPreferences
                .create(Eko.get().getSharedPreferences(
                        "Eko.sharedPreferences",
                        Context.MODE_PRIVATE));
        // The default is taken at call time, so an unset key reads as the current moment.
        return rxSharedPreferences.getLong(PREFERENCE_KEY, System.currentTimeMillis());
    }
}
