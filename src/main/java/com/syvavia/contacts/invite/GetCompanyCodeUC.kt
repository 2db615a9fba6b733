/*
 * Reads the stored company code from the app's private preferences, through Eko.get(), lazily on
 * each subscription.
 */
package com.syvavia.contacts.invite

import android.content.Context
import com.syvavia.App.Eko
import com.syvavia.common.Settings
import io.reactivex.Single

class GetCompanyCodeUC {
    /**
     * The stored company code; an error when none is stored.
     */
    fun execute(): Single<String> = Single.fromCallable {
        // A missing value becomes NoSuchElementException, so subscribers get onError instead of a
        // null that a Single cannot emit.
        Eko.get().getSharedPreferences(Settings.sharedPreferencesAlias, Context.MODE_PRIVATE)
            .getString(KEY_COMPANY_CODE, null) ?: throw NoSuchElementException("No company code is stored")
    }

    private companion object {
        const val KEY_COMPANY_CODE = "com.ekocustom.cpall.company.code"
    }
}
