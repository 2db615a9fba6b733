/*
 * Converts dp to rounded pixels; 16 dp at density 1.5 gives 24 px.
 */
package com.syvavia.eko.Utils;

import android.content.Context;

public class MeasureUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
