/*
 * Reads and writes the validator public key as a JSON object with type and value keys through one
 * shared String adapter. fromJson collects both fields in any order, skips unknown keys, and
 * throws if either is null or absent; toJson writes both keys and rejects a null object.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenesisResponseResultGenesisValidatorsPubKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenesisResponseResultGenesisValidatorsPubKey>() {
    /**
     * The order here fixes the indexes: selectName returns 0 for type and 1 for value, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    override fun toString(): String = "GeneratedJsonAdapter(GenesisResponseResultGenesisValidatorsPubKey)"

    override fun fromJson(reader: JsonReader): GenesisResponseResultGenesisValidatorsPubKey {
        var type: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, separately from a key that never
                    // appears, which is caught after the loop.
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys do not fail; the last occurrence wins because each branch just reassigns
        // its variable.
        return GenesisResponseResultGenesisValidatorsPubKey(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenesisResponseResultGenesisValidatorsPubKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
