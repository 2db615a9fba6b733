/*
 * Robolectric tests of what the client reports about the device, its request headers and its
 * invite link, all read from the test app's shared preferences and build values. The tests change
 * global state, so the session endpoint is reset in finally, and preference writes use commit,
 * which finishes before it returns.
 */
package com.syvavia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syvavia.common.Settings;
import com.syvavia.contacts.invite.GetCompanyCodeUC;
import com.syvavia.contacts.invite.InviteContactsViewModel;
import com.syvavia.core.domain.url.UrlInviteWorkspace;
import com.syvavia.data.preferences.EkoSharedPreferences;
import com.syvavia.eko.Utils.UniqueIdGenerator;
import com.syvavia.services.push.PushNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "en")
    public void clientPropertiesDescribeDeviceBuildAndPush() {
        EkoClientProperties properties = new EkoClientProperties();
        assertEquals("android", properties.deviceType());
        assertEquals(Build.BRAND + " " + Build.MODEL, properties.deviceModel());
        // Device name is the model with each space turned into a plus; for example, brand "B" and
        // model "M 2" give "B M 2" and then "B+M+2".
        assertEquals(properties.deviceModel().replace(' ', '+'), properties.deviceName());
        assertEquals(UniqueIdGenerator.getID(context), properties.deviceId());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), properties.androidApi());
        assertEquals("en", properties.language());
        // Only the fcm id has a provider, so a lookup of sns is absent while the client still
        // reports fcm.
        assertFalse(PushNotification.getProvider("sns").isPresent());
        assertEquals("fcm", properties.pushProvider());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), properties.pushToken());
        assertFalse(properties.pushToken().isEmpty());

        assertEquals("https://tenant-h1.example", properties.defaultHttpEndpoint());
        // The session endpoint overrides the default while it is set, and setting it back to null
        // in finally keeps the override from leaking into other tests.
        EkoClientProperties.setSessionHttpEndpoint("https://session.example");
        try {
            assertEquals("https://session.example", properties.defaultHttpEndpoint());
        } finally {
            EkoClientProperties.setSessionHttpEndpoint(null);
        }
    }

    @Test
    public void headersFollowTheStoredSession() {
        assertEquals("", EkoHttpHeader.TOKEN_HEADER.getValue());
        assertEquals("false", EkoHttpHeader.LOGGED_IN.getValue());
        // The token is read back through this stored preference key and the user id through
        // EkoSharedPreferences, so both headers change without any login call.
        context.getSharedPreferences(Settings.sharedPreferencesAlias, Context.MODE_PRIVATE).edit()
                .putString("com.ekocustom.cpall.access.token", "token-1").commit();
        EkoSharedPreferences.myUserId().set("user-1");
        assertEquals("token-1", EkoHttpHeader.TOKEN_HEADER.getValue());
        assertEquals("true", EkoHttpHeader.LOGGED_IN.getValue());
        assertEquals("user-1", EkoHttpHeader.USER_ID.getValue());
        assertEquals("x-eko-access-token", EkoHttpHeader.TOKEN_HEADER.getKey());
    }

    @Test
    public void inviteUrlIsBuiltFromTheStoredCompanyCode() {
        InviteContactsViewModel model = new InviteContactsViewModel(new UrlInviteWorkspace(), new GetCompanyCodeUC());
        // With no stored company code, the invite URL stream ends in NoSuchElementException, and
        // awaitTerminalEvent returns true once the stream ends.
        assertTrue(model.getInviteUrl().test().awaitTerminalEvent());
        model.getInviteUrl().test().assertError(NoSuchElementException.class);

        context.getSharedPreferences(Settings.sharedPreferencesAlias, Context.MODE_PRIVATE).edit()
                .putString("com.ekocustom.cpall.company.code", "AB C").commit();
        // The stored code is percent-encoded, so its space becomes %20, and lang comes from the
        // default locale's language.
        model.getInviteUrl().test().assertValue(
                "https://invite?companyCode=AB%20C&lang=" + Locale.getDefault().getLanguage());
    }
}
