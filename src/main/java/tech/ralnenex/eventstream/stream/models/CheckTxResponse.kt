/*
 * Holds a JSON-RPC reply to a CheckTx call: an error string, the nested result, the request id and
 * the protocol version. All four are required and carry no defaults.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Response model for CheckTx.
 */
@JsonClass(generateAdapter = true)
internal data class CheckTxResponse(
    @Json(name = "error")
    val error: String,
    @Json(name = "result")
    val result: CheckTxResponseResult,
    @Json(name = "id")
    val id: Int,
    @Json(name = "jsonrpc")
    val jsonrpc: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
