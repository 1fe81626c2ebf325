/*
 * Holds a JSON-RPC query reply with its error text, result, numeric id and protocol string; Moshi
 * generates its adapter, and all four fields are required.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ABCIQueryResponse(
    @Json(name = "error") val error: String,
    @Json(name = "result") val result: ABCIQueryResponseResult,
    @Json(name = "id") val id: Int,
    @Json(name = "jsonrpc") val jsonrpc: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
