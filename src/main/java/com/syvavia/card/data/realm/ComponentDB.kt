package com.syvavia.card.data.realm

/**
 * A component of a card: its id, who made it and its data.
 */
class ComponentDB(var _id: String = "", var creatorId: String = "", var data: ComponentDataDB? = null)

/**
 * A component's value (an image id for image components) and its meta, a JSON text.
 */
class ComponentDataDB(var value: String? = null, var meta: String? = null)
