/*
 * Carries a decoded block header and its transaction count from a block-header event; both are
 * optional and default to null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NewBlockHeaderResultDataValue(
    @Json(name = "header") val header: BlockHeader? = null,
    @Json(name = "num_txs") val numTxs: Int? = null,
)  : Serializable{
    companion object {
        private const val serialVersionUID = 123L
    }
}
