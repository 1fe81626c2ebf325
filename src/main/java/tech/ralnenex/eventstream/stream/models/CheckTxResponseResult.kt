/*
 * Holds the result part of a CheckTx reply. The code, data and log strings are required, while
 * info, the gas figures, codespace and the event list are optional and become null when absent.
 * The gas figures are kept as strings.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Result part of a [CheckTxResponse].
 */
@JsonClass(generateAdapter = true)
internal data class CheckTxResponseResult(
    @Json(name = "code")
    val code: String,
    @Json(name = "data")
    val data: String,
    @Json(name = "log")
    val log: String,
    @Json(name = "info")
    val info: String? = null,
    @Json(name = "gas_wanted")
    val gasWanted: String? = null,
    @Json(name = "gas_used")
    val gasUsed: String? = null,
    @Json(name = "events")
    val events: List<BlockResultsResponseResultTxsResultsEvents>? = null,
    @Json(name = "codespace")
    val codespace: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
