/*
 * Converts NewBlockHeaderResultData to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for child adapters for the type string and the nested value,
 * and both directions reuse them on every call. fromJson walks the object once and records the
 * keys it saw in a bit mask. It then builds the result with the ordinary constructor or with a
 * cached reflective defaults constructor. That cached constructor is the only state kept between
 * calls.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewBlockHeaderResultDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewBlockHeaderResultData>() {
    /**
     * selectName returns the position in this list, so 0 means "type" and 1 means "value", while
     * any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    @Volatile
    private var constructorRef: Constructor<NewBlockHeaderResultData>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableNewBlockHeaderResultDataValueAdapter:
        JsonAdapter<NewBlockHeaderResultDataValue?> =
        moshi.adapter(NewBlockHeaderResultDataValue::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): NewBlockHeaderResultData {
        var type: String? = null
        var value: NewBlockHeaderResultDataValue? = null
        // A cleared bit marks a property present in the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields
                    // are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value = nullableNewBlockHeaderResultDataValueAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were seen: -1 and 0xfffffffe and 0xfffffffd gives
        // 0xfffffffc, so no defaults are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return NewBlockHeaderResultData(
                type,
                value
            )
        } else {
            // A missing key leaves its bit set; with only "type" present, mask0 stays 0xfffffffe,
            // and the Kotlin defaults constructor fills the property for bit 1 from its default.
            // Both defaults are null, so this matches an explicit JSON null, and the trailing null
            // fills the marker parameter.
            val localConstructor: Constructor<NewBlockHeaderResultData> =
                this.constructorRef ?:
                NewBlockHeaderResultData::class.java.getDeclaredConstructor(String::class.java,
                    NewBlockHeaderResultDataValue::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                type,
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewBlockHeaderResultData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Both keys are always written, in a fixed order, each through the same child adapter that
        // reads it.
        writer.beginObject()
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("value")
        this.nullableNewBlockHeaderResultDataValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 46 equals the length of the text built here: 21 characters of prefix, 24 of
        // class name and 1 closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("NewBlockHeaderResultData")
                .append(')')
        }
    }
}
