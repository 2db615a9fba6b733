/*
 * Sets up one WebView from an OpenSecureWebView intent: the title, JavaScript, both clients and
 * the URL, with EkoHttpHeader headers when the intent asks for them.
 * CertificatePinningWebViewClient calls back into onPageStarted for each page start, and that
 * method compares the URL with the intent's done URL. Subclasses change the binding, layout or
 * clients through the protected factory methods. onCreate calls these once, in that order.
 */
package com.syvavia.common.security;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.syvavia.api.EkoHttpHeader;
import com.syvavia.common.intent.OpenSecureWebView;
import com.syvavia.eko.Activities.BaseActivity;
import com.syvavia.eko.R;
import com.syvavia.eko.databinding.ActivityWebViewBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page of an OpenSecureWebView and finishes with RESULT_OK once the page reaches its done URL.
 */
public class SecureWebViewActivity extends BaseActivity {
    /**
     * Assigned in onCreate from the binding or the layout; it is null before that.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewBinding binding = getViewBinding();
        // When a subclass returns null from getViewBinding, getActivityLayoutRes is used instead,
        // and that layout must hold a WebView with id webView.
        if (binding != null) {
            setContentView(binding.getRoot());
            webView = binding.webView;
        } else {
            setContentView(getActivityLayoutRes());
            webView = findViewById(R.id.webView);
        }
        // Without a title extra the activity keeps its default title.
        String title = OpenSecureWebView.getTitle(getIntent());
        if (title != null) {
            setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(createWebChromeClient());
        // The client is installed before loadUrl, so onPageStarted also sees the first page. A
        // done URL that prefixes the start URL finishes the activity at once.
        webView.setWebViewClient(createSecureWebViewClient());
        loadUrl(OpenSecureWebView.getUrl(getIntent()));
    }

    /**
     * The bar's home button (a close button where a subclass shows one) closes the page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected int getActivityLayoutRes() {
        return R.layout.activity_web_view;
    }

    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    protected SecureWebChromeClient createWebChromeClient() {
        return new SecureWebChromeClient();
    }

    protected CertificatePinningWebViewClient createSecureWebViewClient() {
        return new CertificatePinningWebViewClient();
    }

    /**
     * Loads the url, with the EkoHttpHeader keys and values when the intent asked for them.
     */
    protected void loadUrl(String url) {
        if (OpenSecureWebView.useEkoHeaders(getIntent())) {
            Map<String, String> headers = new HashMap<>();
            for (EkoHttpHeader header : EkoHttpHeader.values()) {
                headers.put(header.getKey(), header.getValue());
            }
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Called by CertificatePinningWebViewClient for each page start in a WebView whose context is
     * this activity.
     */
    void onPageStarted(String url) {
        String doneUrl = OpenSecureWebView.getDoneUrl(getIntent());
        // A prefix match. With done URL .../done, a page .../done?code=1 sets RESULT_OK and
        // finishes. With no done URL, page starts never finish the activity here.
        if (doneUrl != null && url.startsWith(doneUrl)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
