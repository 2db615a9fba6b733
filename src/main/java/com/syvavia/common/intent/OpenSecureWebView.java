/*
 * Builds a launch request for the secure web view screen, chaining the page address, the address
 * that marks completion, a title and a headers flag into extras. The static getters read the same
 * keys back on the receiving side, so the writer and the reader must share these constants.
 */
package com.syvavia.common.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.common.security.SecureWebViewActivity;
import com.syvavia.eko.intent.EkoIntent;

/**
 * Open {@link SecureWebViewActivity} with url, done url, title and optional Eko headers. <br/> <br/>
 * Subclasses may target a subclass of {@link SecureWebViewActivity} through the protected constructor.
 */
public class OpenSecureWebView extends EkoIntent {
    protected static final String URL = "com.ekocustom.cpall.intent.extra..url";
    protected static final String DONE_URL = "com.ekocustom.cpall.intent.extra..done.url";
    protected static final String TITLE = "android.intent.extra.TITLE";
    /**
     * Protected so subclasses that target another SecureWebViewActivity subclass can write and
     * read the same keys.
     */
    protected static final String USE_EKO_HEADERS = "com.ekocustom.cpall.intent.extra..ekoheaders";

    public OpenSecureWebView(Context packageContext) {
        super(packageContext, SecureWebViewActivity.class);
    }

    protected OpenSecureWebView(Context packageContext, Class<? extends SecureWebViewActivity> clazz) {
        super(packageContext, clazz);
    }

    /**
     * Each with method returns this so calls can be chained before the request is started.
     */
    public OpenSecureWebView withUrl(String url) {
        putExtra(URL, url);
        return this;
    }

    public OpenSecureWebView withDoneUrl(String doneUrl) {
        putExtra(DONE_URL, doneUrl);
        return this;
    }

    public OpenSecureWebView withTitle(String title) {
        putExtra(TITLE, title);
        return this;
    }

    public OpenSecureWebView withEkoHeaders() {
        putExtra(USE_EKO_HEADERS, true);
        return this;
    }

    /**
     * Each string getter returns null when its matching with method was not called.
     */
    public static String getUrl(Intent intent) {
        return intent.getStringExtra(URL);
    }

    public static String getDoneUrl(Intent intent) {
        return intent.getStringExtra(DONE_URL);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(TITLE);
    }

    public static boolean useEkoHeaders(Intent intent) {
        // Returns false unless withEkoHeaders() stored the flag, since no other method writes this
        // key.
        return intent.getBooleanExtra(USE_EKO_HEADERS, false);
    }
}
