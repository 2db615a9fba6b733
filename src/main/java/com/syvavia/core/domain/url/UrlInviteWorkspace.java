package com.syvavia.core.domain.url;

import android.net.Uri;

import io.reactivex.Single;

public class UrlInviteWorkspace {
    /**
     * The URL that invites to the workspace of companyCode, in lang, e.g.
     * https://invite?companyCode=ABC&lang=en for the base "https://".
     */
    public Single<String> execute(String base, String companyCode, String lang) {
        return Single.fromCallable(() -> base + "invite?" + new Uri.Builder()
                .appendQueryParameter("companyCode", companyCode)
                .appendQueryParameter("lang", lang)
                .build().getEncodedQuery());
    }
}
