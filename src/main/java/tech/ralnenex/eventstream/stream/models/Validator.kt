/*
 * Holds a validator's public key, its voting power as an Int and its address. All three are
 * nullable and null by default, so a JSON object missing any of them still reads.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A validator; every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Validator(
    @Json(name = "pub_key") val pubKey: PubKey? = null,
    @Json(name = "voting_power") val votingPower: Int? = null,
    @Json(name = "address") val address: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
