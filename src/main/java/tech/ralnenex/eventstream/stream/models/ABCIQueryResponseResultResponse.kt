/*
 * Holds the fields of an ABCI query response: code is an Int, and the rest, height included, stay
 * Strings, so no number parsing happens here. The adapter below relies on these null defaults for
 * keys it never saw.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every field defaults to null, so a missing key leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class ABCIQueryResponseResultResponse(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "log")
    val log: String? = null,
    @Json(name = "info")
    val info: String? = null,
    @Json(name = "index")
    val index: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "value")
    val value: String? = null,
    @Json(name = "height")
    val height: String? = null,
    @Json(name = "codespace")
    val codespace: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
