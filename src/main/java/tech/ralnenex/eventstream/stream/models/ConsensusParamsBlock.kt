/*
 * Holds block limits as nullable strings read from "max_bytes", "max_gas" and "time_iota_ms". Each
 * defaults to null, so any of them may be missing.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConsensusParamsBlock (
    @Json(name = "max_bytes")
    val maxBytes : String? = null,

    @Json(name = "max_gas")
    val maxGas : String? = null,

    @Json(name = "time_iota_ms")
    val timeIotaMs : String? = null
) : Serializable {
    companion object {
        /**
         * The same fixed ID as the other models.
         */
        private const val serialVersionUID: Long = 123
    }
}
