/*
 * Holds the optional id and jsonrpc fields of a JSON-RPC envelope, both defaulting to null, with a
 * generated Moshi adapter.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JSONRPC(

    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "jsonrpc")
    val jsonrpc: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
