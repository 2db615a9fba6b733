/*
 * Stateless helper whose one function returns a new GradientDrawable on each call, so a caller can
 * change one view's background without affecting another's.
 */
package com.syvavia.thread_.renderer.assistant

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syvavia.eko.Utils.MeasureUtil

object AssistantLoadingBackground {
    /**
     * A rectangle with 8dp rounded corners filled with the colour resource.
     */
    fun getRectDrawable(context: Context, @ColorRes color: Int): GradientDrawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, color))
        cornerRadius = MeasureUtil.dpToPx(context, 8).toFloat()
    }
}
