/*
 * Declares the Serializable sync status that SyncInfoJsonAdapter maps by snake_case keys: the
 * latest and earliest block heights are Longs, catching_up is a Boolean, and hashes and block
 * times are plain Strings.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every field defaults to null, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class SyncInfo(
    @Json(name = "latest_block_hash")
    val latestBlockHash: String? = null,
    @Json(name = "latest_app_hash")
    val latestAppHash: String? = null,
    @Json(name = "latest_block_height")
    val latestBlockHeight: Long? = null,
    @Json(name = "latest_block_time")
    val latestBlockTime: String? = null,
    @Json(name = "earliest_block_hash")
    val earliestBlockHash: String? = null,
    @Json(name = "earliest_app_hash")
    val earliestAppHash: String? = null,
    @Json(name = "earliest_block_height")
    val earliestBlockHeight: Long? = null,
    @Json(name = "earliest_block_time")
    val earliestBlockTime: String? = null,
    @Json(name = "catching_up")
    val catchingUp: Boolean? = null
) : Serializable {
    /**
     * Changing 123L makes SyncInfo instances serialized earlier unreadable.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
