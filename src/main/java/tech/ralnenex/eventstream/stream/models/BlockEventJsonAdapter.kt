/*
 * Converts BlockEvent objects to and from JSON objects through Moshi, handing each property to an
 * adapter that is taken from the Moshi instance at construction. Reading matches keys by their
 * index in options and collects the values into nullable locals. The required properties are
 * checked only after the object closes. Writing always emits all four keys in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * A [JsonAdapter] for [BlockEvent] with the following mappings:
 * - `blockHeight` -> [BlockEvent.blockHeight]
 * - `blockDateTime` -> [BlockEvent.blockDateTime]
 * - `eventType` -> [BlockEvent.eventType]
 * - `attributes` -> [BlockEvent.attributes]
 */
class BlockEventJsonAdapter(moshi: Moshi) : JsonAdapter<BlockEvent>() {
  /**
   * The order of these names fixes the indices 0 to 3 that selectName returns in fromJson, so
   * reordering them without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blockHeight",
      "blockDateTime", "eventType", "attributes")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "blockHeight")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "blockDateTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventType")

  private val listOfEventAdapter: JsonAdapter<List<Event>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Event::class.java), emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(BlockEvent)"

  override fun fromJson(reader: JsonReader): BlockEvent {
    var blockHeight: Long? = null
    var blockDateTime: OffsetDateTime? = null
    var eventType: String? = null
    var attributes: List<Event>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is present with a JSON null fails at once through unexpectedNull for
      // blockHeight, eventType and attributes, while an absent key is only detected after
      // endObject.
      when (reader.selectName(options)) {
        0 -> blockHeight = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockHeight",
            "blockHeight", reader)
        // blockDateTime accepts null and may be absent, so it has no null check here or in the
        // constructor call.
        1 -> blockDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
        2 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "eventType", reader)
        3 -> attributes = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys are not rejected: the last value read wins, because each branch just
    // overwrites its local.
    return BlockEvent(
        blockHeight = blockHeight ?: throw Util.missingProperty("blockHeight", "blockHeight", reader),
        blockDateTime = blockDateTime,
        eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BlockEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blockHeight")
    longAdapter.toJson(writer, value_.blockHeight)
    writer.name("blockDateTime")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.blockDateTime)
    writer.name("eventType")
    stringAdapter.toJson(writer, value_.eventType)
    writer.name("attributes")
    listOfEventAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
