/*
 * Serializable holder for an optional list of Evidence, converted through the Moshi adapter that
 * @JsonClass requests.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BlockEvidence(
    @Json(name = "evidence")
    val evidence: List<Evidence>? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
