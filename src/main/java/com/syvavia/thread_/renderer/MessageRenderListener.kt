package com.syvavia.thread_.renderer

interface MessageRenderListener {
    fun setShowAnimation(show: Boolean)

    fun setListener(action: MessageRenderAction)
}

/**
 * What a renderer reports back to the message it draws.
 */
interface MessageRenderAction

interface BotMessageListener {
    fun onMessageLongClick()
}
