/*
 * Holds one peer's round state and vote statistics; both are required, so input lacking
 * "round_state" or "stats" is rejected.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DumpConsensusResponseResultPeersPeerState(
    @Json(name = "round_state")
    val roundState: DumpConsensusResponseResultPeersPeerStateRoundState,
    val stats: DumpConsensusResponseResultPeersPeerStateStats
) : Serializable { companion object { private const val serialVersionUID = 123L } }
