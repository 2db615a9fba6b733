/*
 * Holds the app's pin-lock state. genKey derives a 256-bit key from a PIN with PBKDF2, and the
 * class keeps the in-memory Realm encryption key. It stores the pin key, wrong-attempt count,
 * waiting time, enable flag and fingerprint-error flag in the "Eko.sharedPreferences" file.
 * recheckWithRequestCode and recheckWithActivity share a boolean intent extra keyed by TAG: the
 * first sets it to false for ignored request codes, and the second reads it, defaulting to true. A
 * false extra must therefore be set before recheckWithActivity runs, or it has no effect.
 */
package com.syvavia.crypto;

import android.app.Activity;
import android.content.Context;

import com.syvavia.common.intent.FileProviderIntent;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.eko.Activities.BaseActivity;
import com.syvavia.eko.Activities.BaseActivityV2;
import com.syvavia.eko.Activities.BaseComposeActivity;
import com.syvavia.eko.intent.PinLockVerifyIntentV2;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.common.collect.ImmutableList;

import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import timber.log.Timber;

public class PinLock {
    public static final String TAG = "PinLock";
    private static final String PREFERENCE_KEY = "com.ekocustom.cpall.pin.lock";
    private static final String PREFERENCE_KEY2 = "com.ekocustom.cpall.pin.lock2";
    private static final String PREFERENCE_KEY_COUNT = "com.ekocustom.cpall.pin.lock.count";
    private static final String PREFERENCE_KEY_TIME = "com.ekocustom.cpall.pin.lock.time";
    private static final String PREFERENCE_ENABLE_KEY = "com.ekocustom.cpall.pin.lock.enable";
    private static final String PREFERENCE_ERROR_FINGERPRINT = "com.ekocustom.cpall.pin.lock.enablefingerprint";
    private static final int KEY_LENGTH_IN_BIT = 256;
    public final static char[] DEFAULT_PIN = {'1', '2', '3', '4'};
    public static final byte[] DEFAULT_SALT = new byte[1];
    private static final byte[] nullRealmKey = new byte[0];
    /**
     * Volatile so a key set on one thread is seen by others. It starts as the nullRealmKey
     * sentinel, which stands for "no key loaded".
     */
    private static volatile byte[] realmKey = nullRealmKey;
    // Request codes whose results must not trigger the pin lock screen
    private static ImmutableList<Integer> requestCodeIgnorePinlock;
    /**
     * The verification screen is launched with this code, so its result comes back to the
     * launching activity under it.
     */
    public static final int REQUEST_CODE = 13838;
    static {
        requestCodeIgnorePinlock = ImmutableList
                .<Integer>builder()
                .add(1)
                .add(9)
                .add(10)
                .add(FileProviderIntent.REQUEST_CODE)
                .add(1)
                .add(2)
                .add(4)
                .add(5)
                .add(7)
                .add(8)
                .add(10)
                .add(11)
                .add(12)
                .add(13)
                .add(16)
                .add(17)
                .build();
    }

