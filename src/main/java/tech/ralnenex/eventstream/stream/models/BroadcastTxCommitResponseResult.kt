package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Models the actual result of a broadcast
 *
 * @property height [Long] height of the block inside the chain when broadcast happened.
 * @property hash [String] Hash of the transaction broadcast.
 * @property deliverTx [BroadcastTxCommitResponseResultDeliverTx] Result of delivering the transaction.
 * @property checkTx [BroadcastTxCommitResponseResultDeliverTx] Result of checking the transaction.
 */
@JsonClass(generateAdapter = true)
data class BroadcastTxCommitResponseResult(
    @Json(name = "height")
    val height: Long,
    @Json(name = "hash")
    val hash: String,
    @Json(name = "deliver_tx")
    val deliverTx: BroadcastTxCommitResponseResultDeliverTx,
    @Json(name = "check_tx")
    val checkTx: BroadcastTxCommitResponseResultDeliverTx,
) : Serializable {
    /**
     * The response embeds this class, so changing this UID also stops stored responses from
     * deserializing.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
