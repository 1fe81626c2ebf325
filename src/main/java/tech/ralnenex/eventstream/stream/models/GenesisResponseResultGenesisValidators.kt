/*
 * Describes one validator entry, with every field optional and null by default. @JsonClass makes
 * Moshi serialize it through its dedicated adapter class using the snake_case names given in
 * @Json.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GenesisResponseResultGenesisValidators(
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "pub_key")
    val pubKey: GenesisResponseResultGenesisValidatorsPubKey? = null,
    @Json(name = "power")
    val power: String? = null,
    @Json(name = "name")
    val name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
