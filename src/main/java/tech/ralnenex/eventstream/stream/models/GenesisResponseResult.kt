/*
 * Wraps the genesis object found under the result key; Moshi generates its adapter, and it is
 * Serializable with a fixed serialVersionUID.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Model Class for genesis data.
 */
@JsonClass(generateAdapter = true)
data class GenesisResponseResult(
	@Json(name = "genesis") val genesis: GenesisResponseResultGenesis
) : Serializable {
	companion object {
		private const val serialVersionUID: Long = 123
	}
}
