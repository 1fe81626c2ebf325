package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Models the result of the actual transaction
 *
 * @property log [String] the actual event/result of the data
 * @property data [String] data payload of the result
 * @property code [String] the status code returned
 */
@JsonClass(generateAdapter = true)
data class BroadcastTxCommitResponseResultDeliverTx(
    @Json(name = "log")
    val log: String,
    @Json(name = "data")
    val data: String,
    @Json(name = "code")
    val code: String,
) : Serializable {
    /**
     * Both deliverTx and checkTx use this class, so a UID change breaks every stored result that
     * contains it.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
