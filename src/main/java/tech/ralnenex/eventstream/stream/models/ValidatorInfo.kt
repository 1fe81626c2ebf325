package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The validator info of a node status; every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ValidatorInfo(
    @Json(name = "address") val address: String? = null,
    @Json(name = "pub_key") val pubKey: PubKey? = null,
    @Json(name = "voting_power") val votingPower: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
