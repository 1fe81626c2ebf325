package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * ```
 * // json example input
 * "peers": [
 *     {
 *       "node_address": "0123456789abcdef0123456789abcdef01234567@203.0.113.10:26656",
 *       "peer_state": {
 *         "round_state": {
 *           "H": 2100484,
 *           "R": 0,
 *           "S": 1,
 *           "Round": 0,
 *           "Step": 1,
 *           "StartTime": "2024-07-11T12:27:39.027241519Z",
 *           "Proposal": false,
 *           "ProposalBlockPartSetHeader": {
 *             "total": 0,
 *             "hash": ""
 *           },
 *           "ProposalBlockParts": null,
 *           "ProposalPOLRound": -1,
 *           "ProposalPOL": "....",
 *           "Prevotes": "....",
 *           "Precommits": "....",
 *           "LastCommitRound": 0,
 *           "LastCommit": "....",
 *           "CatchupCommitRound": 0,
 *           "CatchupCommit": "...."
 *         },
 *         "stats": {
 *           "last_vote_height": 2100483,
 *           "votes": 8320,
 *           "last_block_part_height": 2100483,
 *           "block_parts": 20
 *         }
 *       }
 *     }
 *   ]
 *  ```
 */
@JsonClass(generateAdapter = true)
data class DumpConsensusResponseResultPeers(
    @Json(name = "node_address")
    val nodeAddress: String? = null,
    @Json(name = "peer_state")
    val peerState: DumpConsensusResponseResultPeersPeerState? = null
) : Serializable {
    /**
     * Both properties default to null, so a peer entry missing either key still deserializes.
     * Changing serialVersionUID stops earlier Java-serialized instances from deserializing.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
