/*
 * Describes the round state in a consensus_state response. It holds a combined height/round/step
 * string, a start time, three block hashes as strings, the per-round vote sets and the proposer.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Round state of a consensus_state response; every field is required.
 */
@JsonClass(generateAdapter = true)
data class ConsensusStateResponseResultRoundState(
    @Json(name = "height/round/step") val heightRoundStep: String,
    @Json(name = "start_time") val startTime: String,
    @Json(name = "proposal_block_hash") val proposalBlockHash: String,
    @Json(name = "locked_block_hash") val lockedBlockHash: String,
    @Json(name = "valid_block_hash") val validBlockHash: String,
    @Json(name = "height_vote_set") val heightVoteSet: List<ConsensusStateResponseResultRoundStateHeightVoteSet>,
    @Json(name = "proposer") val proposer: ConsensusStateResponseResultRoundStateProposer
) : Serializable {
    companion object {
        /**
         * Java serialization version; keep it unchanged so previously serialized instances still
         * load.
         */
        private const val serialVersionUID = 123L
    }
}
