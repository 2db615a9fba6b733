package com.syvavia.thread_.bot

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.syvavia.eko.R

/**
 * The agents a tool call can come from, each with its header's title, colours and icon.
 */
sealed class AgentType(
    val title: String,
    @ColorRes val textColor: Int,
    @ColorRes val color: Int,
    @DrawableRes val sparkingIcon: Int
) {
    object LeadAgent : AgentType("Assistant", R.color.agent_lead_text, R.color.agent_lead_bg, R.drawable.ic_sparkle_lead)
    object DeepResearch : AgentType("Deep Research", R.color.agent_deep_research_text, R.color.agent_deep_research_bg, R.drawable.ic_sparkle_deep_research)
    object InternalLibrary : AgentType("Internal Library", R.color.agent_internal_library_text, R.color.agent_internal_library_bg, R.drawable.ic_sparkle_internal_library)
    object SharePoint : AgentType("SharePoint", R.color.agent_sharepoint_text, R.color.agent_sharepoint_bg, R.drawable.ic_sparkle_sharepoint)

    companion object {
        /**
         * A tool that is no known agent belongs to the lead agent.
         */
        fun fromToolName(name: String): AgentType = when (name) {
            "deep_research" -> DeepResearch
            "internal_library" -> InternalLibrary
            "sharepoint" -> SharePoint
            else -> LeadAgent
        }
    }
}
