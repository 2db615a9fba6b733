/*
 * Adds nothing to WebChromeClient. SecureWebViewActivity installs it through
 * createWebChromeClient.
 */
package com.syvavia.common.security;

import android.webkit.WebChromeClient;

public class SecureWebChromeClient extends WebChromeClient {
}
