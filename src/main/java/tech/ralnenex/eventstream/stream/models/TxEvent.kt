/*
 * Holds one transaction's event as read from a streamed block. The height, transaction hash, event
 * type and attribute list are required, while the block time may be null; the class implements
 * Serializable.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * An event of one transaction in a streamed block.
 */
@JsonClass(generateAdapter = true)
data class TxEvent(
    @Json(name = "blockHeight")
    val blockHeight: Long,
    @Json(name = "blockDateTime")
    val blockDateTime: OffsetDateTime?,
    @Json(name = "txHash")
    val txHash: String,
    @Json(name = "eventType")
    val eventType: String,
    @Json(name = "attributes")
    val attributes: List<Event>
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized forms readable for as long as this value
         * stays unchanged.
         */
        private const val serialVersionUID = 123L
    }
}
