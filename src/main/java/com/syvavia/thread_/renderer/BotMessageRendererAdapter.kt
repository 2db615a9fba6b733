/*
 * A RecyclerView adapter over message nodes. The builder maps each node to a view type and makes a
 * renderer for that type, each holder keeps its own renderer, and binding hands the renderer its
 * node before render runs. New lists arrive only through diffUpdate, which swaps the list and then
 * lets DiffUtil post the smallest set of changes.
 */
package com.syvavia.thread_.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.syvavia.thread_.parser.MessageNodeItem
import com.syvavia.thread_.parser.Tool
import com.syvavia.thread_.renderer.common.BaseMessageRenderer

/**
 * Shows message nodes, each through the renderer the builder picks; a long click goes to listener.
 */
class BotMessageRendererAdapter(
    private val builder: BotMessageRendererBuilder,
    private val listener: BotMessageListener
) : RecyclerView.Adapter<BotMessageRendererAdapter.RendererHolder>() {

    private var items: List<MessageNodeItem> = emptyList()

    class RendererHolder(val renderer: BaseMessageRenderer<MessageNodeItem>, view: View) :
        RecyclerView.ViewHolder(view)

    /**
     * Replaces items before dispatching, because the RecyclerView reads items as it handles the
     * notifications. Items match through sameItem and stay unchanged when equal, so Tool("x", "L",
     * "a") followed by Tool("x", "L", "ab") is one item whose content changed, and it re-renders
     * in place.
     */
    fun diffUpdate(newItems: List<MessageNodeItem>) {
        val old = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                sameItem(old[oldPosition], newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition] == newItems[newPosition]
            // A payload makes a changed item re-render in its own holder, which keeps the renderer's state.
            override fun getChangePayload(oldPosition: Int, newPosition: Int) = newItems[newPosition]
        }).dispatchUpdatesTo(this)
    }

    /** One item: the same kind and, for a tool, the same name and label. */
    private fun sameItem(old: MessageNodeItem, new: MessageNodeItem) =
        if (old is Tool && new is Tool) old.name == new.name && old.label == new.label
        else old.javaClass == new.javaClass

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = builder.viewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererHolder {
        // Each holder gets a new renderer from build, so lateinit renderer state such as a text
        // view is not shared between rows.
        val renderer = builder.build(viewType)
        val view = renderer.inflate(LayoutInflater.from(parent.context), parent)
        renderer.setUpView(view)
        // Returning true consumes the long click, so no other long-click handling runs for this
        // view.
        view.setOnLongClickListener {
            listener.onMessageLongClick()
            true
        }
        return RendererHolder(renderer, view)
    }

    override fun onBindViewHolder(holder: RendererHolder, position: Int) {
        // Context and content are set before render on every bind, because the renderer's lateinit
        // fields must be set before render reads them.
        holder.renderer.context = holder.itemView.context
        holder.renderer.content = items[position]
        holder.renderer.render()
    }
}
