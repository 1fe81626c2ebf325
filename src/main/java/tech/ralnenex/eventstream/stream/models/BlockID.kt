package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The id of a block: its hash and the header of its part set.
 */
@JsonClass(generateAdapter = true)
data class BlockID(
    @Json(name = "hash")
    val hash: String? = null,
    @Json(name = "parts")
    val parts: DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
