/*
 * Opens the form user search screen with an optional toolbar title and a return-model flag;
 * chained setters write them and static getters read them on the receiving side.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormSelectUserSearchActivity;

public class OpenSelectUserSearchIntent extends UserChooserIntent {

    private static final String TITLE_TOOLBAR = "com.ekocustom.cpall.intent.extra..titleToolbar";
    private static final String IS_RETURN_MODEL = "com.ekocustom.cpall.intent.extra..isReturnModel";

    public OpenSelectUserSearchIntent(final Context context) {
        super(context, FormSelectUserSearchActivity.class);
    }

    public static String getTitleToolbar(Intent intent){
        return intent.getStringExtra(TITLE_TOOLBAR);
    }

    public OpenSelectUserSearchIntent setTitleToolbar(String title){
        putExtra(TITLE_TOOLBAR, title);
        return this;
    }

    public static boolean getIsReturnModel(Intent intent){
        // Returns false when unset; the key literal is the same one the recipient chooser intent
        // uses, so both getters agree on a given intent.
        return intent.getBooleanExtra(IS_RETURN_MODEL,false);
    }

    public OpenSelectUserSearchIntent setIsReturnModel(boolean isReturnModel){
        putExtra(IS_RETURN_MODEL, isReturnModel);
        return this;
    }






}
