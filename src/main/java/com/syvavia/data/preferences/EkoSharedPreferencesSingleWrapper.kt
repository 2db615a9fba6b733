/*
 * Each function reads its preference afresh on every call; no value is cached here.
 */
package com.syvavia.data.preferences

import com.syvavia.App.Eko
import com.syvavia.crypto.PinLock
import com.syvavia.eko.BuildConfig

/**
 * Plain String reads of the stored settings; a missing value reads as "".
 */
object EkoSharedPreferencesSingleWrapper {
    private const val KEY_ACCESS_TOKEN = "com.ekocustom.cpall.access.token"
    private const val KEY_SERVER_HTTP_URL = "com.ekocustom.cpall.server.http.url"

    fun accessToken(): String = EkoSharedPreferences.preferences().getString(KEY_ACCESS_TOKEN).get().orEmpty()

    fun myUserId(): String = EkoSharedPreferences.myUserId().get().orEmpty()

    /**
     * When no URL is stored, BuildConfig.EKO_HTTP_BASE_URL is returned. ImageUtil builds image
     * URLs from this value.
     */
    fun serverHttpUrl(): String =
        EkoSharedPreferences.preferences().getString(KEY_SERVER_HTTP_URL, BuildConfig.EKO_HTTP_BASE_URL).get().orEmpty()

    /**
     * Unlike the other functions, this reads PinLock's own key store, not the preferences file
     * above.
     */
    fun pinLockKey(): String = PinLock.keyStore(Eko.get()).get().orEmpty()
}
