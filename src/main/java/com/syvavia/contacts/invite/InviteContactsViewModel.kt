/*
 * Produces the workspace invite URL by fetching the company code and then passing it, with the
 * device language, to the invite URL use case.
 */
package com.syvavia.contacts.invite

import androidx.lifecycle.ViewModel
import com.syvavia.core.domain.url.UrlInviteWorkspace
import io.reactivex.Single
import java.util.Locale

class InviteContactsViewModel(
    private val urlInviteWorkspaceUC: UrlInviteWorkspace,
    private val getCompanyCodeUC: GetCompanyCodeUC
) : ViewModel() {

    fun getInviteUrl(): Single<String> {
        return getCompanyCodeUC.execute().flatMap {companyCode ->
            val lang = Locale.getDefault().language
            urlInviteWorkspaceUC.execute("https://", companyCode, lang)
        }
    }
}
