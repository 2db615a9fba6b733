/*
 * Renders bot message nodes with the real adapter and renderers inside a HomeActivity2 that
 * Robolectric sets up, then inspects the views they produce. The render helper passes one node
 * through diffUpdate, creates and binds the holder for position 0 and shows it. That way each test
 * reaches whichever renderer the adapter chose. The tool-state test instead lets a RecyclerView
 * lay out several nodes. The main looper is idled after clicks and updates so that posted work
 * runs before the asserts.
 */
package com.syvavia.thread_

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvavia.Screens
import com.syvavia.eko.R
import com.syvavia.eko.databinding.ItemBotTableBinding
import com.syvavia.eko.databinding.ItemMarkdownTableBlockBinding
import com.syvavia.eko.databinding.ItemMarkdownTableCellSentBinding
import com.syvavia.home.HomeActivity2
import com.syvavia.thread_.bot.BotAgentContentRenderer
import com.syvavia.thread_.bot.BotXmlTableRenderer
import com.syvavia.thread_.parser.MarkdownNode
import com.syvavia.thread_.parser.MermaidNode
import com.syvavia.thread_.parser.MessageNodeItem
import com.syvavia.thread_.parser.TableNode
import com.syvavia.thread_.parser.Tool
import com.syvavia.thread_.parser.splitTextByMermaid
import com.syvavia.thread_.renderer.BotMessageListener
import com.syvavia.thread_.renderer.BotMessageRendererAdapter
import com.syvavia.thread_.renderer.BotMessageRendererBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BotRenderingTest {
    /**
     * One activity hosts every render in a test, and each render replaces its content view.
     */
    private val activity = Robolectric.buildActivity(HomeActivity2::class.java).setup().get()

    /** Renders the node as the thread does: through the builder and the adapter, shown on screen. */
    private lateinit var adapter: BotMessageRendererAdapter

    /**
     * Each call builds a fresh adapter and keeps it in the field, so a later bindViewHolder in a
     * test rebinds through the newest adapter. The holder is created against a throwaway
     * FrameLayout and only then shown.
     */
    private fun render(node: MessageNodeItem): BotMessageRendererAdapter.RendererHolder {
        adapter = BotMessageRendererAdapter(BotMessageRendererBuilder(isHuman = false), object : BotMessageListener {
            override fun onMessageLongClick() {}
        })
        // The node list must be set before getItemViewType(0) can find position 0.
        adapter.diffUpdate(listOf(node))
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        activity.setContentView(holder.itemView)
        Screens.idle()
        return holder
    }

    /**
     * Every child of a row is cast to TextView, so a row holding any other view fails here.
     */
    private fun texts(row: TableRow) = (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }

    @Test
    fun agentHeaderShowsLabelOrAgentAndTogglesItsContent() {
        // A web_search tool shows its label as the title and hides the bot icon.
        val lead = render(Tool("web_search", "Searching the web", "x")).renderer as BotAgentContentRenderer
        assertEquals("Searching the web", lead.tvTitle.text.toString())
        assertEquals(View.GONE, lead.ivBot.visibility)

        // deep_research shows a fixed title in place of its label, shows the icon and starts
        // collapsed.
        val holder = render(Tool("deep_research", "Researching", "Intro\n```mermaid\ngraph TD\n```\nOutro"))
        val agent = holder.renderer as BotAgentContentRenderer
        assertEquals("Deep Research", agent.tvTitle.text.toString())
        assertEquals(View.VISIBLE, agent.ivBot.visibility)
        assertEquals(View.GONE, agent.rvBotMessage.visibility)

        // A header click expands the content, and idling for a second lets the posted work finish.
        agent.headerLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, agent.rvBotMessage.visibility)
        val shown = (0 until agent.rvBotMessage.childCount).map { (agent.rvBotMessage.getChildAt(it) as TextView) }
        // The content is split at the mermaid fence into prose, diagram source and prose, and the
        // diagram uses a monospace face.
        assertEquals(listOf("Intro", "graph TD", "Outro"), shown.map { it.text.toString() })
        assertEquals(Typeface.MONOSPACE, shown[1].typeface)

        // Rebinding the same holder keeps it open, which the raised card shows.
        adapter.bindViewHolder(holder, 0)
        assertTrue(agent.cardView.cardElevation > 0f)

        // A second click collapses the content and drops the elevation back to 0.
        agent.headerLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, agent.rvBotMessage.visibility)
        assertEquals(0f, agent.cardView.cardElevation)
    }

    @Test
    fun anOpenToolKeepsItsStateWhenTheMessageUpdates() {
        // A real RecyclerView lays out the holders here, so each position maps to a live view.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = BotMessageRendererAdapter(BotMessageRendererBuilder(isHuman = false), object : BotMessageListener {
            override fun onMessageLongClick() {}
        })
        list.adapter = adapter
        activity.setContentView(list)
        fun update(vararg nodes: MessageNodeItem) {
            adapter.diffUpdate(nodes.toList())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // A tool counts as open when its card elevation is above zero.
        fun open(position: Int) = ((list.findViewHolderForAdapterPosition(position) as BotMessageRendererAdapter.RendererHolder)
            .renderer as BotAgentContentRenderer).cardView.cardElevation > 0f

        update(Tool("deep_research", "Researching", "a"), Tool("sharepoint", "Files", "b"))
        (list.findViewHolderForAdapterPosition(0) as BotMessageRendererAdapter.RendererHolder).itemView
            .findViewById<View>(R.id.headerLayout).performClick()
        // The open tool's content grows, and it stays open.
        update(Tool("deep_research", "Researching", "a, then more"), Tool("sharepoint", "Files", "b"))
        assertTrue(open(0))
        // A tool inserted at the front moves the open one to position 1, and the open state
        // follows it, not the position.
        update(Tool("web_search", "Searching", "c"), Tool("deep_research", "Researching", "a, then more"), Tool("sharepoint", "Files", "b"))
        assertEquals(listOf(false, true, false), (0..2).map { open(it) })
    }

    @Test
    fun markdownTableBecomesRowsOfCells() {
        // The alignment row is dropped, so 3 rows remain. Each row keeps its own cell count: 2 in
        // the header, 3 for Ann and 1 for Bob, with no padding or trimming to the header.
        val holder = render(TableNode("| Name | Score |\n| --- | :---: |\n| Ann | **9** | extra |\n| Bob |"))
        val table = (holder.renderer as BotXmlTableRenderer).tableLayout
        assertEquals(3, table.childCount)
        val header = table.getChildAt(0) as TableRow
        assertEquals(listOf("Name", "Score"), texts(header))
        val headerCell = header.getChildAt(0) as TextView
        // Header cells are bold and body cells are not, and the ** markers are stripped, leaving
        // 9.
        assertEquals(Typeface.BOLD, headerCell.typeface.style and Typeface.BOLD)
        assertEquals(0, ((table.getChildAt(1) as TableRow).getChildAt(0) as TextView).typeface.style and Typeface.BOLD)
        // Header cells use the bubble_friend_bg colour, and body cells use grey_50.
        assertEquals(ContextCompat.getColor(activity, R.color.bubble_friend_bg), (headerCell.background as ColorDrawable).color)
        assertEquals(listOf("Ann", "9", "extra"), texts(table.getChildAt(1) as TableRow))
        assertEquals(listOf("Bob"), texts(table.getChildAt(2) as TableRow))
        val cell = (table.getChildAt(1) as TableRow).getChildAt(0) as TextView
        assertEquals(ContextCompat.getColor(activity, R.color.grey_50), (cell.background as ColorDrawable).color)

        // Rendering again with new content rebuilds the table, so the earlier rows are cleared and
        // only the single header row is left.
        holder.renderer.content = TableNode("| Only |")
        holder.renderer.render()
        assertEquals(1, table.childCount)
    }

    @Test
    fun mermaidFencesSplitTheText() {
        // Each mermaid block becomes a MermaidNode without its fences. The text around it becomes
        // MarkdownNodes without the newlines that joined them.
        assertEquals(
            listOf(MarkdownNode("before"), MermaidNode("graph A"), MarkdownNode("between"), MermaidNode("graph B"), MarkdownNode("after")),
            splitTextByMermaid("before\n```mermaid\ngraph A\n```\nbetween\n```mermaid\ngraph B\n```\nafter")
        )
        // A fence on its own yields no empty Markdown nodes around it.
        assertEquals(listOf(MermaidNode("graph A")), splitTextByMermaid("```mermaid\ngraph A\n```"))
        // Fences for any other language stay inside the plain Markdown text.
        assertEquals(listOf(MarkdownNode("no diagram ```kotlin\nx\n```")), splitTextByMermaid("no diagram ```kotlin\nx\n```"))
    }

    @Test
    fun bindingsBindTheirLayouts() {
        val inflater = LayoutInflater.from(activity)
        val table = ItemBotTableBinding.inflate(inflater)
        assertTrue(table.horizontalScrollView === table.root)
        assertEquals(R.id.tableLayout, table.tableLayout.id)
        // The two table layouts use different ids, tableLayout and table_layout.
        assertEquals(R.id.table_layout, ItemMarkdownTableBlockBinding.inflate(inflater).tableLayout.id)
        // With attachToParent true, the binding's root is still the cell TextView.
        val cell = ItemMarkdownTableCellSentBinding.inflate(inflater, FrameLayout(activity), true)
        assertTrue(cell.textView === cell.root)
        // bind on a view that lacks the child id throws a NullPointerException naming that id, as
        // generated view bindings do.
        try {
            ItemBotTableBinding.bind(HorizontalScrollView(activity))
            fail()
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: com.ekocustom.cpall:id/tableLayout", e.message)
        }
    }
}
