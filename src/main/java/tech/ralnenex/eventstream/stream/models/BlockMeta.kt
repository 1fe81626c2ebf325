/*
 * Holds block metadata as parsed from JSON: block ID, size, header and transaction count, all
 * nullable with null defaults, and Java-serializable with a fixed serialVersionUID.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BlockMeta(
    @Json(name = "block_id") val blockId: BlockID? = null,
    @Json(name = "block_size") val blockSize: Int? = null,
    @Json(name = "header") val header: BlockHeader? = null,
    @Json(name = "num_txs") val numTxs: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
