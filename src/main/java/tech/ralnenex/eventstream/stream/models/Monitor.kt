/*
 * Declares the Serializable data holder that MonitorJsonAdapter reads and writes under these
 * capitalised keys. Of its thirteen properties only active is a Boolean and progress an Int; every
 * other figure, byte counts and rates included, is kept as a String.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A send or receive monitor of a peer connection, under the node's capitalised keys. Every field
 * defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Monitor(
    @Json(name = "Active")
    val active: Boolean? = null,
    @Json(name = "Start")
    val start: String? = null,
    @Json(name = "Duration")
    val duration: String? = null,
    @Json(name = "Idle")
    val idle: String? = null,
    @Json(name = "Bytes")
    val bytes: String? = null,
    @Json(name = "Samples")
    val samples: String? = null,
    @Json(name = "InstRate")
    val instRate: String? = null,
    @Json(name = "CurRate")
    val curRate: String? = null,
    @Json(name = "AvgRate")
    val avgRate: String? = null,
    @Json(name = "PeakRate")
    val peakRate: String? = null,
    @Json(name = "BytesRem")
    val bytesRem: String? = null,
    @Json(name = "TimeRem")
    val timeRem: String? = null,
    @Json(name = "Progress")
    val progress: Int? = null
) : Serializable {
    /**
     * Java serialization checks serialVersionUID when reading a stored Monitor, so changing 123L
     * makes instances serialized earlier fail to load.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
