/*
 * Converts a JSON object with a single "response" key into an ABCIQueryResponseResult and back,
 * handing the nested object to the adapter Moshi supplies for ABCIQueryResponseResultResponse.
 * Reading stores the key in a local, skips every other key, and builds the result only after the
 * closing brace. A response that is null or absent therefore fails with a JsonDataException, and
 * writing emits just that one key.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ABCIQueryResponseResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ABCIQueryResponseResult>() {

    /**
     * selectName returns index 0 for "response" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response")

    private val aBCIQueryResponseResultResponseAdapter: JsonAdapter<ABCIQueryResponseResultResponse> =
        moshi.adapter(ABCIQueryResponseResultResponse::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(ABCIQueryResponseResult)"

    override fun fromJson(reader: JsonReader): ABCIQueryResponseResult {
        var response: ABCIQueryResponseResultResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> response = aBCIQueryResponseResultResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown keys need both calls: skipName drops the name and skipValue drops
                    // the whole value, nested objects included, so the loop stays aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ABCIQueryResponseResult(
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ABCIQueryResponseResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        aBCIQueryResponseResultResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
