/*
 * Holds the list of public key type names read from the "pub_key_types" JSON key.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConsensusParamsValidator(
    @Json(name = "pub_key_types") val pubKeyTypes: List<String>
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value when reading objects back, so it stays fixed.
         */
        private const val serialVersionUID = 123L
    }
}
