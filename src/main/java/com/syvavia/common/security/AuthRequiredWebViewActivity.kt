/*
 * Opens a web page that may need a bearer token, which newIntent passes in as an extra. loadUrl
 * first rewrites the URL so its mode query parameter is redirect, then sends an Authorization
 * header when a token is present. Page scripts can close the screen through a bridge object added
 * in onCreate.
 */
package com.syvavia.common.security

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.syvavia.eko.R
import com.syvavia.eko.databinding.ActivityWebViewBinding

class AuthRequiredWebViewActivity : SecureWebViewActivity() {

    override fun getActivityLayoutRes(): Int = R.layout.activity_auth_required_web_view

    override fun getViewBinding(): ActivityWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        }

        webView.addJavascriptInterface(WebAppInterface(), "AndroidBridge")
    }

    override fun createWebChromeClient(): SecureWebChromeClient {
        return object : SecureWebChromeClient() {}
    }

    override fun createSecureWebViewClient(): CertificatePinningWebViewClient {
        return object : CertificatePinningWebViewClient() {}
    }

    override fun loadUrl(url: String) {
        // A missing extra becomes empty, so the load falls back to the base class without a
        // header.
        val authToken = intent.getStringExtra(EXTRA_AUTH_TOKEN).orEmpty()
        val modeRedirectUrl = forceRedirectMode(url)
        if (authToken.isNotEmpty()) {
            webView.loadUrl(modeRedirectUrl, mapOf("Authorization" to "Bearer $authToken"))
        } else {
            super.loadUrl(modeRedirectUrl)
        }
    }

    /**
     * Returns the URL with its `mode` query parameter set to `redirect`,
     * adding the parameter when it is missing.
     */
    private fun forceRedirectMode(url: String): String {
        val parsed = Uri.parse(url)
        val builder = parsed.buildUpon().clearQuery()
        // Names are unique here and getQueryParameter keeps only the first value, so repeated keys
        // collapse to one; any mode value becomes redirect, e.g. ?a=1&mode=inline gives
        // ?a=1&mode=redirect.
        parsed.queryParameterNames.forEach { key ->
            if (key == "mode") {
                builder.appendQueryParameter("mode", "redirect")
            } else {
                builder.appendQueryParameter(key, parsed.getQueryParameter(key))
            }
        }
        // Appends mode when it is absent, so ?a=1 becomes ?a=1&mode=redirect.
        if (!parsed.queryParameterNames.contains("mode")) {
            builder.appendQueryParameter("mode", "redirect")
        }
        return builder.build().toString()
    }

    private inner class WebAppInterface {
        @JavascriptInterface
        fun close() {
            // Bridge calls arrive off the main thread, so the finish call is posted to the UI
            // thread.
            runOnUiThread {
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_AUTH_TOKEN = "extra_auth_token"

        fun newIntent(context: Context, url: String, authToken: String): Intent {
            return Intent(context, AuthRequiredWebViewActivity::class.java).apply {
                putExtra("com.ekocustom.cpall.intent.extra..url", url)
                putExtra(EXTRA_AUTH_TOKEN, authToken)
            }
        }
    }
}
