/*
 * Builds an explicit intent that starts UpdateConfigActivity as the root of a fresh task. It
 * carries an optional network name and a wait-for-socket flag, which the receiving side reads back
 * through the static getters using the same extra keys.
 */
package com.syvavia.config.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.config.view.UpdateConfigActivity;
import com.syvavia.eko.intent.EkoIntent;

public class UpdateConfigIntent extends EkoIntent {
    private static final String EXTRA_NETWORK_NAME = "com.ekocustom.cpall.intent.extra.network.name";
    public static final String EXTRA_WAIT_FOR_SOCKET = "com.ekocustom.cpall.intent.extra.wait.for.socket";

    public UpdateConfigIntent(Context context) {
        super(context, UpdateConfigActivity.class);

        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are needed to wipe
        // the existing back stack before the activity starts.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public UpdateConfigIntent setNetworkName(String networkName) {
        putExtra(EXTRA_NETWORK_NAME, networkName);
        return this;
    }

    public static String getNetworkName(Intent intent) {
        // Returns null when setNetworkName was never called on the intent.
        return intent.getStringExtra(EXTRA_NETWORK_NAME);
    }

    public UpdateConfigIntent setWaitForSocketConnected(boolean waitForSocketConnected) {
        putExtra(EXTRA_WAIT_FOR_SOCKET, waitForSocketConnected);
        return this;
    }

    public static boolean getWaitForSocketConnected(Intent intent) {
        // Defaults to false when the extra is absent, so intents built without
        // setWaitForSocketConnected do not wait.
        return intent.getBooleanExtra(EXTRA_WAIT_FOR_SOCKET, false);
    }
}
