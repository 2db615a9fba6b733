/*
 * Answers the ClientProperties queries with device, build, locale, push and endpoint values,
 * reading most of them from Android Build, BuildConfig or the app context on each call. The push
 * provider id and token both come from push(), and the HTTP endpoint comes from the shared
 * companion field once a session has set it.
 */
package com.syvavia.api

import android.os.Build
import com.syvavia.App.Eko
import com.syvavia.core.ClientProperties
import com.syvavia.eko.BuildConfig
import com.syvavia.eko.Utils.NetUtil
import com.syvavia.eko.Utils.UniqueIdGenerator
import com.syvavia.services.push.PushNotification
import com.syvavia.services.push.PushProvider
import com.syvavia.services.push.fcm.FcmPushProvider
import okhttp3.CertificatePinner
import java.net.URLEncoder
import java.util.Locale

class EkoClientProperties : ClientProperties {

	override fun apiVersion(): String = BuildConfig.EKO_VERSION

	override fun appId(): String = "com.example.tenantapp"

	override fun deviceId(): String = UniqueIdGenerator.getID(Eko.get())

	override fun deviceModel(): String = "${Build.BRAND} ${Build.MODEL}"

	/**
	 * Encodes the brand-and-model string for URL use, so any space in it becomes '+'.
	 */
	override fun deviceName(): String = URLEncoder.encode(deviceModel(), "UTF8")

	override fun deviceType(): String = "android"

	override fun deviceVersion(): String = BuildConfig.VERSION_NAME

	override fun language(): String = Locale.getDefault().language

	override fun pushProvider(): String = push().id

	/**
	 * Blocks the calling thread until the provider's token stream emits its first value.
	 */
	override fun pushToken(): String = push().token.blockingFirst()

	override fun defaultHttpEndpoint(): String = sessionHttpEndpoint ?: "https://tenant-h1.example"

	override fun gitCommitHash(): String = BuildConfig.GIT_COMMIT_HASH

	override fun gitBranch(): String = BuildConfig.GIT_BRANCH

	override fun deviceProduct(): String = Build.PRODUCT

	override fun device(): String = Build.DEVICE

	override fun realmVersion(): String = "10.19.0"

	override fun androidVersion(): String = Build.VERSION.RELEASE

	override fun androidApi(): String = "${Build.VERSION.SDK_INT}"

	override fun certificatePinner(): CertificatePinner = NetUtil.getCertificatePinner()

	private fun push(): PushProvider {
		// Prefers the build's push provider; the FCM fallback is constructed on every call, even
		// when that provider exists.
		return PushNotification.getProvider(BuildConfig.EKO_PUSH_PROVIDER).or(FcmPushProvider(Eko.get()))
	}

	companion object {
		/**
		 * Volatile so an endpoint written on one thread is seen by defaultHttpEndpoint on another;
		 * null means the fixed default is used.
		 */
		@JvmStatic
		@Volatile var sessionHttpEndpoint: String? = null
	}

}
