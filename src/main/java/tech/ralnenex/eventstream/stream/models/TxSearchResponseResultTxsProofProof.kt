/*
 * Holds Merkle proof details in which total, index and leafHash stay JSON strings and aunts is a
 * list of strings, read from snake_case names where they differ.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TxSearchResponseResultTxsProofProof(
    @Json(name = "total") val total: String,
    @Json(name = "index") val index: String,
    @Json(name = "leaf_hash") val leafHash: String,
    @Json(name = "aunts") val aunts: List<String>
) : Serializable {
    companion object {
        /**
         * Serializable is needed here because TxSearchResponseResultTxsProof serializes this value
         * as a field.
         */
        private const val serialVersionUID: Long = 123
    }
}
