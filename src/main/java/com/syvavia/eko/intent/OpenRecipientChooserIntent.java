/*
 * Opens the recipient chooser screen and lets the caller set a flag that the screen reads back
 * through getIsReturnModel; the constructor adds no extras, so the flag reads false unless
 * setIsReturnModel(true) was called.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.NewGroup.RecipientChooserActivity;

public class OpenRecipientChooserIntent extends UserChooserIntent {

    private static final String IS_RETURN_MODEL = "com.ekocustom.cpall.intent.extra..isReturnModel";

    public OpenRecipientChooserIntent(final Context context) {
        super(context, RecipientChooserActivity.class);
    }

    public static boolean getIsReturnModel(Intent intent){
        return intent.getBooleanExtra(IS_RETURN_MODEL,false);
    }

    public OpenRecipientChooserIntent setIsReturnModel(boolean isReturnModel){
        putExtra(IS_RETURN_MODEL, isReturnModel);
        return this;
    }

}
