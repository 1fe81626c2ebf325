/*
 * Declares the Serializable streamed-block payload mapped by camelCase keys. block, blockEvents,
 * txEvents and txErrors are non-null; blockResult is the only nullable property, and historical
 * the only one with a default.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A streamed block with its events, results and errors; historical defaults to false.
 */
@JsonClass(generateAdapter = true)
data class StreamBlockImpl(
    @Json(name = "block") val block: Block,
    @Json(name = "blockEvents") val blockEvents: List<BlockEvent>,
    @Json(name = "blockResult") val blockResult: List<BlockResultsResponseResultTxsResults>?,
    @Json(name = "txEvents") val txEvents: List<TxEvent>,
    @Json(name = "txErrors") val txErrors: List<TxError>,
    @Json(name = "historical") val historical: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
