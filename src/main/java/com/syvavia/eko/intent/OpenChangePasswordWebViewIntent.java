/*
 * Launches ChangePasswordWebViewActivity with a password-expiry token, building on the secure web
 * view intent it extends. The token can only be set through the constructor, and the static getter
 * reads it back.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.common.intent.OpenSecureWebView;
import com.syvavia.login.ChangePasswordWebViewActivity;

public class OpenChangePasswordWebViewIntent extends OpenSecureWebView {

  private static final String PASSWORD_EXPIRE_TOKEN = EkoIntent.EXTRA + ".password_expire_token";

  public OpenChangePasswordWebViewIntent(Context context, String passwordExpireToken) {
    super(context);
    // setClass runs after super(context), so ChangePasswordWebViewActivity is the explicit target
    // of the finished intent.
    setPasswordExpireToken(passwordExpireToken)
        .setClass(context, ChangePasswordWebViewActivity.class);
  }

  private OpenChangePasswordWebViewIntent setPasswordExpireToken(String passwordExpireToken) {
    putExtra(PASSWORD_EXPIRE_TOKEN, passwordExpireToken);
    return this;
  }

  public static String getPasswordExpireToken(Intent intent) {
    return intent.getStringExtra(PASSWORD_EXPIRE_TOKEN);
  }

}
