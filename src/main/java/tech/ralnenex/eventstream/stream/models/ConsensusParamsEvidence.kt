/*
 * Holds the evidence consensus parameter as a non-null string read from the "max_age" key, with no
 * default value.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConsensusParamsEvidence (
    @Json(name = "max_age")
    val maxAge : String
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
