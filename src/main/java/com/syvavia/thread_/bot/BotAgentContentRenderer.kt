/*
 * Renders one agent tool message as a coloured, collapsible card. render casts the content to a
 * Tool, derives an AgentType from its name, then fills the header and rebuilds the nested message
 * list. The header's colour, title and icon come from the AgentType. The body is the tool's text
 * split into node items and shown through a fresh BotMessageRendererAdapter in rvBotMessage.
 * Tapping the header flips the expanded flag and animates rvBotMessage's height open or shut,
 * keeping the arrow and card elevation in step.
 */
package com.syvavia.thread_.bot

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvavia.eko.R
import com.syvavia.eko.Utils.MeasureUtil
import com.syvavia.eko.views.TextViewWithInlineTailHint
import com.syvavia.thread_.parser.MessageNodeItem
import com.syvavia.thread_.parser.Tool
import com.syvavia.thread_.parser.splitTextByMermaid
import com.syvavia.thread_.renderer.BotMessageListener
import com.syvavia.thread_.renderer.BotMessageRendererAdapter
import com.syvavia.thread_.renderer.BotMessageRendererBuilder
import com.syvavia.thread_.renderer.MessageRenderAction
import com.syvavia.thread_.renderer.MessageRenderListener
import com.syvavia.thread_.renderer.assistant.AssistantLoadingBackground
import com.syvavia.thread_.renderer.common.BaseMessageRenderer

class BotAgentContentRenderer
    : BaseMessageRenderer<MessageNodeItem>(), MessageRenderListener, BotMessageListener {

        override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): View {
            return inflater.inflate(R.layout.message_ai_content, parent, false)
        }

        // This flag lives on the instance and render does not reset it, so a repeated render
        // restores the arrow and elevation for whatever state the last click left.
        private var expanded = false

        lateinit var headerLayout: LinearLayout
        lateinit var tvTitle: TextViewWithInlineTailHint
        lateinit var ivBot: ImageView
        lateinit var imgDropDown: AppCompatImageView
        lateinit var rvBotMessage: RecyclerView
        lateinit var expandableLayout: LinearLayout
        lateinit var cardView: CardView

        override fun setUpView(rootView: View) {
            super.setUpView(rootView)
            headerLayout = rootView.findViewById(R.id.headerLayout)
            tvTitle = rootView.findViewById(R.id.tvTitle)
            ivBot = rootView.findViewById(R.id.ivBot)
            imgDropDown = rootView.findViewById(R.id.imgDropDown)
            rvBotMessage = rootView.findViewById(R.id.rv_bot_message)
            expandableLayout = rootView.findViewById(R.id.expandableLayout)
            cardView = rootView.findViewById(R.id.cardView)
        }

        override fun render() {
            super.render()
            // This throws ClassCastException if the bound content is not a Tool; renderHeader
            // casts it again to read its label.
            val tool = content as Tool
            val agentType = AgentType.fromToolName(tool.name)

            renderHeader(agentType)
            renderContent(tool)
        }

        private fun renderHeader(agentType: AgentType) {
            val textColor = ContextCompat.getColor(context, agentType.textColor)
            val isLead = agentType is AgentType.LeadAgent

            // The lead agent shows the tool's own label and hides the bot icon; every other type
            // shows its fixed title beside its sparkling icon.
            tvTitle.text = if (isLead) (content as Tool).label else agentType.title
            tvTitle.setTextColor(textColor)
            
            ivBot.setImageResource(agentType.sparkingIcon)
            ivBot.setVisibility(if (isLead) View.GONE else View.VISIBLE)

            imgDropDown.setColorFilter(textColor)
            headerLayout.background =
                AssistantLoadingBackground
                    .getRectDrawable(context, agentType.color)
        }

        private fun renderContent(tool: Tool) {

            // This reapplies the visuals for the current state without animating; only the header
            // click animates.
            if (expanded) {
                imgDropDown.setImageResource(R.drawable.ic_arrow_up)
                cardView.cardElevation = MeasureUtil.dpToPx(context, 12).toFloat()
            } else {
                cardView.cardElevation = 0F
                imgDropDown.setImageResource(R.drawable.ic_arrow_down)
            }

            // Setting the listener on each render replaces the previous one, so only one handler
            // is active. The handler reads expanded before flipping it, so the branch it takes
            // matches the state being left.
            headerLayout.setOnClickListener {
                if (expanded) {
                    imgDropDown.setImageResource(R.drawable.ic_arrow_down)
                    this.cardView.cardElevation = 0F
                    collapseView(rvBotMessage)
                } else {
                    imgDropDown.setImageResource(R.drawable.ic_arrow_up)
                    this.cardView.cardElevation = MeasureUtil.dpToPx(context, 2).toFloat()
                    expandView(rvBotMessage)
                }

                expanded = !expanded
            }

            // A new adapter is made on every render, with this renderer as its listener for nested
            // message callbacks.
            val adapter = BotMessageRendererAdapter(
                builder = BotMessageRendererBuilder(isHuman = false),
                listener = this
            )

            val nodeList = splitTextByMermaid(tool.content)

            rvBotMessage.layoutManager = LinearLayoutManager(context)
            rvBotMessage.adapter = adapter

            adapter.diffUpdate(nodeList)
        }

        private fun expand(view: View) {
            view.scaleY = 0f
            view.pivotY = view.measuredHeight.toFloat()
            view.animate().scaleY(1f).setDuration(200).start()
        }

        private fun expandView(view: View) {
            // Measuring at the parent's exact width with unbounded height gives the natural height
            // the content needs at that width, for example 480 px.
            val parent = view.parent as View
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            view.measure(widthSpec, heightSpec)

            val startHeight = 0
            val endHeight = view.measuredHeight

            val animation = ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = 300
                // Each frame writes the animated value into the height and requests layout. With
                // ValueAnimator's default accelerate-decelerate curve, the height is 240 of 480 px
                // at 150 of 300 ms, and it stays at that fixed pixel value when the animation
                // finishes.
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    val layoutParams = view.layoutParams
                    layoutParams.height = value
                    view.requestLayout()
                }
            }

            // Zeroing the height before showing the view stops it from appearing at its old size
            // before the first frame.
            view.layoutParams.height = 0
            view.visibility = View.VISIBLE
            animation.start()
        }

    private fun collapseView(view: View) {
        // The animation starts from the current laid-out height. If the view already has zero
        // height, it runs from 0 to 0 and still ends by hiding the view.
        val startHeight = view.height
        val endHeight = 0

        val animation = ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = 300

            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = value
                view.requestLayout()
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Android's Animator also calls onAnimationEnd after a cancel, so the view is set
                // to GONE in either case.
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        animation.start()
    }


    // These listener callbacks are no-ops, so long clicks, show-animation changes and render
    // actions have no effect on this renderer.
    override fun onMessageLongClick() {

    }

    override fun setShowAnimation(show: Boolean) {

    }

    override fun setListener(action: MessageRenderAction) {

    }

}
