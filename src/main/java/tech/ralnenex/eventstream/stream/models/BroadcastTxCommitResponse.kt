package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Models the data response returned when broadcasting a transaction
 *
 * @property error [String] Any error information the response contains.
 * @property result [BroadcastTxCommitResponseResult] Data contained in the message response.
 * @property id [Int] Unique identifier for the broadcast result.
 * @property jsonrpc [String] rpc versioning information.
 */
@JsonClass(generateAdapter = true)
data class BroadcastTxCommitResponse(
    @Json(name = "error")
    val error: String,
    @Json(name = "result")
    val result: BroadcastTxCommitResponseResult,
    @Json(name = "id")
    val id: Int,
    @Json(name = "jsonrpc")
    val jsonrpc: String,
) : Serializable {
    /**
     * The fixed serialVersionUID keeps previously serialized instances readable after recompiling;
     * changing it makes those instances fail to deserialize, so keep it unless that is intended.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
