/*
 * Converts PubKey to and from a JSON object with the keys "type" and "value", both nullable
 * strings. fromJson records in a bit mask which keys appeared, then uses the plain constructor or,
 * if a key was missing, a cached reflective constructor that takes the mask.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PubKeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PubKey>() {
    /**
     * The index order fixes the selectName results: 0 is "type" and 1 is "value".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * This is filled on the first parse that lacks a key, and it is volatile so other threads see
     * it; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PubKey>? = null

    /**
     * The capacity of 28 is the exact length of "GeneratedJsonAdapter(PubKey)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("PubKey").append(')')
    }

    override fun fromJson(reader: JsonReader): PubKey {
        var type: String? = null
        var value: String? = null
        // All bits start set, and each key that is read clears its bit. An explicit JSON null
        // still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are present the mask is -4. With only "type" present it is -3, and bit 1
        // stays set for the mask-taking constructor.
        if (mask0 == 0xFFFFFFFC.toInt()) return PubKey(type, value)
        val localConstructor = constructorRef ?: PubKey::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            type,
            value,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PubKey?) {
        // Null input throws; nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
