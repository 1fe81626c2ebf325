/*
 * Converts NewBlockHeaderResult to and from a JSON object whose keys query and data are both
 * required. fromJson collects both values in one pass, skipping unknown keys, and builds the
 * result only after the object closes. toJson writes the two keys in the same order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewBlockHeaderResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewBlockHeaderResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "query")

    /**
     * Decoding of data is delegated to whatever adapter Moshi supplies for
     * NewBlockHeaderResultData.
     */
    private val newBlockHeaderResultDataAdapter: JsonAdapter<NewBlockHeaderResultData> =
        moshi.adapter(NewBlockHeaderResultData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(NewBlockHeaderResult)"

    override fun fromJson(reader: JsonReader): NewBlockHeaderResult {
        var query: String? = null
        var data_: NewBlockHeaderResultData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once through unexpectedNull, before the rest
                // of the object is read; a repeated key keeps its last value.
                0 -> query = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("query", "query", reader)
                1 -> data_ = newBlockHeaderResultDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object fails here through missingProperty; for example, an object
        // holding only query throws for data.
        return NewBlockHeaderResult(
            query = query ?: throw Util.missingProperty("query", "query", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewBlockHeaderResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("data")
        newBlockHeaderResultDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
