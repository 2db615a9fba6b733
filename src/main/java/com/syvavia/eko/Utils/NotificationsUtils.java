/*
 * Helpers for notification settings and snooze. They check whether the app may post notifications,
 * and they build the nested map {notificationSettings: {all: seconds}} used to request a snooze.
 * They also work out how much snooze time is left. That time is counted from a last-update
 * timestamp kept in the app's private shared preferences.
 */
package com.syvavia.eko.Utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.syvavia.App.Eko;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class NotificationsUtils {

    public static final String NOTIFICATIONSETTINGS = "notificationSettings";
    public static final String TYPE = "all";
    private static final String PREFERENCE_KEY = "com.ekocustom.cpall.notification.time.last.update";



    public static boolean isNotificationEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static Map<String, Object> getSnoozeObj(int seconds) {
        Map<String, Object> userObj = new HashMap<>();
        Map<String, Object> notificationObj = new HashMap<>();
        notificationObj.put(TYPE, seconds);
        userObj.put(NOTIFICATIONSETTINGS, notificationObj);
        return userObj;
    }

    public static Preference<Long> lastUpdate(){
        final RxSharedPreferences prefs = RxSharedPreferences.create(Eko.get().getSharedPreferences("Eko.sharedPreferences", Context.MODE_PRIVATE));
        // Until the key has been stored, get() yields the current time, so an unrecorded snooze
        // counts from now.
        return  prefs.getLong(PREFERENCE_KEY, System.currentTimeMillis());
    }

    public static int getRemainingTimeSnooze(int snooze){
        // A negative snooze counts as none left.
        if(snooze < 0){
            return 0;
        }else{
            // Both times are cut to whole seconds first. Example: last update 1,000,000 ms, snooze
            // 600, now 1,300,000 ms gives 1000 + 600 − 1300 = 300 seconds left, and any result of
            // zero or less returns 0.
            final Long remainingSecond = ((lastUpdate().get()/1000L) + snooze) - (System.currentTimeMillis()/1000L);
            if (remainingSecond > 0){
                return remainingSecond.intValue();
            }else {
                return 0;
            }
        }
    }

}
