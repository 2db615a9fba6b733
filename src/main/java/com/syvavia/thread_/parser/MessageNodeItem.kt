package com.syvavia.thread_.parser

/**
 * A piece of a parsed bot message; each kind has its own renderer.
 */
sealed class MessageNodeItem

/**
 * A call of an agent tool: its name, the label shown for it and the text it answered.
 */
data class Tool(val name: String, val label: String, val content: String) : MessageNodeItem()

data class TableNode(val content: String) : MessageNodeItem()

data class MarkdownNode(val content: String) : MessageNodeItem()

data class MermaidNode(val content: String) : MessageNodeItem()

private val MERMAID_BLOCK = Regex("```mermaid[^\\n]*\\n(.*?)```", RegexOption.DOT_MATCHES_ALL)

/**
 * Cuts the text at its ```mermaid fences into markdown and mermaid nodes, in order; blank text
 * between fences gives no node. Text with no fence is one markdown node.
 */
fun splitTextByMermaid(text: String): List<MessageNodeItem> {
    val nodes = mutableListOf<MessageNodeItem>()
    var start = 0
    for (match in MERMAID_BLOCK.findAll(text)) {
        val before = text.substring(start, match.range.first)
        if (before.isNotBlank()) nodes += MarkdownNode(before.trim())
        nodes += MermaidNode(match.groupValues[1].trim())
        start = match.range.last + 1
    }
    if (nodes.isEmpty()) return listOf(MarkdownNode(text))
    val after = text.substring(start)
    if (after.isNotBlank()) nodes += MarkdownNode(after.trim())
    return nodes
}
