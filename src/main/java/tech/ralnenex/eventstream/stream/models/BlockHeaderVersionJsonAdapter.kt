/*
 * Converts BlockHeaderVersion to and from a JSON object with the keys "block" and "app". fromJson
 * requires block but treats app as optional. A bit mask records whether app appeared, so an absent
 * app takes the data class default instead of a value chosen here. toJson always writes both keys.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BlockHeaderVersionJsonAdapter(moshi: Moshi) : JsonAdapter<BlockHeaderVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("block", "app")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "block")

    /**
     * This is the same String lookup, but typed as nullable, so an explicit "app": null is
     * accepted instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "app")

    @Volatile
    private var constructorRef: Constructor<BlockHeaderVersion>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BlockHeaderVersion)"

    override fun fromJson(reader: JsonReader): BlockHeaderVersion {
        var block: String? = null
        var app: String? = null
        // With every bit set, each defaulted parameter still uses its default. Reading "app", even
        // as null, clears bit 1 (value 2): -1 and 2.inv() gives -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> block = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("block", "block", reader)
                1 -> {
                    app = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means app was present, so the plain constructor is enough. For example,
        // {"block":"x"} leaves the mask at -1 and takes the reflective path, where the still-set
        // bit makes app use its default.
        return if (mask0 == -3) {
            BlockHeaderVersion(
                block = block ?: throw Util.missingProperty("block", "block", reader),
                app = app,
            )
        } else {
            // Defaults are applied through the synthetic constructor taking the presence mask
            val localConstructor: Constructor<BlockHeaderVersion>? = this.constructorRef
            if (localConstructor == null) {
                // The parameters are block, app, the presence mask and the marker type;
                // newInstance passes null for the marker.
                BlockHeaderVersion::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            } else {
                localConstructor
            }.newInstance(block ?: throw Util.missingProperty("block", "block", reader), app, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BlockHeaderVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block")
        stringAdapter.toJson(writer, value_.block)
        writer.name("app")
        nullableStringAdapter.toJson(writer, value_.app)
        writer.endObject()
    }
}
