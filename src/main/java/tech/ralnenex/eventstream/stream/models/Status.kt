/*
 * Holds the node, sync and validator sections of a status result. Each section may be null and
 * defaults to null when its JSON key is absent.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Status
constructor(
    @Json(name = "node_info") val nodeInfo: NodeInfo? = null,
    @Json(name = "sync_info") val syncInfo: SyncInfo? = null,
    @Json(name = "validator_info") val validatorInfo: ValidatorInfo? = null
) : Serializable {
    companion object {
        /**
         * This is the Java serialization version of the class.
         */
        private const val serialVersionUID: Long = 123
    }
}
