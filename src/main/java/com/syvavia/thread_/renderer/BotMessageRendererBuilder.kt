/*
 * Turns each message node kind into an int view type, then turns that type back into a new
 * renderer. Tool, TableNode, MarkdownNode and MermaidNode map to four constants, and build falls
 * back to markdown for any other number. The markdown and mermaid renderers share one plain
 * TextView made in code, not inflated from a layout.
 */
package com.syvavia.thread_.renderer

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvavia.thread_.bot.BotAgentContentRenderer
import com.syvavia.thread_.bot.BotXmlTableRenderer
import com.syvavia.thread_.parser.MarkdownNode
import com.syvavia.thread_.parser.MermaidNode
import com.syvavia.thread_.parser.MessageNodeItem
import com.syvavia.thread_.parser.TableNode
import com.syvavia.thread_.parser.Tool
import com.syvavia.thread_.renderer.common.BaseMessageRenderer
import com.syvavia.thread_.renderer.common.markdown.createParser

/**
 * Picks the renderer of each node kind; isHuman tells a person's message from the bot's.
 */
class BotMessageRendererBuilder(private val isHuman: Boolean) {

    /**
     * The when is exhaustive over the sealed node class, so a new node kind stops compiling here
     * until it is given a type.
     */
    fun viewType(node: MessageNodeItem): Int = when (node) {
        is Tool -> TOOL
        is TableNode -> TABLE
        is MarkdownNode -> MARKDOWN
        is MermaidNode -> MERMAID
    }

    fun build(viewType: Int): BaseMessageRenderer<MessageNodeItem> = when (viewType) {
        TOOL -> BotAgentContentRenderer()
        TABLE -> BotXmlTableRenderer()
        MERMAID -> MermaidCodeRenderer()
        else -> MarkdownTextRenderer(isHuman)
    }

    private open class TextRenderer : BaseMessageRenderer<MessageNodeItem>() {
        lateinit var textView: TextView

        override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): View = TextView(inflater.context)

        override fun setUpView(rootView: View) {
            textView = rootView as TextView
        }
    }

    private class MarkdownTextRenderer(private val isHuman: Boolean) : TextRenderer() {
        override fun render() {
            // Builds a new Markwon on every render, with no link handler, no agentic heading
            // change, and soft breaks kept as line breaks.
            createParser(context, isHuman, null, false, true).setMarkdown(textView, (content as MarkdownNode).content)
        }
    }

    /**
     * Shows a diagram's mermaid source as code; diagrams are not drawn.
     */
    private class MermaidCodeRenderer : TextRenderer() {
        override fun render() {
            textView.typeface = Typeface.MONOSPACE
            textView.text = (content as MermaidNode).content
        }
    }

    /**
     * The values only need to be distinct, because the adapter passes them back to build
     * unchanged.
     */
    private companion object {
        const val TOOL = 0
        const val TABLE = 1
        const val MARKDOWN = 2
        const val MERMAID = 3
    }
}
