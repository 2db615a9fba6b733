/*
 * Reads the theme and action colours from the app context on every call and returns them as ARGB
 * ints.
 */
package com.syvavia.util

import androidx.core.content.ContextCompat
import com.syvavia.App.Eko
import com.syvavia.eko.R

object Colors {
    fun theme(): Int = ContextCompat.getColor(Eko.get(), R.color.theme_color)

    fun action(): Int = ContextCompat.getColor(Eko.get(), R.color.action_color)
}
