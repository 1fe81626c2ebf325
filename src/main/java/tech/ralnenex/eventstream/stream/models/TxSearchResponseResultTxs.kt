/*
 * Holds one transaction of a tx_search answer: hash, height, index, transaction result, raw tx
 * text and proof. All of these are nullable and default to null, so any key may be missing when
 * read.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One transaction of a tx_search response; every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class TxSearchResponseResultTxs(
    @Json(name = "hash") val hash: String? = null,
    @Json(name = "height") val height: Long? = null,
    @Json(name = "index") val index: Int? = null,
    @Json(name = "tx_result") val txResult: BlockResultsResponseResultTxsResults? = null,
    @Json(name = "tx") val tx: String? = null,
    @Json(name = "proof") val proof: TxSearchResponseResultTxsProof? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms compatible while this value is left
         * unchanged.
         */
        private const val serialVersionUID = 123L
    }
}
