/*
 * Opens the PIN lock settings screen with an optional flag asking it to show a detail dialog;
 * setShowDialog writes the flag and isShowDialog reads it, returning false when it is unset.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.crypto.pinlock.activity.PinLockSettingActivityV2;

public class PinLockSettingIntent extends EkoIntent {

    private static final String KEY_SHOW_DIALOG_DETAIL = "com.ekocustom.cpall.intent.extra.show_dialog_detail";

    public PinLockSettingIntent(Context context) {
        super(context, PinLockSettingActivityV2.class);
    }

    public static boolean isShowDialog(Intent intent) {
        return intent.getBooleanExtra(KEY_SHOW_DIALOG_DETAIL, false);
    }

    public PinLockSettingIntent setShowDialog(boolean showDialog) {
        putExtra(KEY_SHOW_DIALOG_DETAIL, showDialog);
        return this;
    }
}
