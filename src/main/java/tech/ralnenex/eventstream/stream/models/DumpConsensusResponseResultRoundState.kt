/*
 * Describes one consensus round state as an immutable value that Moshi maps from snake_case JSON
 * keys and Java serialization can store. Every property except last_commit is non-null, so the
 * generated adapter throws when any of them is missing or null. valid_round is typed as a String,
 * while the other round numbers are Int.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DumpConsensusResponseResultRoundState(
    @Json(name = "height") val height: Long,
    @Json(name = "round") val round: Int,
    @Json(name = "step") val step: Int,
    @Json(name = "start_time") val startTime: String,
    @Json(name = "commit_time") val commitTime: String,
    @Json(name = "validators") val validators: DumpConsensusResponseResultRoundStateValidators,
    @Json(name = "locked_round") val lockedRound: Int,
    @Json(name = "valid_round") val validRound: String,
    @Json(name = "votes") val votes: List<ConsensusStateResponseResultRoundStateHeightVoteSet>,
    @Json(name = "commit_round") val commitRound: Int,
    @Json(name = "last_commit") val lastCommit: DumpConsensusResponseResultRoundStateLastCommit?,
    @Json(name = "last_validators") val lastValidators: DumpConsensusResponseResultRoundStateValidators,
    @Json(name = "triggered_timeout_precommit") val triggeredTimeoutPrecommit: Boolean
) : Serializable {
    companion object {
        /**
         * A fixed serialization version, so changing it makes previously serialized instances fail
         * to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
