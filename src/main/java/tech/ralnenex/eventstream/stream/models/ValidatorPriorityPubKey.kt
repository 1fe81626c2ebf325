/*
 * Holds a key's type and value strings; unlike the fields of ValidatorPriority, both are required
 * and non-null, with no defaults.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ValidatorPriorityPubKey(
  @Json(name = "type")
  val type: String,
  @Json(name = "value")
  val value: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
