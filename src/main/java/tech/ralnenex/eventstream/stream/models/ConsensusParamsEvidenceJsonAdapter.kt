/*
 * Reads and writes ConsensusParamsEvidence as a JSON object whose only field is the string
 * "max_age". fromJson loops over the keys, keeps max_age, skips the others and throws if max_age
 * was never set. toJson writes that single key.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsensusParamsEvidenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsensusParamsEvidence>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max_age")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "maxAge")

    override fun toString(): String = "GeneratedJsonAdapter(ConsensusParamsEvidence)"

    override fun fromJson(reader: JsonReader): ConsensusParamsEvidence {
        var maxAge: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here, and the message carries both the property name maxAge
                // and the JSON name max_age.
                0 -> maxAge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAge",
                    "max_age", reader)
            }
        }
        reader.endObject()
        // A missing max_age is reported only after endObject, so the whole object has already been
        // consumed when this throws.
        return ConsensusParamsEvidence(
            maxAge = maxAge ?: throw Util.missingProperty("maxAge", "max_age", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusParamsEvidence?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_age")
        stringAdapter.toJson(writer, value_.maxAge)
        writer.endObject()
    }
}
