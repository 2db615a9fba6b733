package com.syvavia.thread_.renderer.common.markdown

import android.content.Context
import androidx.core.content.ContextCompat
import com.syvavia.eko.R
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * The Markwon that message text and table cells are drawn with. Links take the person's or the
 * bot's link colour; onLinkClick, when given, gets each tapped link; agentic text gets no rule under
 * its headings; with softBreakAddsNewLine a single line break stays a line break.
 */
fun createParser(
    context: Context,
    isHuman: Boolean,
    onLinkClick: ((String) -> Unit)?,
    isAgentic: Boolean,
    softBreakAddsNewLine: Boolean
): Markwon {
    val builder = Markwon.builder(context).usePlugin(object : AbstractMarkwonPlugin() {
        override fun configureTheme(theme: MarkwonTheme.Builder) {
            theme.linkColor(ContextCompat.getColor(context, if (isHuman) R.color.link_human else R.color.action_color))
            if (isAgentic) theme.headingBreakHeight(0)
        }

        override fun configureConfiguration(configuration: MarkwonConfiguration.Builder) {
            if (onLinkClick != null) configuration.linkResolver { _, link -> onLinkClick(link) }
        }
    })
    if (softBreakAddsNewLine) builder.usePlugin(SoftBreakAddsNewLinePlugin.create())
    return builder.build()
}
