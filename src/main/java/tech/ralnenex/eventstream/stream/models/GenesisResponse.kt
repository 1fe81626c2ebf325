package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The JSON-RPC response of a genesis call; every field is required.
 */
@JsonClass(generateAdapter = true)
data class GenesisResponse(
    @Json(name = "jsonrpc") val jsonrpc: String,
    @Json(name = "id") val id: Int,
    @Json(name = "result") val result: GenesisResponseResult
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
