/*
 * Packs identifiers and display text for one signature field into the intent that opens the form
 * signature screen, and exposes static getters that the screen uses to read them back. Each setter
 * returns the same intent so calls can chain, and each getter pairs with one setter through a
 * shared key constant. String getters return null for anything not set, while the index and the
 * required flag fall back to defaults.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormSignatureActivity;

public class OpenSignatureActivityIntent extends EkoIntent {
    /**
     * A getter only finds an extra whose key string matches exactly, so changing any literal here
     * breaks every reader of that value.
     */
    private static final String KEY_FORM_ID = "com.ekocustom.cpall.intent.extra.form_id";
    private static final String KEY_ACTION_ID = "com.ekocustom.cpall.intent.extra.action_id";
    private static final String KEY_LABEL = "com.ekocustom.cpall.intent.extra.label";
    private static final String KEY_TYPE = "com.ekocustom.cpall.intent.extra.type";
    private static final String KEY_VALUE = "com.ekocustom.cpall.intent.extra.value";
    private static final String KEY_INDEX = "com.ekocustom.cpall.intent.extra.index";
    private static final String KEY_SIGNATURE_REQUIRE = "com.ekocustom.cpall.intent.extra.signature_require";
    private static final String KEY_CONFIRM_MESSAGE = "com.ekocustom.cpall.intent.extra.confirm_msg";
    private static final String KEY_REASON = "com.ekocustom.cpall.intent.extra.reason";


    public OpenSignatureActivityIntent(Context context) {
        super(context, FormSignatureActivity.class);
    }

    public OpenSignatureActivityIntent setFormId(String formId) {
        putExtra(KEY_FORM_ID, formId);
        return this;
    }

    public static String getFormId(Intent intent) {
        return intent.getStringExtra(KEY_FORM_ID);
    }

    public OpenSignatureActivityIntent setActionId(String actionId) {
        putExtra(KEY_ACTION_ID, actionId);
        return this;
    }

    public static String getActionId(Intent intent) {
        return intent.getStringExtra(KEY_ACTION_ID);
    }

    public OpenSignatureActivityIntent setLabel(String label) {
        putExtra(KEY_LABEL, label);
        return this;
    }

    public static String getLabel(Intent intent) {
        return intent.getStringExtra(KEY_LABEL);
    }

    public OpenSignatureActivityIntent setType(String type) {
        putExtra(KEY_TYPE, type);
        return this;
    }

    public static String getType(Intent intent) {
        return intent.getStringExtra(KEY_TYPE);
    }

    public OpenSignatureActivityIntent setValue(String value) {
        putExtra(KEY_VALUE, value);
        return this;
    }

    public static String getValue(Intent intent) {
        return intent.getStringExtra(KEY_VALUE);
    }

    public OpenSignatureActivityIntent setIndex(int index) {
        // Stored as an int extra, so it must be read with getIntExtra; under another type the
        // stored value would not be returned and the default would apply.
        putExtra(KEY_INDEX, index);
        return this;
    }

    public static int getIndex(Intent intent) {
        // Returns 0 when the extra is missing, which cannot be told apart from an index that
        // really is 0.
        return intent.getIntExtra(KEY_INDEX, 0);
    }

    public OpenSignatureActivityIntent setSignatureRequire(boolean isSignature) {
        putExtra(KEY_SIGNATURE_REQUIRE, isSignature);
        return this;
    }

    public static boolean getIsSignatureRequire(Intent intent) {
        // Defaults to false, so a signature counts as not required unless
        // setSignatureRequire(true) was called.
        return intent.getBooleanExtra(KEY_SIGNATURE_REQUIRE, false);
    }

    public OpenSignatureActivityIntent setConfirmMessage(String confirmMessage) {
        putExtra(KEY_CONFIRM_MESSAGE, confirmMessage);
        return this;
    }

    public static String getConfirmMessage(Intent intent) {
        return intent.getStringExtra(KEY_CONFIRM_MESSAGE);
    }

    public OpenSignatureActivityIntent setReason(String reason) {
        putExtra(KEY_REASON, reason);
        return this;
    }

    public static String getReason(Intent intent) {
        return intent.getStringExtra(KEY_REASON);
    }


}
