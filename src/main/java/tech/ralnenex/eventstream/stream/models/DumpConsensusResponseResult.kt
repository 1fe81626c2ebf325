/*
 * Pairs a consensus round state with a list of peer entries, mapped to the JSON keys round_state
 * and peers.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Result of a dump_consensus_state response; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class DumpConsensusResponseResult(
    @Json(name = "round_state") val roundState: DumpConsensusResponseResultRoundState,
    @Json(name = "peers") val peers: List<DumpConsensusResponseResultPeers>
) : Serializable {
    companion object {
        /**
         * Java serialization version; keep it stable.
         */
        private const val serialVersionUID = 123L
    }
}
