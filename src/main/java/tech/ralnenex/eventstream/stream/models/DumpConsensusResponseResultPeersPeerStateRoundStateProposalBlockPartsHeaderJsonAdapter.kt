/*
 * Reads and writes the parts header as a JSON object with an integer "total" and a string "hash",
 * both required. fromJson gathers them into nullable locals while scanning keys in any order and
 * skips unknown keys. It then rejects a value that is missing or null. toJson writes both keys in
 * a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class
    DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeaderJsonAdapter(moshi:
    Moshi) :
    JsonAdapter<DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader>() {
  // Index 0 selects total and index 1 selects hash in fromJson, so the order here must match the
  // when branches.
  private val options: JsonReader.Options = JsonReader.Options.of("total", "hash")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  // 97 is the exact length of the result: 21 prefix characters, 75 of type name and one closing
  // parenthesis.
  public override fun toString(): String = buildString(97) {
      append("GeneratedJsonAdapter(").append("DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader")
      append(')') }

  public override
      fun fromJson(reader: JsonReader):
      DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader {
    // A null after the loop means the key was absent, which is reported as missingProperty rather
    // than unexpectedNull.
    var total: Int? = null
    var hash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          // total was declared non-null so fail if the parsed value is null
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
        }
      1 -> {
          // hash was declared non-null so fail if the parsed value is null
          hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash",
              reader)
        }
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes both halves of an unrecognised pair so that reading continues at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader?) {
    // A null header is refused here; the round-state adapter passes its non-null header field
    // straight to this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }
}
