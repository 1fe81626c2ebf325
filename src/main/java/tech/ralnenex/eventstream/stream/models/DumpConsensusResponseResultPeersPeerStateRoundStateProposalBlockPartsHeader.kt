/*
 * Holds the block parts header of a round state: a required integer total and a required string
 * hash, each bound to the JSON key of the same name.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader(
  @Json(name = "total")
  public val total: Int,
  @Json(name = "hash")
  public val hash: String
) : Serializable {
  public companion object {
    private const val serialVersionUID: Long = 123
  }
}
