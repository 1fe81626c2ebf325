/*
 * Models a JSON-RPC response envelope with a result object, marked for Moshi adapters and for Java
 * serialization with a fixed serialVersionUID.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommitResponse(
    @Json(name = "jsonrpc")
    val jsonrpc: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "result")
    val result: CommitResponseResult
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
