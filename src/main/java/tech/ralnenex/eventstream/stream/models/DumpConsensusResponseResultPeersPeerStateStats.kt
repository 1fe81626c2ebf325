/*
 * Holds two string statistics, votes and block_parts, as an immutable value that Moshi reads from
 * JSON and Java serialization can store.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DumpConsensusResponseResultPeersPeerStateStats(
    @Json(name = "votes") val votes: String,
    @Json(name = "block_parts") val blockParts: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
