/*
 * Declares the Serializable failed-transaction record read by TxErrorJsonAdapter; blockDateTime is
 * its only nullable property and needs an OffsetDateTime adapter registered with Moshi.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * A failed transaction in a streamed block: its code and info.
 */
@JsonClass(generateAdapter = true)
data class TxError(
    @Json(name = "blockHeight")
    val blockHeight: Long,
    @Json(name = "blockDateTime")
    val blockDateTime: OffsetDateTime?,
    @Json(name = "code")
    val code: Long,
    @Json(name = "info")
    val info: String,
    @Json(name = "txHash")
    val txHash: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
