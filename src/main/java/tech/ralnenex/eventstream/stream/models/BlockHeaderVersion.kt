/*
 * Holds the block version string and an optional app version string that defaults to null when it
 * is not given.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BlockHeaderVersion(
    @Json(name = "block")
    val block: String,
    @Json(name = "app")
    val app: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
