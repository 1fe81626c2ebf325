/*
 * Models a reply with jsonrpc, id and result members, all non-null, decoded by a Moshi adapter and
 * Java-serializable with a fixed serialVersionUID.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NumUnconfirmedTransactionsResponse(
    @Json(name = "jsonrpc")
    val jsonrpc: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "result")
    val result: NumUnconfirmedTransactionsResponseResult,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
