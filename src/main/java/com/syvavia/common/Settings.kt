/*
 * Holds shared constants for the PIN lock length and the names and password of the plain and
 * secure shared preference stores.
 */
package com.syvavia.common

object Settings {
    const val pinLockLength = 6
    const val sharedPreferencesAlias = "com.ekocustom.cpall.preferences"
    const val secureSharedPreferencesAlias = "com.eko.secure.preferences"
    const val secureSharedPreferencesPassword = ""
}
