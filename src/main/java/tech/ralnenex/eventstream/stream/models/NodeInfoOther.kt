package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The "other" section of a node info; both fields default to null.
 */
@JsonClass(generateAdapter = true)
data class NodeInfoOther(
    @Json(name = "tx_index") val txIndex: String? = null,
    @Json(name = "rpc_address") val rpcAddress: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
