/*
 * Holds one signature entry of a commit. block_id_flag, type and round are Ints and height is a
 * Long, while timestamp and signature stay Strings, so no time or byte decoding happens in this
 * class.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A commit signature; the first three fields are required, the rest default to null.
 */
@JsonClass(generateAdapter = true)
data class Commit(
    @Json(name = "block_id_flag") val blockIdFlag: Int,
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "validator_address") val validatorAddress: String,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "height") val height: Long? = null,
    @Json(name = "round") val round: Int? = null,
    @Json(name = "signature") val signature: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
