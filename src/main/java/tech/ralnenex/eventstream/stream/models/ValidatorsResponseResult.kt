/*
 * Holds the result of a validators call. The block height and the validator list must be present,
 * while count and total are optional strings that default to null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The result of a validators call; "block_height" and "validators" are required.
 */
@JsonClass(generateAdapter = true)
data class ValidatorsResponseResult(
    @Json(name = "block_height") val blockHeight: Long,
    @Json(name = "validators") val validators: List<ValidatorPriority>,
    @Json(name = "count") val count: String? = null,
    @Json(name = "total") val total: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms compatible while this value is left
         * unchanged.
         */
        private const val serialVersionUID = 123L
    }
}
