/*
 * Converts ConnectionStatus objects to and from JSON objects with the keys "Duration",
 * "SendMonitor", "RecvMonitor" and "Channels", passing each value to an adapter taken from the
 * given Moshi instance. fromJson matches each key against a fixed option list and records which
 * keys appeared by clearing bits in a mask. It then calls the plain constructor when every key
 * appeared. Otherwise it calls a cached reflective constructor that takes the mask, so the
 * constructor's default values fill the missing fields. toJson always writes all four keys in the
 * same order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionStatus>() {
    /**
     * The order of these names is the index that selectName returns, 0 to 3, and the when in
     * fromJson maps each index to a field; keep the two in step.
     */
    private val options = JsonReader.Options.of(
        "Duration",
        "SendMonitor",
        "RecvMonitor",
        "Channels",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "duration"
    )

    /**
     * The same adapter reads and writes both SendMonitor and RecvMonitor.
     */
    private val nullableMonitorAdapter: JsonAdapter<Monitor?> = moshi.adapter(
        Monitor::class.java,
        emptySet(),
        "sendMonitor",
    )

    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Channel::class.java,
        ),
        emptySet(),
        "channels",
    )

    /**
     * Set on first use. Two threads may each look the constructor up and store it, and both get
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectionStatus>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConnectionStatus)"

    override fun fromJson(reader: JsonReader): ConnectionStatus {
        var duration: String? = null
        var sendMonitor: Monitor? = null
        var recvMonitor: Monitor? = null
        var channels: List<Channel>? = null
        // All bits start set, and each key that is read clears its own bit: Duration 1,
        // SendMonitor 2, RecvMonitor 4, Channels 8. A key given as JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    sendMonitor = nullableMonitorAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    recvMonitor = nullableMonitorAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    channels = nullableListOfChannelAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the four low bits are all cleared, so every key was present. With only
        // Duration and Channels present, the mask is 0xfffffff6, so the else branch runs and the
        // defaults fill sendMonitor and recvMonitor.
        return if (mask0 == 0xfffffff0.toInt()) {
            ConnectionStatus(
                duration = duration,
                sendMonitor = sendMonitor,
                recvMonitor = recvMonitor,
                channels = channels,
            )
        } else {
            // This is Kotlin's synthetic defaults constructor, which takes the four fields, the
            // int mask and a DefaultConstructorMarker; the last argument in the newInstance call
            // below is null.
            val localConstructor: Constructor<ConnectionStatus> = this.constructorRef ?:
            ConnectionStatus::class.java.getDeclaredConstructor(String::class.java, Monitor::class.java, Monitor::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                duration,
                sendMonitor,
                recvMonitor,
                channels,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionStatus?) {
        // A null value is rejected here, not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Duration")
        nullableStringAdapter.toJson(writer, value_.duration)

        writer.name("SendMonitor")
        nullableMonitorAdapter.toJson(writer, value_.sendMonitor)

        writer.name("RecvMonitor")
        nullableMonitorAdapter.toJson(writer, value_.recvMonitor)

        writer.name("Channels")
        nullableListOfChannelAdapter.toJson(writer, value_.channels)

        writer.endObject()
    }
}
