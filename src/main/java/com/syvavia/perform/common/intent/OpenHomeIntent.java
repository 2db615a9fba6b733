/*
 * Opens HomeActivity2 and carries optional launch data: a secure-check flag, a network name,
 * thread info and error info. Setters chain on the intent, and static getters read each extra back
 * from a received Intent. Absent extras read as false for the flag and as null for the other
 * values.
 */
package com.syvavia.perform.common.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.eko.intent.EkoIntent;
import com.syvavia.home.HomeActivity2;

public class OpenHomeIntent extends EkoIntent {
    private static final String EXTRA_ERROR_INFO = "com.ekocustom.cpall.intent.extra.error.info";
    private static final String EXTRA_CHECK_SECURE = "com.ekocustom.cpall.intent.extra.check.secure";
    private static final String EXTRA_NETWORK_NAME = "com.ekocustom.cpall.intent.extra.network.name";
    private static final String EXTRA_THREAD_INFO = "com.ekocustom.cpall.intent.extra.thread.info";

    public OpenHomeIntent(Context context) {
        super(context, HomeActivity2.class);
    }

    public OpenHomeIntent setCheckSecure(boolean checkSecure) {
        super.putExtra(EXTRA_CHECK_SECURE, checkSecure);
        return this;
    }

    public static boolean isCheckSecure(Intent intent) {
        return intent.getBooleanExtra(EXTRA_CHECK_SECURE, false);
    }

    public OpenHomeIntent setNetworkName(String networkName) {
        super.putExtra(EXTRA_NETWORK_NAME, networkName);
        return this;
    }

    public static String getNetworkName(Intent intent) {
        return intent.getStringExtra(EXTRA_NETWORK_NAME);
    }

    /**
     * The thread info and error info travel as Serializable extras. Their getters cast
     * getSerializableExtra back to the same type, so a key filled with another type would fail
     * that cast with ClassCastException.
     */
    public OpenHomeIntent setThreadInfo(HomeThreadInfo threadInfo) {
        super.putExtra(EXTRA_THREAD_INFO, threadInfo);
        return this;
    }

    public static HomeThreadInfo getThreadInfo(Intent intent) {
        return (HomeThreadInfo) intent.getSerializableExtra(EXTRA_THREAD_INFO);
    }

    public OpenHomeIntent setError(HomeErrorInfo error) {
        super.putExtra(EXTRA_ERROR_INFO, error);
        return this;
    }

    /**
     * If setError was never called, this returns null, and so does getThreadInfo when no thread
     * info was set.
     */
    public static HomeErrorInfo getError(Intent intent) {
        return (HomeErrorInfo) intent.getSerializableExtra(EXTRA_ERROR_INFO);
    }
}
