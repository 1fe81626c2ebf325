/*
 * Holds one genesis document, with @Json mapping snake_case keys to the properties, and Moshi
 * generates its adapter. Only consensusParams and appState accept null, and appState, typed Any?,
 * defaults to null when its key is absent.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GenesisResponseResultGenesis(
	@Json(name = "genesis_time") val genesisTime: String,
	@Json(name = "chain_id") val chainId: String,
	@Json(name = "initial_height") val initialHeight: Long,
	@Json(name = "consensus_params") val consensusParams: ConsensusParams?,
	@Json(name = "validators") val validators: List<GenesisResponseResultGenesisValidators>,
	@Json(name = "app_hash") val appHash: String,
	@Json(name = "app_state") val appState: Any? = null,
) : Serializable {
	companion object {
		private const val serialVersionUID: Long = 123
	}
}
