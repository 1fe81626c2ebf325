/*
 * Converts the result wrapper to and from a JSON object whose only known key is genesis, handing
 * the nested value to the adapter Moshi supplies for GenesisResponseResultGenesis. Reading skips
 * other keys and fails if genesis is null or never appears; writing emits just that one key and
 * refuses a null wrapper.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenesisResponseResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenesisResponseResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("genesis")

    /**
     * Resolved once when this adapter is built and reused for every read and write of the genesis
     * field.
     */
    private val genesisResponseResultGenesisAdapter: JsonAdapter<GenesisResponseResultGenesis> =
            moshi.adapter(GenesisResponseResultGenesis::class.java, emptySet(), "genesis")

    override fun toString(): String = "GeneratedJsonAdapter(GenesisResponseResult)"

    override fun fromJson(reader: JsonReader): GenesisResponseResult {
        var genesis: GenesisResponseResultGenesis? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    genesis = genesisResponseResultGenesisAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("genesis", "genesis", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName then skipValue drops both halves of an unrecognised entry so the
                    // loop stays positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenesisResponseResult(
                genesis = genesis ?: throw Util.missingProperty("genesis", "genesis", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenesisResponseResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genesis")
        genesisResponseResultGenesisAdapter.toJson(writer, value_.genesis)
        writer.endObject()
    }
}
