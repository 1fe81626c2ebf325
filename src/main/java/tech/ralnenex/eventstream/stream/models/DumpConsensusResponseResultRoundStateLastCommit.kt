/*
 * Holds the last_commit part of a round state, with its properties mapped from the JSON names;
 * peerMaj23s is typed Any, so its JSON shape is not fixed.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class DumpConsensusResponseResultRoundStateLastCommit(
  @Json(name = "votes") public val votes: List<String>,
  @Json(name = "votes_bit_array") public val votesBitArray: String,
  @Json(name = "peer_maj_23s") public val peerMaj23s: Any
) : Serializable{
  public companion object {
    private const val serialVersionUID = 123L
  }
}
