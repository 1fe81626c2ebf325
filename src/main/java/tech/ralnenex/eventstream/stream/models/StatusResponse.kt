/*
 * Wraps a JSON-RPC status reply: the request id, the protocol string and the Status result. Each
 * is nullable and defaults to null when absent.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatusResponse
constructor(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "jsonrpc") val jsonrpc: String? = null,
    @Json(name = "result") val result: Status? = null
) : Serializable {
    companion object {
        /**
         * This is the Java serialization version of the class.
         */
        private const val serialVersionUID: Long = 123
    }
}
