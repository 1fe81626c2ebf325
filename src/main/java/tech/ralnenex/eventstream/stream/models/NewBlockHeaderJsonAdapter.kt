/*
 * A Moshi adapter for NewBlockHeader that reads and writes the single key result, delegating its
 * value to the adapter Moshi supplies for NewBlockHeaderResult. Reading records in a one-bit mask
 * whether the key appeared. If it did, the regular constructor is used; otherwise a cached
 * reflective constructor applies the null default.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NewBlockHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<NewBlockHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result"
    )

    private val nullableNewBlockHeaderResultAdapter: JsonAdapter<NewBlockHeaderResult?> =
        moshi.adapter(
            NewBlockHeaderResult::class.java, emptySet(),
            "result"
        )

    @Volatile
    private var constructorRef: Constructor<NewBlockHeader>? = null

    // toString of Generated adapter from Moshi codegen
    override fun toString(): String {
        // 36 is the length of GeneratedJsonAdapter(NewBlockHeader): 21 + 14 + 1.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("NewBlockHeader").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NewBlockHeader {
        var result: NewBlockHeaderResult? = null
        // Bit 0 stays set until result is read; an explicit JSON null still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
                0 -> {
                    result = nullableNewBlockHeaderResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // For {} the mask stays -1, so the default path runs; for {"result":null} it becomes
        // 0xfffffffe and the constructor receives null directly.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters present, invoke constructor
            return NewBlockHeader(
                result = result
            )
        } else {
            // Reflectively invoke constructor, as at least one parameter is missing
            var localConstructor: Constructor<NewBlockHeader>? = constructorRef
            if (localConstructor == null) {
                localConstructor = NewBlockHeader::class.java.getDeclaredConstructor(
                    NewBlockHeaderResult::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter, and the mask tells the synthetic
            // constructor which arguments to replace with defaults.
            return localConstructor.newInstance(
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewBlockHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableNewBlockHeaderResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
