/*
 * Converts ConsensusParamsValidator to and from a JSON object with the single key "pub_key_types".
 * fromJson holds the list in a local while it scans the keys and skips every other key. It builds
 * the object after endObject. toJson writes that one key.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ConsensusParamsValidatorJsonAdapter(moshi: Moshi) : JsonAdapter<ConsensusParamsValidator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pub_key_types")

    /**
     * The adapter is built from the parameterized List<String> type, so each element goes through
     * Moshi's String handling.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "pubKeyTypes")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ConsensusParamsValidator").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsensusParamsValidator {
        var pubKeyTypes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, while a missing key fails below. An empty array is
                // accepted and gives an empty list.
                0 -> pubKeyTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pubKeyTypes",
                    "pub_key_types",
                    reader
                )
                -1 -> {
                    // An unmatched key is not consumed by selectName, so its name and value are
                    // skipped explicitly to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object is read. An input of {} therefore reads to
        // its end before failing with missingProperty for pub_key_types.
        return ConsensusParamsValidator(
            pubKeyTypes = pubKeyTypes ?: throw Util.missingProperty("pubKeyTypes", "pub_key_types", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusParamsValidator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pub_key_types")
        listOfStringAdapter.toJson(writer, value_.pubKeyTypes)
        writer.endObject()
    }
}
