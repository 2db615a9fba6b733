package com.syvavia.login;

import com.syvavia.common.security.SecureWebViewActivity;

/**
 * The web page where an expired password is changed.
 */
public class ChangePasswordWebViewActivity extends SecureWebViewActivity {
}
