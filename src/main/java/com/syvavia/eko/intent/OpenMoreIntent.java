/*
 * Builds the intent that opens the more screen and carries an optional title, feature id, url and
 * two flags. Chained setters each return the same intent, and matching static getters read the
 * values back on the receiving side.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.feature.authorized.more.activities.MoreActivity;

public class OpenMoreIntent extends EkoIntent {
    /**
     * These keys are short bare names rather than package-prefixed ones, so another extra put on
     * the same intent under one of these names would overwrite the value.
     */
    private static final String MORE_TITLE = "title";
    private static final String MORE_FEATURE_ID = "feature_id";
    private static final String MORE_URL = "url";
    private static final String FINISH_ON_EXTERNAL_OPEN = "finish_on_external_open";
    private static final String FROM_HOME_HUB = "from_home_hub";

    public OpenMoreIntent(Context context) {
        super(context, MoreActivity.class);
    }

    public OpenMoreIntent setTitle(String title) {
        putExtra(MORE_TITLE, title);
        return this;
    }

    public OpenMoreIntent setFeatureId(String featureId) {
        putExtra(MORE_FEATURE_ID, featureId);
        return this;
    }
    public OpenMoreIntent setUrl(String url) {
        putExtra(MORE_URL, url);
        return this;
    }
    /**
     * The string getters return null for any value that was never set.
     */
    public static String getTitle(Intent intent) {
        return  intent.getStringExtra(MORE_TITLE);
    }
    public static String getFeatureId(Intent intent) {
        return  intent.getStringExtra(MORE_FEATURE_ID);
    }
    public static String getUrl(Intent intent) {
        return  intent.getStringExtra(MORE_URL);
    }

    public OpenMoreIntent setFinishOnExternalOpen(boolean finish) {
        putExtra(FINISH_ON_EXTERNAL_OPEN, finish);
        return this;
    }

    public static boolean getFinishOnExternalOpen(Intent intent) {
        // Both boolean getters default to false, so leaving a flag unset behaves the same as
        // setting it to false.
        return intent.getBooleanExtra(FINISH_ON_EXTERNAL_OPEN, false);
    }

    public OpenMoreIntent setFromHub(boolean isFromHub) {
        putExtra(FROM_HOME_HUB, isFromHub);
        return this;
    }

    public static boolean getFromHub(Intent intent) {
        return intent.getBooleanExtra(FROM_HOME_HUB, false);
    }
}
