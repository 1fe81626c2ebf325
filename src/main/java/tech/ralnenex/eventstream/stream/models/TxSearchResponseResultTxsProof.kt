/*
 * Holds the proof part of a transaction search result, read from the capitalised JSON names
 * RootHash, Data and Proof.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TxSearchResponseResultTxsProof(
    @Json(name = "RootHash") val rootHash: String,
    @Json(name = "Data") val data: String,
    @Json(name = "Proof") val proof: TxSearchResponseResultTxsProofProof
) : Serializable {
    companion object {
        /**
         * Java serialization checks this fixed UID, so a serialized copy only reads back while the
         * value is unchanged.
         */
        private const val serialVersionUID: Long = 123
    }
}
