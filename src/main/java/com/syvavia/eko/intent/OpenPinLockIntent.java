/*
 * Opens the PIN lock screen and can ask it to show the fingerprint dialog; setShowDialog writes
 * the flag, and the screen reads it through isShowDialog, which returns false when the flag was
 * never set.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.crypto.pinlock.activity.PinLockActivity;

public class OpenPinLockIntent extends EkoIntent {
    private static final String KEY_SHOW_DIALOG_FINGERPRINT = "com.ekocustom.cpall.intent.extra.show_dialog_fingerprint";

    public OpenPinLockIntent(Context context) {
        super(context, PinLockActivity.class);
    }
    public static boolean isShowDialog(Intent intent) {
        return intent.getBooleanExtra(KEY_SHOW_DIALOG_FINGERPRINT, false);
    }
    public OpenPinLockIntent setShowDialog(boolean showDialog) {
        putExtra(KEY_SHOW_DIALOG_FINGERPRINT,showDialog);
        return this;
    }
}
