package com.syvavia.thread_.renderer.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Draws one message node into its own view. The adapter inflates the view, calls setUpView on it,
 * then sets content and context before each render().
 */
abstract class BaseMessageRenderer<T : Any> {
    lateinit var content: T
    lateinit var context: Context

    abstract fun inflate(inflater: LayoutInflater, parent: ViewGroup?): View

    open fun setUpView(rootView: View) {}

    open fun render() {}
}
