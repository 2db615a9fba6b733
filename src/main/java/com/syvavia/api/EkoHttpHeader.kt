/*
 * Defines header names and values for HTTP requests, covering device, app, locale, build and
 * session details. Most values are fixed once, when the enum is first initialized, while the last
 * three constants override value to read preferences instead.
 */
package com.syvavia.api

import android.os.Build
import com.syvavia.App.Eko
import com.syvavia.data.preferences.EkoSharedPreferences
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper
import com.syvavia.eko.BuildConfig
import com.syvavia.eko.Utils.UniqueIdGenerator
import java.util.Locale

/**
 * Open so constants can swap in a getter; their constructor argument is still evaluated once at
 * init.
 */
enum class EkoHttpHeader(val key: String, open val value: String) {
	DEVICE_TYPE("deviceType", "android"),
	DEVICE_MODEL("deviceModel", "${Build.BRAND} ${Build.MODEL}"),
	DEVICE_VERSION("deviceVersion", BuildConfig.VERSION_NAME),
	/**
	 * Needs the app context from Eko.get() to be ready when the enum first loads.
	 */
	DEVICE_ID("deviceId", UniqueIdGenerator.getID(Eko.get())),
	DEVICE_NAME("deviceName", Build.DEVICE),
	APP_ID("appId", "com.example.tenantapp"),
	LANGUAGE("deviceLanguage", Locale.getDefault().language),
	PDF_LANGUAGE("language", Locale.getDefault().language),
	/**
	 * All three language headers keep the locale read at init, so a later locale change is not
	 * reflected.
	 */
	HTTP_ACCEPT_LANGUAGE("Accept-Language", Locale.getDefault().language),

	// extra
	GIT_COMMIT_HASH("git_commit_hash", BuildConfig.GIT_COMMIT_HASH),
	GIT_BRANCH("git_branch", BuildConfig.GIT_BRANCH),
	REALM_VERSION("realm_version", "10.19.0"),
	ANDROID_VERSION("android_version", Build.VERSION.RELEASE),
	ANDROID_API("android_api", "${Build.VERSION.SDK_INT}"),
	DEVICE("device", Build.DEVICE),
	DEVICE_PRODUCT("device_product", Build.PRODUCT),

	// values re-read from preferences on every access
	TOKEN_HEADER("x-eko-access-token", EkoSharedPreferencesSingleWrapper.accessToken()) {
		override val value: String get() = EkoSharedPreferencesSingleWrapper.accessToken()
	},
	LOGGED_IN("logged_in", EkoSharedPreferences.myUserId().isSet.toString()) {
		override val value: String get() = EkoSharedPreferences.myUserId().isSet.toString()
	},
	USER_ID("user_id", EkoSharedPreferencesSingleWrapper.myUserId()) {
		override val value: String get() = EkoSharedPreferencesSingleWrapper.myUserId()
	};
}
