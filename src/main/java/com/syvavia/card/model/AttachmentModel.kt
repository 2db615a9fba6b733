package com.syvavia.card.model

/**
 * A card's attachment, as its component's meta describes it.
 */
data class AttachmentModel(val name: String? = null, val mimeType: String? = null, val size: Long = 0)
