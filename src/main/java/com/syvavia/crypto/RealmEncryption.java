/*
 * Generates, encrypts and decrypts the Realm database key. initKey draws a random 256-bit AES key,
 * and encryptKey encrypts it under a pin-derived key with AES/CBC/PKCS5Padding, returning Base64
 * without line breaks for the String preference from keyStore. decryptKey reverses both steps.
 * realmFile holds which realm file name is in use and defaults to REALM_1.
 */
package com.syvavia.crypto;

import android.content.Context;
import android.util.Base64;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class RealmEncryption {
    private static final String KEY_STORE_KEY = "com.ekocustom.cpall.realm.encryption.key";
    private static final String KEY_ALGORITHM = "AES";
    private static final String REALM_FILE_KEY = "com.ekocustom.cpall.realm.file.name";
    public static final int KEY_LEN_IN_BIT = 256;
    /**
     * 256 / 8 = 32 bytes, the only length PinLock.setRealmKey accepts.
     */
    public static final int KEY_LEN_IN_BYTE = KEY_LEN_IN_BIT / 8;
    public static final String REALM_1 = "r1.realm";
    public static final String REALM_2 = "r2.realm";

    public static Preference<String> keyStore(Context context){
        return RxSharedPreferences.create(context.getSharedPreferences("Eko.sharedPreferences",
                Context.MODE_PRIVATE)).getString(KEY_STORE_KEY);
    }

    public static Preference<String> realmFile(Context context){
        return RxSharedPreferences.create(context.getSharedPreferences("Eko.sharedPreferences",
                Context.MODE_PRIVATE)).getString(REALM_FILE_KEY, REALM_1);
    }

    public static byte[] initKey(){
        SecureRandom secureRandom = new SecureRandom();
        try {
            KeyGenerator keyGenerator= KeyGenerator.getInstance(KEY_ALGORITHM);
            keyGenerator.init(KEY_LEN_IN_BIT, secureRandom);
            return  keyGenerator.generateKey().getEncoded();
        }catch (Exception e){
            Timber.e(e, "");
            // The empty array returned on failure has length 0, not 32, so PinLock.setRealmKey
            // ignores it.
            return  new byte[0];
        }
    }

    public static String encryptKey(byte[] pinLockKey, byte[] realmKey) throws GeneralSecurityException {
        // NO_WRAP keeps the string on one line and matches the flag decryptKey passes to
        // Base64.decode.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, pinLockKey, realmKey), Base64.NO_WRAP);
    }

    public static byte[] decryptKey(byte[] pinLockKey, String realmKey) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE, pinLockKey, Base64.decode(realmKey, Base64.NO_WRAP));
    }

    private static byte[] cipher(int mode, byte[] pinLockKey, byte[] realmKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // pinLockKey must be a valid AES key length; PinLock.genKey yields 32 bytes. Both modes
        // build the same 16-byte IV, so decryption undoes encryption without an IV being stored
        // alongside.
        cipher.init(mode, new SecretKeySpec(pinLockKey, KEY_ALGORITHM), new IvParameterSpec(new byte[16]));
        // PKCS5 padding adds a full block to a 32-byte key, giving 48 bytes, which encode to 64
        // Base64 characters. Decrypting with the wrong pin key usually fails the padding check and
        // throws a GeneralSecurityException.
        return cipher.doFinal(realmKey);
    }
}
