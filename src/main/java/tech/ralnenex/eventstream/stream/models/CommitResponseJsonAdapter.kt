/*
 * Converts CommitResponse to and from JSON with Moshi. fromJson reads the three keys in any order
 * and skips unknown ones. It hands the nested result object to whatever adapter Moshi supplies for
 * CommitResponseResult. toJson writes the keys back in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CommitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommitResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val commitResponseResultAdapter: JsonAdapter<CommitResponseResult> =
      moshi.adapter(CommitResponseResult::class.java, emptySet(), "result")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CommitResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CommitResponse {
    var jsonrpc: String? = null
    var id: Int? = null
    var result: CommitResponseResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // All three fields are required, so an explicit null throws unexpectedNull at once; a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
      0 ->
          {
            jsonrpc = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("jsonrpc", "jsonrpc", reader)
          }
      1 ->
          {
            id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          }
      2 ->
          {
            result = commitResponseResultAdapter.fromJson(reader)
                ?: throw unexpectedNull("result", "result", reader)
          }
      -1 ->
          {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Missing keys are detected only after endObject, so an object lacking id fails here with
    // missingProperty naming both the property and its JSON key.
    return CommitResponse(
        jsonrpc = jsonrpc ?: throw missingProperty("jsonrpc", "jsonrpc", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  /**
   * A null CommitResponse throws instead of being written as JSON null, so callers that need nulls
   * must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: CommitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value_.jsonrpc)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("result")
    commitResponseResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
