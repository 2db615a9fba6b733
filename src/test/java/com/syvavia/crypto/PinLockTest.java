/*
 * Checks PinLock's key handling and its stored settings. genKey derives a key from pin characters
 * and a salt, RealmEncryption wraps a random realm key under it into a string and unwraps it back,
 * and PinLock keeps an in-memory realm key only when it has the accepted length. The per-context
 * settings wrong count, waiting time, pin enabling and fingerprint error are written with setters
 * and read back through getters whose results are unwrapped with get().
 */
package com.syvavia.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvavia.App.Eko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    private final Context context = Eko.get();

    @Test
    public void realmKeyIsWrappedUnderThePinKey() throws Exception {
        byte[] realmKey = RealmEncryption.initKey();
        // initKey yields 32 random bytes; the same pin and salt give the same derived bytes, while
        // another pin gives different ones.
        assertEquals(32, realmKey.length);
        byte[] pinKey = PinLock.genKey("123456".toCharArray(), new byte[]{1, 2});
        assertArrayEquals(pinKey, PinLock.genKey("123456".toCharArray(), new byte[]{1, 2}));
        assertFalse(Arrays.equals(pinKey, PinLock.genKey("654321".toCharArray(), new byte[]{1, 2})));

        String wrapped = RealmEncryption.encryptKey(pinKey, realmKey);
        // Unwrapping with the same pin key restores the exact realm key bytes.
        assertArrayEquals(realmKey, RealmEncryption.decryptKey(pinKey, wrapped));
        assertEquals(RealmEncryption.REALM_1, RealmEncryption.realmFile(context).get());
    }

    @Test
    public void onlyRealmKeysOfTheRightLengthAreKept() throws Exception {
        // Reads the private static nullRealmKey through reflection so the test can pass that exact
        // array and later compare by identity.
        Field nullKeyField = PinLock.class.getDeclaredField("nullRealmKey");
        nullKeyField.setAccessible(true);
        byte[] nullKey = (byte[]) nullKeyField.get(null);

        byte[] key = RealmEncryption.initKey();
        PinLock.setRealmKey(key);
        assertTrue(PinLock.hasRealmKey());
        assertArrayEquals(key, PinLock.getRealmKey());
        // A 16-byte key is ignored and the earlier 32-byte key stays in place.
        PinLock.setRealmKey(new byte[16]);
        assertArrayEquals(key, PinLock.getRealmKey());
        PinLock.setRealmKey(nullKey);
        assertFalse(PinLock.hasRealmKey());
        // Setting the sentinel makes hasRealmKey false, and getRealmKey returns that very array
        // instance.
        assertSame(nullKey, PinLock.getRealmKey());
    }

    @Test
    public void pinSettingsAreKept() {
        assertFalse(PinLock.isEnabled());
        PinLock.keyStore(context).set("wrapped-pin-key");
        // isEnabled turns true as soon as the key store holds any value.
        assertTrue(PinLock.isEnabled());

        PinLock.addWrongCount(context);
        PinLock.addWrongCount(context);
        // Each addWrongCount adds one, so two calls from a fresh state read back as 2.
        assertEquals(2, (int) PinLock.getWrongCount(context).get());
        PinLock.setWaitingTime(context, 30_000L);
        assertEquals(30_000L, (long) PinLock.getWaitingTime(context).get());
        assertFalse(PinLock.getEnablePin(context).get());
        PinLock.setEnablePin(context, true);
        assertTrue(PinLock.getEnablePin(context).get());
        PinLock.setFingerprintError(context, true);
        assertTrue(PinLock.getFingerprintError(context).get());
    }
}
