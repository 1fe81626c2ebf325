/*
 * Holds an abci_info response as immutable properties that Moshi fills from JSON, with each @Json
 * name mapping a snake_case key onto a camelCase property; the fixed serialVersionUID stops Java
 * serialization from deriving one from the class shape.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The "response" object of an abci_info result; only "data" is required.
 */
@JsonClass(generateAdapter = true)
data class ABCIInfoResponseResultResponse(
    @Json(name = "data") val data: String,
    @Json(name = "version") val version: String? = null,
    @Json(name = "app_version") val appVersion: String? = null,
    @Json(name = "last_block_height") val lastBlockHeight: Long? = null,
    @Json(name = "last_block_app_hash") val lastBlockAppHash: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
