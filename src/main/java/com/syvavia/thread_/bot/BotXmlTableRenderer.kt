/*
 * Turns a pipe-delimited markdown table held in a TableNode into a native TableLayout grid. render
 * parses the text into rows of cell strings, clears the layout, then builds one TableRow per row
 * and one TextView per cell. Each cell's markdown is formatted by a single parser made for that
 * render. Row 0 is styled as the header, and the table background shows through 1 px cell margins
 * as grid lines.
 */
package com.syvavia.thread_.bot

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.syvavia.eko.R
import com.syvavia.thread_.parser.MessageNodeItem
import com.syvavia.thread_.parser.TableNode
import com.syvavia.thread_.renderer.MessageRenderAction
import com.syvavia.thread_.renderer.MessageRenderListener
import com.syvavia.thread_.renderer.common.BaseMessageRenderer
import com.syvavia.thread_.renderer.common.markdown.createParser

class BotXmlTableRenderer : BaseMessageRenderer<MessageNodeItem>(), MessageRenderListener {

    companion object {
        private const val MAX_CELL_WIDTH_DP = 500f
        private const val CELL_PADDING = 20
        private const val BORDER_WIDTH = 1

        /**
         * Matches header separator rows such as "| --- | :---: |" or "|:--|--:|": pipe-led
         * segments of dashes with optional spaces and colons, where the trailing pipe is optional.
         */
        private val SEPARATOR_ROW = Regex("^\\|[\\s:]*-+[\\s:]*(\\|[\\s:]*-+[\\s:]*)*\\|?\\s*$")
    }

    lateinit var tableLayout: TableLayout
    lateinit var horizontalScrollView: HorizontalScrollView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.item_bot_table, parent, false)
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        tableLayout = rootView.findViewById(R.id.tableLayout)
        horizontalScrollView = rootView.findViewById(R.id.horizontalScrollView)
    }

    /**
     * This flag is passed to createParser, so it must be set before render to affect how cells are
     * formatted.
     */
    private var isAgentic = false

    fun setIsAgentic(agentic: Boolean) {
        isAgentic = agentic
    }

    override fun render() {
        super.render()
        val tableNode = content as TableNode
        val tableData = parseMarkdownTable(tableNode.content)
        val markwon = createParser(context, false, null, isAgentic, false)

        val borderColor = ContextCompat.getColor(context, R.color.bubble_friend_bg)
        val headerBgColor = ContextCompat.getColor(context, R.color.bubble_friend_bg)
        val rowBgColor = ContextCompat.getColor(context, R.color.grey_50)
        val textColor = ContextCompat.getColor(context, R.color.bubble_friend_primary)

        // This is 500 dp in pixels for the current screen, for example 1000 px at density 2.0.
        // CELL_PADDING and BORDER_WIDTH, by contrast, are applied as raw pixels.
        val maxCellWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MAX_CELL_WIDTH_DP,
            context.resources.displayMetrics
        ).toInt()

        // Clearing first keeps a repeated render from appending a second copy of the rows.
        tableLayout.removeAllViews()
        tableLayout.setBackgroundColor(borderColor)

        tableData.forEachIndexed { rowIndex, rowData ->
            val tableRow = TableRow(context)

            rowData.forEach { cellMarkdown ->
                val cellTextView = TextView(context).apply {
                    setTextColor(textColor)
                    typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
                    maxWidth = maxCellWidthPx
                    setPadding(CELL_PADDING, CELL_PADDING, CELL_PADDING, CELL_PADDING)

                    val bgColor = if (rowIndex == 0) headerBgColor else rowBgColor
                    setBackgroundColor(bgColor)
                    if (rowIndex == 0) {
                        setTypeface(this.typeface, Typeface.BOLD)
                    }

                    markwon.setMarkdown(this, cellMarkdown)
                }

                val layoutParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.MATCH_PARENT
                ).apply {
                    // The 1 px margin on every side leaves a gap where the table's border-coloured
                    // background shows through, drawing the grid lines. Margins of neighbouring
                    // cells add up, so lines between cells are 2 px wide.
                    setMargins(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH)
                }

                tableRow.addView(cellTextView, layoutParams)
            }

            tableLayout.addView(tableRow)
        }
    }

    private fun parseMarkdownTable(markdown: String): List<List<String>> {
        // Keeps only trimmed lines that start with a pipe and are not separator rows, strips the
        // outer pipes, splits on the rest and trims each cell: "| a | b |" gives ["a", "b"]. With
        // no pipe-led lines the result is empty, and only the cleared, border-coloured layout
        // remains.
        return markdown.lines()
            .map { it.trim() }
            .filter { it.startsWith("|") && !SEPARATOR_ROW.matches(it) }
            .map { line ->
                line.removeSurrounding("|")
                    .split("|")
                    .map { it.trim() }
            }
    }

    override fun setShowAnimation(show: Boolean) {
    }

    override fun setListener(action: MessageRenderAction) {
    }
}
