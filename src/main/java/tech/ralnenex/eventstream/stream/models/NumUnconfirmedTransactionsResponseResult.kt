/*
 * Holds the string members n_txs, total and total_bytes exactly as they appear in JSON, all
 * required, and is Java-serializable with a fixed serialVersionUID.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NumUnconfirmedTransactionsResponseResult(
    @Json(name = "n_txs")
    val nTxs: String,
    @Json(name = "total")
    val total: String,
    @Json(name = "total_bytes")
    val totalBytes: String,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
