/*
 * Models a peer's view of a consensus round. It holds the height as a Long, the round as a string,
 * the step as an Int, a start time, a proposal flag and the block-parts header. These are followed
 * by POL, vote and commit fields: the round numbers among them are Int and the rest are strings.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Round state of a peer; the first six fields are required, the rest are nullable.
 */
@JsonClass(generateAdapter = true)
data class DumpConsensusResponseResultPeersPeerStateRoundState(
    @Json(name = "height") val height: Long,
    @Json(name = "round") val round: String,
    @Json(name = "step") val step: Int,
    @Json(name = "start_time") val startTime: String,
    @Json(name = "proposal") val proposal: Boolean,
    @Json(name = "proposal_block_parts_header") val proposalBlockPartsHeader: DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader,
    @Json(name = "proposal_pol_round") val proposalPolRound: Int?,
    @Json(name = "proposal_pol") val proposalPol: String?,
    @Json(name = "prevotes") val prevotes: String?,
    @Json(name = "precommits") val precommits: String?,
    @Json(name = "last_commit_round") val lastCommitRound: Int?,
    @Json(name = "last_commit") val lastCommit: String?,
    @Json(name = "catchup_commit_round") val catchupCommitRound: Int?,
    @Json(name = "catchup_commit") val catchupCommit: String?
) : Serializable {
    companion object {
        /**
         * Java serialization version; changing it stops earlier serialized forms from being read.
         */
        private const val serialVersionUID = 123L
    }
}
