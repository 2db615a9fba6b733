/*
 * Abstract EkoIntent subclass that only forwards the context and target class upward.
 */
package com.syvavia.search.intent;

import android.content.Context;

import com.syvavia.eko.intent.EkoIntent;

public abstract class SearchIntent extends EkoIntent {
    protected SearchIntent(Context context, Class<?> clss) {
        super(context, clss);
    }
}