    public static byte[] genKey(char[] pin, byte[] salt){
        byte[] key;
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // 1000 PBKDF2 iterations with a 256-bit output give a 32-byte key, which matches
            // RealmEncryption.KEY_LEN_IN_BYTE and so fits the AES cipher there.
            KeySpec keySpec = new PBEKeySpec(pin, salt, 1000, KEY_LENGTH_IN_BIT);
            key = keyFactory.generateSecret(keySpec).getEncoded();
        }catch (Exception e){
            Timber.e(e, TAG);
            // On any failure the error is logged and an array of the normal 32-byte length is
            // returned, so callers always get a key of the expected size.
            key = new byte[KEY_LENGTH_IN_BIT / 8];
        }
        return key;
    }

    public static Preference<String> keyStore(Context context){
        return RxSharedPreferences.create(context.getSharedPreferences("Eko.sharedPreferences",
                Context.MODE_PRIVATE)).getString(PREFERENCE_KEY);
    }

    public static boolean hasRealmKey(){
        // Compares by reference, so only the sentinel instance itself counts as "no key".
        return realmKey != nullRealmKey;
    }

    public static byte[] getRealmKey(){
        return realmKey;
    }

    public static void setRealmKey(byte[] key){
        // Only the sentinel instance clears the key. Any other array must be exactly 32 bytes;
        // null or wrong-length input is ignored and the previous key stays in place.
        if(nullRealmKey == key){
            realmKey = nullRealmKey;
        }
        else if(key != null && key.length == RealmEncryption.KEY_LEN_IN_BYTE){
            // Copies the bytes so later writes to the caller's array cannot change the stored key.
            byte[] newKey = new byte[RealmEncryption.KEY_LEN_IN_BYTE];
            System.arraycopy(key, 0, newKey, 0, RealmEncryption.KEY_LEN_IN_BYTE);
            realmKey = newKey;
        }
    }

    public static Preference<Integer> getWrongCount(Context context) {
        return RxSharedPreferences.create(context.getSharedPreferences("Eko.sharedPreferences",
                Context.MODE_PRIVATE)).getInteger(PREFERENCE_KEY_COUNT, 0);
    }

    public static void addWrongCount(Context context) {
        int wrongCount = 0;
        // The null check avoids unboxing a null Integer. For example, a stored 2 is read and 3 is
        // written back.
        if (getWrongCount(context).get() != null) {
            wrongCount = getWrongCount(context).get();
        }

        // apply() commits the new count asynchronously, so it is visible in memory at once but
        // written to disk later.
        context.getSharedPreferences("Eko.sharedPreferences", Context.MODE_PRIVATE)
                .edit()
                .putInt(PREFERENCE_KEY_COUNT, wrongCount + 1)
                .apply();
    }

    public static Preference<Long> getWaitingTime(Context context) {
        return RxSharedPreferences.create(context.getSharedPreferences("Eko.sharedPreferences",
                Context.MODE_PRIVATE)).getLong(PREFERENCE_KEY_TIME, 0L);
    }

    public static void setWaitingTime(Context context, long timeLeft) {
        context.getSharedPreferences("Eko.sharedPreferences", Context.MODE_PRIVATE)
                .edit()
                .putLong(PREFERENCE_KEY_TIME, timeLeft)
                .apply();
    }

    public static Preference<Boolean> getEnablePin(Context context) {
        return RxSharedPreferences.create(context.getSharedPreferences("Eko.sharedPreferences",
                Context.MODE_PRIVATE)).getBoolean(PREFERENCE_ENABLE_KEY, false);
    }

    public static void setEnablePin(Context context, boolean isEnable) {
        context.getSharedPreferences("Eko.sharedPreferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(PREFERENCE_ENABLE_KEY, isEnable)
                .apply();
    }

    public static Preference<Boolean> getFingerprintError(Context context) {
        return RxSharedPreferences.create(context.getSharedPreferences("Eko.sharedPreferences",
                Context.MODE_PRIVATE)).getBoolean(PREFERENCE_ERROR_FINGERPRINT, false);
    }

    public static void setFingerprintError(Context context, boolean isError) {
        context.getSharedPreferences("Eko.sharedPreferences", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(PREFERENCE_ERROR_FINGERPRINT, isError)
                .apply();
    }

    public static void recheckWithRequestCode(Activity activity, int requestCode)
    {
        // Request codes in the ignore list set the TAG extra to false, which makes the next
        // recheckWithActivity skip the verification screen for this activity.
        if(!isPinLockSupportedForRequestedCode(requestCode))
        {
            activity.getIntent().putExtra(TAG, false);
        }
    }

    public static void recheckWithActivity(Activity activity)
    {
        // Gates on whether a pin lock key is stored in EkoSharedPreferencesSingleWrapper, not on
        // the getEnablePin preference.
        if(!isEnabled()){
            return;
        }

        // Requires both a supported activity type and an extra that is true or absent.
        if(activitySupportsPinLock(activity)
                && pinLockEnabledForActivity(activity))
        {
            // The TAG extra is dropped before launching, so later rechecks fall back to the
            // default of true.
            activity.getIntent().removeExtra(TAG);
            openVerificationScreen(activity);
        }
    }

    public static boolean isEnabled()
    {
        return !EkoSharedPreferencesSingleWrapper.INSTANCE.pinLockKey().isEmpty();
    }

    private static boolean activitySupportsPinLock(Activity activity)
    {
        // Only these three base activity types take part; any other activity never shows the lock.
        if (activity instanceof BaseActivity) {
            return true;
        } else if(activity instanceof BaseActivityV2)
        {
            return true;
        } else
            return activity instanceof BaseComposeActivity;


    }

    private static boolean pinLockEnabledForActivity(Activity activity)
    {
        // A missing extra counts as enabled.
        return activity.getIntent().getBooleanExtra(TAG, true);
    }

    private static void openVerificationScreen(Activity activity)
    {
        activity.startActivityForResult(
                new PinLockVerifyIntentV2(activity)
                        .putExtra("type", 4),
                REQUEST_CODE);
    }

    private static boolean isPinLockSupportedForRequestedCode(int requestCode)
    {
        // A membership test only, so each code's position in the list does not matter.
        return !requestCodeIgnorePinlock.contains(requestCode);
    }
}
