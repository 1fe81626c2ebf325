/*
 * An envelope holding an id, a jsonrpc string and a NetInfo result, each defaulting to null when
 * absent, read and written through its generated Moshi adapter.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NetInfoResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "jsonrpc") val jsonrpc: String? = null,
    @Json(name = "result") val result: NetInfo? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
