/*
 * Builds the single default auth region, marked active and default, with fixed endpoint settings.
 */
package com.syvavia.api

import com.syvavia.core.model.auth.AuthConfig
import com.syvavia.core.model.auth.AuthRegion

object Regions {

	fun def(): AuthRegion {
		val region = AuthRegion()

		val config = AuthConfig()
		// Same address EkoClientProperties falls back to.
		config.setHttp("https://tenant-h1.example")
		config.setKm("https://tenant.km.example")
		config.setRegister("https://")
		config.setAdmin("")
		region.setConfig(config)
		region.setActive(true)
		region.setDefault(true)

		return region
	}
}
