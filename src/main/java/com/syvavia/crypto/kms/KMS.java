/*
 * Manages a three-level AES key hierarchy and uses it to encrypt text. A 16-byte IV is created
 * once and kept in shared preferences. A master key is derived from the device id and the
 * package's first install time, with that IV as salt. A key-encryption key (KEK) is stored under
 * the master key in its own Realm, and each data-encryption key (DEK) is stored by id under the
 * KEK. encrypt and decrypt fetch a DEK by id, run AES/CBC and Base64-encode the result. The
 * singleton's two caches hold plain keys and decrypted texts until clearCache runs.
 */
package com.syvavia.crypto.kms;

import android.content.Context;
import android.util.Base64;

import com.syvavia.App.Eko;
import com.syvavia.crypto.PinLock;
import com.syvavia.eko.BuildConfig;
import com.syvavia.eko.Utils.RealmUtil;
import com.syvavia.eko.Utils.UniqueIdGenerator;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class KMS {

  @SuppressWarnings("unused")
  private static final String TAG = "KMS";
  private static final String KEY_ALGORITHM = "AES";
  private static final String IV_STORE_KEY = "com.ekocustom.cpall.kms.init.vector";
  /**
   * Must stay above STATIC_KEY, because static initializers run in textual order and initMek reads
   * INIT_VECTOR; if the two were swapped, initMek would see null. Both run at class load and call
   * Eko.get(), so the application context must exist by then.
   */
  private static final byte[] INIT_VECTOR = initIv();
  private static final byte[] STATIC_KEY = initMek();
  private static final String CHARSET_UTF_8 = "utf-8";
  private static final int DEFAULT_KEY_LENGTH_IN_BIT = 256;
  /**
   * 256 / 8 = 32 bytes.
   */
  private static final int DEFAULT_KEY_LENGTH_IN_BYTE = DEFAULT_KEY_LENGTH_IN_BIT / Byte.SIZE;

  private static final KMS INSTANCE = new KMS();

  /**
   * Holds plain keys by DEK id, and the KEK under the fixed entry "kek", so DEK ids share a
   * namespace with that entry.
   */
  private final ConcurrentHashMap<String, byte[]> mKeyCache;
  /**
   * Decrypted texts keyed by key + "/" + ciphertext; entries stay until clearCache.
   */
  private final ConcurrentHashMap<String, String> mTextCache;

  /**
   * Writes a newly generated KEK to the key Realm, but a KEK already cached in mKeyCache is not
   * refreshed by this.
   */
  public static void initialize(Context context) {
    get().initKek();
  }

  public static KMS get() {
    return INSTANCE;
  }

  public KMS() {
    mKeyCache = new ConcurrentHashMap<>();
    mTextCache = new ConcurrentHashMap<>();
  }

  /**
   * After clearing, the next getKek or getDek reads and decrypts from the Realm again.
   */
  public void clearCache() {
    mKeyCache.clear();
    mTextCache.clear();
  }

  /**
   * Keys live in a separate "key.realm" file; a schema change deletes it, and with it every stored
   * KEK and DEK row.
   */
  public static RealmConfiguration getRealmConfig() {
    return new RealmConfiguration.Builder()
        .name("key.realm")
        .deleteRealmIfMigrationNeeded()
        .build();
  }

  /**
   * Returns 0 if the package lookup throws, which then contributes the hex string "0" to the
   * derived key.
   */
  private static long getFirstInstallTime(Context context){
    long firstInstallTime = 0L;
    try {
      android.content.pm.PackageManager pm = context.getPackageManager();
      android.content.pm.PackageInfo packageInfo = pm.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
      firstInstallTime = packageInfo.firstInstallTime;
    } catch (Exception e) {
       Timber.e(e,"getFirstInstallTime");
    }
    return firstInstallTime;
  }

  private static byte[] initMek() {
    try {
      // The master key is derived from the device id and the install time, salted with the stored IV.
      String androidId = UniqueIdGenerator.getID(Eko.get());
      // Written as lowercase hex with no padding, for example 255 becomes "ff".
      String appInstalledDateTime = Long.toHexString(getFirstInstallTime(Eko.get()));
      String pinStr =  androidId + appInstalledDateTime;
      char[] pin = pinStr.toCharArray();
      return PinLock.genKey(pin, INIT_VECTOR);
    }
    catch (Exception e) {
      Timber.e(e, "initMek error");

      return PinLock.genKey(PinLock.DEFAULT_PIN, INIT_VECTOR);
    }
  }


  /**
   * Returns the shared array itself, so callers must not modify it.
   */
  public static byte[] getMek() {
    return STATIC_KEY;
  }

  /**
   * Encrypts the text under the DEK of key and returns it in Base64. On failure it logs and returns
   * the text unchanged.
   */
  public String encrypt(String key, String source) {
    try {
      // A null source throws inside the try block, so null is returned.
      return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, getDek(key), source.getBytes(CHARSET_UTF_8)),
          Base64.NO_WRAP);
    } catch (Exception e) {
      Timber.e(e, "encrypt error");
      return source;
    }
  }

  /**
   * Decrypts what encrypt gave under the same key, caching the text. On failure it logs and returns
   * the input unchanged.
   */
  public String decrypt(String key, String encrypted) {
    String cacheKey = key + "/" + encrypted;
    String cached = mTextCache.get(cacheKey);
    // A cache hit skips the key lookup entirely, so the same text keeps being returned for this
    // pair until clearCache runs.
    if (cached != null) {
      return cached;
    }
    try {
      String text = new String(cipher(Cipher.DECRYPT_MODE, getDek(key), Base64.decode(encrypted, Base64.NO_WRAP)),
          CHARSET_UTF_8);
      mTextCache.put(cacheKey, text);
      return text;
    } catch (Exception e) {
      Timber.e(e, "decrypt error");
      return encrypted;
    }
  }

  private static RealmUtil.BetterTransaction getInitKekTransaction() {
    return new RealmUtil.BetterTransaction() {
      @Override
      public void execute(Realm realm) throws Exception {
        realm.copyToRealmOrUpdate(newKek());
      }
    };
  }

  private void initKek() {
    RealmUtil.executeTransaction(getRealmConfig(), getInitKekTransaction());
  }

  /**
   * Produces an unsaved KEK row; the caller must persist it, as getInitKekTransaction does.
   */
  public static KEK newKek() throws GeneralSecurityException {
    byte[] secretKey = genKey(DEFAULT_KEY_LENGTH_IN_BIT);
    String encryptedKey = encryptKey(getMek(), secretKey);
    KEK kek = new KEK();
    kek.setEncryptedKey(encryptedKey);
    kek.setCreated(System.currentTimeMillis());
    return kek;
  }

  /**
   * If no KEK is stored, this call creates one and returns it. It returns null only when no KEK
   * could be stored or read, so callers must handle null.
   */
  public byte[] getKek() {
    if (mKeyCache.containsKey("kek")) {
      return mKeyCache.get("kek");
    }
    Realm realm = null;
    try {
      realm = Realm.getInstance(getRealmConfig());
      KEK kek = realm.where(KEK.class).findFirst();
      if (kek != null) {
        byte[] decryptedKek = decryptKey(getMek(), kek.getEncryptedKey());
        mKeyCache.put("kek", decryptedKek);
        return decryptedKek;
      }
      else {
        // The KEK is written in its own transaction; the still-open realm is then queried again
        // and, if a row exists, the recursive call decrypts and caches it through the first
        // branch.
        RealmUtil.executeTransaction(getRealmConfig(), getInitKekTransaction());
        return realm.where(KEK.class).findFirst() != null ? getKek() : null;
      }
    }
    catch (Exception e) {
      // Any failure, including opening the Realm, yields null.
      Timber.e(e,"");
      return null;
    }
    finally {
      if (realm != null && !realm.isClosed()) {
        realm.close();
      }
    }
  }

  /**
   * The plain key is cached before the caller persists the row.
   */
  public DEK newDek(String dekId, byte[] kek, byte[] dek) throws GeneralSecurityException {
    String encryptedDek = encryptKey(kek, dek);
    DEK result = new DEK();
    result.setId(dekId);
    result.setEncryptedKey(encryptedDek);
    mKeyCache.put(dekId, dek);
    return result;
  }

  public byte[] getDek(String dekId) {
    return getDek(dekId, DEFAULT_KEY_LENGTH_IN_BIT);
  }

  public byte[] getDek(String dekId, int keyLengthInBit) {
    if (mKeyCache.containsKey(dekId)) {
      return mKeyCache.get(dekId);
    }

    Realm realm = null;
    try {
      realm = Realm.getInstance(getRealmConfig());
      DEK dek = realm.where(DEK.class).equalTo("id", dekId).findFirst();
      byte[] dekKey;
      if (dek != null) {
        // If getKek returns null, building the key spec throws and control goes to the catch
        // block.
        dekKey = decryptKey(getKek(), dek.getEncryptedKey());
      }
      else {
        dekKey = genKey(keyLengthInBit);
        DEK newDek = newDek(dekId, getKek(), dekKey);
        // The write uses the same realm instance, so the catch block can cancel it if the commit
        // fails.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(newDek);
        realm.commitTransaction();
      }
      // Both branches cache the plain key, so later calls for this id skip the Realm.
      mKeyCache.put(dekId, dekKey);
      return dekKey;
    }
    catch (Exception exception) {
      Timber.e(exception, "getDek() error");
      // Rolls back only if a transaction was opened, which happens only in the new-key branch.
      if (realm != null && realm.isInTransaction()) {
        realm.cancelTransaction();
      }
      return Arrays.copyOf(getMek(), keyLengthInBit / Byte.SIZE);
    }
    finally {
      if (realm != null && !realm.isClosed()) {
        realm.close();
      }
    }
  }

  /**
   * Asks KeyGenerator for an AES key of the given size, for example 256 bits gives a 32-byte
   * encoded key.
   */
  private static byte[] genKey(int keyLengthInBit) {
    SecureRandom random = new SecureRandom();
    try {
      KeyGenerator generator = KeyGenerator.getInstance(KEY_ALGORITHM);
      generator.init(keyLengthInBit, random);
      return generator.generateKey().getEncoded();
    }
    catch (Exception e) {
      Timber.e(e,"Error genKey");
      return new byte[keyLengthInBit / Byte.SIZE];
    }
  }

  /**
   * For a 32-byte key, PKCS5 adds a full 16-byte block, giving 48 bytes of ciphertext and 64
   * Base64 characters.
   */
  public static String encryptKey(byte[] kek, byte[] dek) throws GeneralSecurityException {
    return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, kek, dek), Base64.NO_WRAP);
  }

  public static byte[] decryptKey(byte[] kek, String dek) throws GeneralSecurityException {
    return cipher(Cipher.DECRYPT_MODE, kek, Base64.decode(dek, Base64.NO_WRAP));
  }

  /**
   * Returns an initialized cipher that callers can use for streaming; unlike cipher(), it uses the
   * stored INIT_VECTOR as the IV.
   */
  public static Cipher getImageCipher(int mode, byte[] dek) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(dek, KMS.KEY_ALGORITHM), new IvParameterSpec(INIT_VECTOR));
    return cipher;
  }

  private static byte[] cipher(int mode, byte[] key, byte[] plainBytes)
      throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(key, KMS.KEY_ALGORITHM),
        new IvParameterSpec(new byte[16]));
    return cipher.doFinal(plainBytes);
  }

  /**
   * Wraps the app's private preferences file and returns the single string entry that holds the
   * IV.
   */
  private static Preference<String> keyStore(Context context) {
    RxSharedPreferences rxPreferences = RxSharedPreferences.create(context.getSharedPreferences(
        "Eko.sharedPreferences",Context.MODE_PRIVATE));
    return rxPreferences.getString(IV_STORE_KEY);
  }

  private static byte[] initIv() {
    Preference<String>  iv = keyStore(Eko.get());
    if (!iv.isSet()) {
      SecureRandom random = new SecureRandom();
      // Sixteen bytes match the AES block size that IvParameterSpec requires in getImageCipher.
      byte[] vector = random.generateSeed(16);
      iv.set(Base64.encodeToString(vector, Base64.NO_WRAP));
      Timber.i("NEW iv: %s", iv.get());
      return vector;
    }
    else {
      // Decodes the stored value, so the IV, and with it the master key, stays the same across
      // launches while preferences persist.
      byte[] decoded = Base64.decode(iv.get(), Base64.NO_WRAP);
      Timber.i("OLD iv: %s", iv.get());
      return decoded;
    }
  }
}
