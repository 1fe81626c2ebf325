/*
 * Holds a block height as a string alongside the consensus parameters, which may be null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The result of a consensus_params call; "block_height" is required.
 */
@JsonClass(generateAdapter = true)
data class ConsensusParamsResponseResult(
    @Json(name = "block_height") val blockHeight: String,
    @Json(name = "consensus_params") val consensusParams: ConsensusParams?
) : Serializable {
    companion object {
        /**
         * Java serialization version; changing it stops earlier serialized forms from being read.
         */
        private const val serialVersionUID = 123L
    }
}
