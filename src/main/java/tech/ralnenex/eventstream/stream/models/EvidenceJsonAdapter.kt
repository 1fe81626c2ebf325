/*
 * Converts Evidence to and from JSON, reading type as a nullable string and value as arbitrary
 * JSON through Moshi's adapter for Any. A two-bit mask records which keys appeared. If both are
 * present, the primary constructor is used; otherwise the cached reflective constructor applies
 * the declared defaults. Unknown keys are skipped, and toJson writes type and then value.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EvidenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Evidence>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * The Any adapter yields maps, lists, strings, Doubles, booleans or null, keeping whatever
     * evidence shape arrives.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "value")

    @Volatile
    private var constructorRef: Constructor<Evidence>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Evidence)"

    override fun fromJson(reader: JsonReader): Evidence {
        var type: String? = null
        var value: Any? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 (type) and 1 (value) were both cleared. An object with only type
        // gives 0xfffffffe and uses the constructor below.
        if (mask0 == 0xfffffffc.toInt()) {
            return Evidence(
                type = type,
                value = value
            )
        }
        val localConstructor = constructorRef
            ?: Evidence::class.java.getDeclaredConstructor(
                String::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The argument order matches the getDeclaredConstructor lookup: the two fields, then the
        // mask as a primitive int, then null for the marker.
        return localConstructor.newInstance(
            type,
            value,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Evidence?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
