/*
 * Converts Channel objects to and from JSON objects with the keys ID, SendQueueCapacity,
 * SendQueueSize, Priority and RecentlySent. Reading matches each key by its position in options
 * and hands the value to a shared nullable Int or String adapter. It also records in a bit mask
 * which keys appeared. When all five appeared the plain constructor is called; otherwise a cached
 * reflective constructor takes the mask so that the absent fields get Channel's defaults. Writing
 * emits all five keys in one fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [Channel].
 */
internal class ChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Channel>() {

    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID",
        "SendQueueCapacity",
        "SendQueueSize",
        "Priority",
        "RecentlySent"
    )

    /**
     * The target type is Int?, so a JSON null for ID comes back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "ID"
    )

    /**
     * One instance serves all four String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sendQueueCapacity"
    )

    /**
     * Holds the reflective constructor after its first lookup; being volatile, a value stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Channel").append(')')
    }

    override fun fromJson(reader: JsonReader): Channel {
        var ID: Int? = null
        var sendQueueCapacity: String? = null
        var sendQueueSize: String? = null
        var priority: String? = null
        var recentlySent: String? = null
        // Starts with all 32 bits set, and each field read clears its own bit, from bit 0 for ID
        // to bit 4 for RecentlySent. A key given as JSON null still clears its bit, so the
        // explicit null is kept rather than replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ID = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sendQueueCapacity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sendQueueSize = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    priority = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    recentlySent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all five low bits cleared the mask is 0xffffffe0 and every argument is known. For
        // example, a body with only ID and Priority clears bits 0 and 3, leaving 0xfffffff6, which
        // takes the else branch.
        when (mask0) {
            0xffffffe0.toInt() -> {
                return Channel(
                    ID = ID,
                    sendQueueCapacity = sendQueueCapacity,
                    sendQueueSize = sendQueueSize,
                    priority = priority,
                    recentlySent = recentlySent
                )
            }
            else -> {
                // Set bits in the mask tell the synthetic default constructor which arguments to
                // replace with Channel's defaults, and the trailing null fills its marker
                // parameter.
                var localConstructor: Constructor<Channel>? = constructorRef
                if (localConstructor == null) {
                    localConstructor =
                        Channel::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                    this.constructorRef = localConstructor
                }
                return localConstructor.newInstance(
                    ID,
                    sendQueueCapacity,
                    sendQueueSize,
                    priority,
                    recentlySent,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Channel?
    ) {
        // Null values must be handled by a nullSafe wrapper around this adapter, because this
        // method rejects them outright.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Values are written through the same adapters used for reading, so null fields go out as
        // JSON null.
        writer.beginObject()
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.ID)
        writer.name("SendQueueCapacity")
        nullableStringAdapter.toJson(writer, value_.sendQueueCapacity)
        writer.name("SendQueueSize")
        nullableStringAdapter.toJson(writer, value_.sendQueueSize)
        writer.name("Priority")
        nullableStringAdapter.toJson(writer, value_.priority)
        writer.name("RecentlySent")
        nullableStringAdapter.toJson(writer, value_.recentlySent)
        writer.endObject()
    }
}
