package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Reads and writes [OffsetDateTime] as ISO-8601 text such as `2023-04-07T12:19:51.718301393Z`, and
 * JSON null as null. Moshi has none built in; add it to the builder:
 * `Moshi.Builder().add(OffsetDateTime::class.java, OffsetDateTimeAdapter()).build()`.
 */
class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {
    override fun fromJson(reader: JsonReader): OffsetDateTime? =
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
        } else {
            OffsetDateTime.parse(reader.nextString())
        }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
        }
    }
}
