/*
 * Checks KMS, which keeps per-id data keys in its own Realm store and uses them for text and image
 * encryption. A data key is made on first request for an id and must come back unchanged after
 * clearCache and from a new KMS instance, which shows it is persisted. Two tests alter shared
 * state, the Realm static REALMS map and the stored KEK, and restore it in a finally block so
 * later tests see it unchanged. The last test checks that a transaction that throws keeps none of
 * its writes.
 */
package com.syvavia.crypto.kms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.syvavia.eko.Utils.RealmUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class KMSTest {

    @Test
    public void dataKeysAreKeptWrappedAndReadBack() {
        KMS kms = KMS.get();
        byte[] key = kms.getDek("thread-1");
        assertEquals(32, key.length);
        // Clearing the cache forces the next getDek to read from the store, and the same 32 bytes
        // come back; another id gets a different key.
        kms.clearCache();
        assertArrayEquals(key, kms.getDek("thread-1"));
        assertArrayEquals(key, new KMS().getDek("thread-1"));
        assertFalse(Arrays.equals(key, kms.getDek("thread-2")));
    }

    @Test
    public void textAndImagesAreEncryptedUnderADataKey() throws Exception {
        KMS kms = KMS.get();
        String secret = kms.encrypt("thread-1", "hello");
        assertNotEquals("hello", secret);
        assertEquals("hello", new KMS().decrypt("thread-1", secret));
        // Input that is not base64 is returned as it is rather than raising an error.
        assertEquals("not base64!", kms.decrypt("thread-1", "not base64!"));

        byte[] dek = kms.getDek("image-1");
        // An encrypt cipher and a decrypt cipher from getImageCipher with the same data key
        // round-trip the bytes.
        byte[] sealed = KMS.getImageCipher(Cipher.ENCRYPT_MODE, dek).doFinal("pixels".getBytes(StandardCharsets.UTF_8));
        byte[] opened = KMS.getImageCipher(Cipher.DECRYPT_MODE, dek).doFinal(sealed);
        assertEquals("pixels", new String(opened, StandardCharsets.UTF_8));
    }

    @Test
    public void theFirstDataKeyMadeWithoutAKekIsStoredAndKept() throws Exception {
        Field realms = Realm.class.getDeclaredField("REALMS");
        realms.setAccessible(true);
        Map<String, Object> stores = (Map<String, Object>) realms.get(null);
        // Removes the entry for the KMS realm file from Realm's static REALMS map, keyed by file
        // name, for the length of the try block.
        Object keys = stores.remove(KMS.getRealmConfig().getRealmFileName());
        try {
            byte[] dek = new KMS().getDek("thread-first");
            // The key made in this state must differ from the first 32 bytes of getMek and must be
            // returned again by a later KMS instance.
            assertFalse(Arrays.equals(Arrays.copyOf(KMS.getMek(), 32), dek));
            assertArrayEquals(dek, new KMS().getDek("thread-first"));
        } finally {
            stores.put(KMS.getRealmConfig().getRealmFileName(), keys);
        }
    }

    @Test
    public void aWrongKekFallsBackToTheMasterKey() {
        Realm realm = Realm.getInstance(KMS.getRealmConfig());
        KEK kek = realm.where(KEK.class).findFirst();
        realm.close();
        String good = kek.getEncryptedKey();
        try {
            // With the stored KEK's value replaced, getDek returns the first 32 bytes of getMek;
            // the good value is put back in finally, after which getKek gives 32 bytes.
            kek.setEncryptedKey("AAAA");
            assertArrayEquals(Arrays.copyOf(KMS.getMek(), 32), new KMS().getDek("thread-wrong-kek"));
        } finally {
            kek.setEncryptedKey(good);
        }
        assertEquals(32, new KMS().getKek().length);
    }

    @Test
    public void aFailedTransactionKeepsNothing() {
        // The test does not catch the exception, so it passes only if executeTransaction does not
        // rethrow, and the copied row must not remain.
        RealmUtil.executeTransaction(KMS.getRealmConfig(), realm -> {
            DEK dek = new DEK();
            dek.setId("half-written");
            realm.copyToRealmOrUpdate(dek);
            throw new IllegalStateException("disk full");
        });
        Realm realm = Realm.getInstance(KMS.getRealmConfig());
        assertEquals(null, realm.where(DEK.class).equalTo("id", "half-written").findFirst());
        realm.close();
    }
}
