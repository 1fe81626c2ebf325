package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidatorPriorityPubKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidatorPriorityPubKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ValidatorPriorityPubKey").append(')')
    }

    override fun fromJson(reader: JsonReader): ValidatorPriorityPubKey {
        var type: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValidatorPriorityPubKey(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value ?: throw Util.missingProperty("value", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidatorPriorityPubKey?) {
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
