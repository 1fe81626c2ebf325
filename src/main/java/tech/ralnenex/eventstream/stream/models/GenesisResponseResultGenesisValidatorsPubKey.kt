/*
 * Holds a validator public key as a type string and a value string, mapped to JSON keys of the
 * same names and Java-serializable.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GenesisResponseResultGenesisValidatorsPubKey(

    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val value: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
