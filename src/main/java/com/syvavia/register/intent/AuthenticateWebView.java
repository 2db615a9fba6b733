/*
 * Builds an Intent that opens AuthenticateWebViewActivity, with chained setters that store the
 * page URL, done URL, title, header flag and region list as extras. The activity then reads the
 * region list back through the static getRegions helper.
 */
package com.syvavia.register.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.auth.dto.RegionEndpoint;
import com.syvavia.common.intent.OpenSecureWebView;
import com.syvavia.core.model.auth.AuthRegion;
import com.syvavia.register.AuthenticateWebViewActivity;

import java.io.Serializable;
import java.util.List;

public class AuthenticateWebView extends OpenSecureWebView {
    protected final static String REGIONS = "com.ekocustom.cpall.intent.extra..regions";
    public AuthenticateWebView(Context context) {
        super(context, AuthenticateWebViewActivity.class);
    }

    @Override
    public AuthenticateWebView withUrl(String url) {
        putExtra(URL, url);
        return this;
    }

    @Override
    public OpenSecureWebView withDoneUrl(String url) {
        putExtra(DONE_URL, url);
        return this;
    }

    @Override
    public OpenSecureWebView withTitle(String title) {
        putExtra(TITLE, title);
        return this;
    }

    @Override
    public OpenSecureWebView withEkoHeaders() {
        putExtra(USE_EKO_HEADERS, true);
        return this;
    }

    public AuthenticateWebView withRegions(List<AuthRegion> regions) {
        // The list passed in must be Serializable at runtime, or this cast throws
        // ClassCastException.
        putExtra(REGIONS, (Serializable) regions);
        return this;
    }

    public static List<RegionEndpoint> getRegions(Intent intent) {
        // Returns null when no region list was put on the intent.
        return (List<RegionEndpoint>) intent.getSerializableExtra(REGIONS);
    }
}
