/*
 * Checks that the app's web view screens load the requested URL with the expected extra headers
 * and close themselves at the right moment. Screens are started from the app's intent builders
 * through Screens.open, or built directly with Robolectric, and their WebView is inspected through
 * ShadowWebView, which records the last loaded URL and its additional headers. Navigation is
 * simulated by calling the WebViewClient's onPageStarted directly, and a page calling back into
 * the app is simulated by invoking a registered JavaScript interface method through reflection.
 */
package com.syvavia.common.security;

import static com.syvavia.Screens.assertOpened;
import static com.syvavia.Screens.idle;
import static com.syvavia.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.syvavia.api.Regions;
import com.syvavia.auth.dto.RegionEndpoint;
import com.syvavia.common.intent.OpenSecureWebView;
import com.syvavia.core.model.auth.AuthRegion;
import com.syvavia.eko.intent.OpenChangePasswordWebViewIntent;
import com.syvavia.eko.R;
import com.syvavia.login.ChangePasswordWebViewActivity;
import com.syvavia.register.AuthenticateWebViewActivity;
import com.syvavia.register.intent.AuthenticateWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Assumes every screen under test keeps its WebView under R.id.webView; otherwise the cast
     * gets null and shadowOf fails.
     */
    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void secureWebViewLoadsWithHeadersAndFinishesAtTheDoneUrl() {
        SecureWebViewActivity screen = open(new OpenSecureWebView(context).withUrl("https://help.example/start")
                .withTitle("Help").withDoneUrl("https://help.example/done").withEkoHeaders());
        ShadowWebView web = web(screen);
        assertEquals("https://help.example/start", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("android", headers.get("deviceType"));
        assertEquals("false", headers.get("logged_in"));
        assertEquals("Help", screen.getTitle().toString());

        // A page start at any other URL leaves the screen open, but a start at the done URL
        // finishes it with RESULT_OK even with a query string appended, so the match is not exact
        // equality.
        web.getWebViewClient().onPageStarted(screen.webView, "https://help.example/next", null);
        assertFalse(screen.isFinishing());
        web.getWebViewClient().onPageStarted(screen.webView, "https://help.example/done?ok=1", null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        Activity plain = open(new OpenSecureWebView(context).withUrl("https://help.example/plain"));
        // Both null and an empty map are accepted, since either means no extra headers were sent
        // when withEkoHeaders was not called.
        assertTrue(web(plain).getLastAdditionalHttpHeaders() == null || web(plain).getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void passwordAndSignInPagesOpenTheSameWay() {
        Activity password = open(new OpenChangePasswordWebViewIntent(context, "expired-token").withUrl("https://sso.example/pw"));
        assertOpened(ChangePasswordWebViewActivity.class, password);
        assertEquals("https://sso.example/pw", web(password).getLastLoadedUrl());
        // The expired-password token travels as an intent extra and is read back with the same
        // class's static getter.
        assertEquals("expired-token", OpenChangePasswordWebViewIntent.getPasswordExpireToken(password.getIntent()));

        // The regions list holds only the default region; read back from the intent it becomes a
        // RegionEndpoint that is both active and default and keeps the default config's http and
        // km endpoints.
        List<AuthRegion> regions = new ArrayList<>(Collections.singletonList(Regions.INSTANCE.def()));
        Activity signIn = open(new AuthenticateWebView(context).withUrl("https://sso.example/login").withRegions(regions));
        assertOpened(AuthenticateWebViewActivity.class, signIn);
        assertEquals("https://sso.example/login", web(signIn).getLastLoadedUrl());
        RegionEndpoint region = AuthenticateWebView.getRegions(signIn.getIntent()).get(0);
        assertTrue(region.isActive() && region.isDefault());
        assertEquals("https://tenant-h1.example", region.getConfig().getHttp());
        assertEquals("https://tenant.km.example", region.getConfig().getKm());
    }

    @Test
    public void authRequiredPageForcesRedirectModeAndSendsTheToken() throws Exception {
        AuthRequiredWebViewActivity screen = Robolectric.buildActivity(AuthRequiredWebViewActivity.class,
                AuthRequiredWebViewActivity.Companion.newIntent(context, "https://app.example/p?a=1&mode=popup&b=2", "tok")).setup().get();
        ShadowWebView web = web(screen);
        // The mode parameter is rewritten in place and its neighbours keep their order, for
        // example "a=1&mode=popup&b=2" becomes "a=1&mode=redirect&b=2", and the token is sent as
        // "Bearer tok".
        assertEquals("https://app.example/p?a=1&mode=redirect&b=2", web.getLastLoadedUrl());
        assertEquals("Bearer tok", web.getLastAdditionalHttpHeaders().get("Authorization"));

        // Calls close on the object registered under "AndroidBridge" the way page script would;
        // idle lets the finish posted by that call run.
        Object bridge = web.getJavascriptInterface("AndroidBridge");
        bridge.getClass().getMethod("close").invoke(bridge);
        idle();
        assertTrue(screen.isFinishing());

        Activity noToken = Robolectric.buildActivity(AuthRequiredWebViewActivity.class,
                AuthRequiredWebViewActivity.Companion.newIntent(context, "https://app.example/p", "")).setup().get();
        // When the URL has no mode parameter, "?mode=redirect" is appended, and an empty token
        // sends no Authorization header at all.
        assertEquals("https://app.example/p?mode=redirect", web(noToken).getLastLoadedUrl());
        assertFalse(web(noToken).getLastAdditionalHttpHeaders() != null
                && web(noToken).getLastAdditionalHttpHeaders().containsKey("Authorization"));
        // The toolbar home item also finishes the screen.
        shadowOf(noToken).clickMenuItem(android.R.id.home);
        assertTrue(noToken.isFinishing());
    }
}
