package com.syvavia.register;

import com.syvavia.common.security.SecureWebViewActivity;

/**
 * The web page where a user signs in to a region.
 */
public class AuthenticateWebViewActivity extends SecureWebViewActivity {
}
