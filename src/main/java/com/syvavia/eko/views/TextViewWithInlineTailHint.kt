/*
 * An AppCompatTextView that adds nothing. @JvmOverloads gives XML inflation its two-argument
 * constructor.
 */
package com.syvavia.eko.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextViewWithInlineTailHint @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
