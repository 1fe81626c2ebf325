/*
 * Holds a block's last commit as parsed from JSON: height, round, block ID and signatures, each
 * nullable and null when its key is absent, and Java-serializable.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BlockLastCommit(
    @Json(name = "height") val height: Long? = null,
    @Json(name = "round") val round: Int? = null,
    @Json(name = "block_id") val blockId: BlockID? = null,
    @Json(name = "signatures") val signatures: List<Commit>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
