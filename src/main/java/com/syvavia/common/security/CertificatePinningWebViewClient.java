package com.syvavia.common.security;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells its SecureWebViewActivity each page that starts. Certificate pinning is off in this build
 * (BuildConfig.EKO_ENABLE_CERTIFICATE_PINNING), so it pins nothing.
 */
public class CertificatePinningWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view.getContext() instanceof SecureWebViewActivity) {
            ((SecureWebViewActivity) view.getContext()).onPageStarted(url);
        }
    }
}
