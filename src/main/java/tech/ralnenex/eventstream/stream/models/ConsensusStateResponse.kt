/*
 * Models a JSON-RPC envelope whose required "result" holds the consensus state; all three fields
 * are non-null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConsensusStateResponse(
    @Json(name = "jsonrpc") val jsonrpc: String,
    @Json(name = "id") val id: Int,
    @Json(name = "result") val result: ConsensusStateResponseResult
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
