/*
 * Holds a validator's address, key, voting power and proposer priority under snake_case JSON
 * names; each property is nullable and defaults to null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ValidatorPriority(
  @Json(name = "address")
  val address: String? = null,
  @Json(name = "pub_key")
  val pubKey: ValidatorPriorityPubKey? = null,
  @Json(name = "voting_power")
  val votingPower: String? = null,
  @Json(name = "proposer_priority")
  val proposerPriority: String? = null,
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps the Java serialized form stable.
         */
        private const val serialVersionUID = 123L
    }
}
