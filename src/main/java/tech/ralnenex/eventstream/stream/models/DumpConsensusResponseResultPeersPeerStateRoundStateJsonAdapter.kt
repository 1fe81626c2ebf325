/*
 * Converts the round-state object between JSON and Kotlin by matching keys against a fixed name
 * table and passing each value to a per-type child adapter taken from the Moshi instance at
 * construction. Reading collects fields into nullable locals and builds the object only after the
 * closing brace. That lets the six required fields be checked for both explicit nulls and absence,
 * while the eight optional ones pass through as null. Writing emits all fourteen keys in table
 * order and hands the nested parts header to its own adapter.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DumpConsensusResponseResultPeersPeerStateRoundStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DumpConsensusResponseResultPeersPeerStateRoundState>() {
  /**
   * The position of a name in this table is the index that selectName returns, so "height" selects
   * branch 0 and "catchup_commit" selects branch 13. Reordering or inserting a name without
   * renumbering the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "round", "step",
      "start_time", "proposal", "proposal_block_parts_header", "proposal_pol_round", "proposal_pol",
      "prevotes", "precommits", "last_commit_round", "last_commit", "catchup_commit_round",
      "catchup_commit")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "height")

  /**
   * One string adapter serves both round and start_time; the trailing name argument does not limit
   * which fields use it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "round")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "step")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "proposal")

  /**
   * The nested header object is decoded by its own adapter, so its required-field checks for total
   * and hash run inside this read.
   */
  private
      val dumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeaderAdapter:
      JsonAdapter<DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader> =
      moshi.adapter(DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader::class.java,
      emptySet(), "proposalBlockPartsHeader")

  /**
   * Asks for the boxed Integer type, unlike the primitive adapters above, so a JSON null comes
   * back as Kotlin null for the three optional round numbers instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "proposalPolRound")

  /**
   * Shared by the five optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "proposalPol")

  /**
   * The capacity of 73 is the exact length of the result: 21 characters of prefix, 51 of type name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("DumpConsensusResponseResultPeersPeerStateRoundState")
      append(')') }

  public override
      fun fromJson(reader: JsonReader): DumpConsensusResponseResultPeersPeerStateRoundState {
    // Every local starts null, so a null after the loop means the key never appeared. If a key
    // repeats, the later value overwrites the earlier one.
    var height: Long? = null
    var round: String? = null
    var step: Int? = null
    var startTime: String? = null
    var proposal: Boolean? = null
    var proposalBlockPartsHeader:
        DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader? = null
    var proposalPolRound: Int? = null
    var proposalPol: String? = null
    var prevotes: String? = null
    var precommits: String? = null
    var lastCommitRound: Int? = null
    var lastCommit: String? = null
    var catchupCommitRound: Int? = null
    var catchupCommit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          // height was declared non-null so fail if the parsed value is null
          height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
              "height", reader)
        }
      1 -> {
          // round was declared non-null so fail if the parsed value is null
          round = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("round",
              "round", reader)
        }
      2 -> {
          // step was declared non-null so fail if the parsed value is null
          step = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step", "step",
              reader)
        }
      3 -> {
          // startTime was declared non-null so fail if the parsed value is null
          startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "start_time", reader)
        }
      4 -> {
          // proposal was declared non-null so fail if the parsed value is null
          proposal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proposal",
              "proposal", reader)
        }
      5 -> {
          // proposalBlockPartsHeader was declared non-null so fail if the parsed value is null
          proposalBlockPartsHeader =
              dumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeaderAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("proposalBlockPartsHeader",
              "proposal_block_parts_header", reader)
        }
      // For optional keys, a present null and an absent key both end as null in the result, so the
      // two cases cannot be told apart after reading.
      6 -> {
          proposalPolRound = nullableIntAdapter.fromJson(reader)
        }
      7 -> {
          proposalPol = nullableStringAdapter.fromJson(reader)
        }
      8 -> {
          prevotes = nullableStringAdapter.fromJson(reader)
        }
      9 -> {
          precommits = nullableStringAdapter.fromJson(reader)
        }
      10 -> {
          lastCommitRound = nullableIntAdapter.fromJson(reader)
        }
      11 -> {
          lastCommit = nullableStringAdapter.fromJson(reader)
        }
      12 -> {
          catchupCommitRound = nullableIntAdapter.fromJson(reader)
        }
      13 -> {
          catchupCommit = nullableStringAdapter.fromJson(reader)
        }
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next selectName call sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object for whichever parent adapter
    // called it.
    reader.endObject()
    // A required field absent from the input raises missingProperty with both the Kotlin name and
    // the JSON key; for example, an object without "start_time" fails naming startTime and
    // start_time. Optional fields are passed through as read.
    return DumpConsensusResponseResultPeersPeerStateRoundState(
        height = height ?: throw Util.missingProperty("height", "height", reader),
        round = round ?: throw Util.missingProperty("round", "round", reader),
        step = step ?: throw Util.missingProperty("step", "step", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "start_time", reader),
        proposal = proposal ?: throw Util.missingProperty("proposal", "proposal", reader),
        proposalBlockPartsHeader = proposalBlockPartsHeader ?: throw
            Util.missingProperty("proposalBlockPartsHeader", "proposal_block_parts_header", reader),
        proposalPolRound = proposalPolRound,
        proposalPol = proposalPol,
        prevotes = prevotes,
        precommits = precommits,
        lastCommitRound = lastCommitRound,
        lastCommit = lastCommit,
        catchupCommitRound = catchupCommitRound,
        catchupCommit = catchupCommit
    )
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: DumpConsensusResponseResultPeersPeerStateRoundState?) {
    // A null root value is refused, and callers that need to write null must use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order of the options table, whatever order they had in the input.
    writer.beginObject()
    writer.name("height")
    longAdapter.toJson(writer, value_.height)
    writer.name("round")
    stringAdapter.toJson(writer, value_.round)
    writer.name("step")
    intAdapter.toJson(writer, value_.step)
    writer.name("start_time")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("proposal")
    booleanAdapter.toJson(writer, value_.proposal)
    writer.name("proposal_block_parts_header")
    dumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeaderAdapter.toJson(writer,
        value_.proposalBlockPartsHeader)
    writer.name("proposal_pol_round")
    // Whether a null optional field appears as an explicit null or is dropped depends on the
    // writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.proposalPolRound)
    writer.name("proposal_pol")
    nullableStringAdapter.toJson(writer, value_.proposalPol)
    writer.name("prevotes")
    nullableStringAdapter.toJson(writer, value_.prevotes)
    writer.name("precommits")
    nullableStringAdapter.toJson(writer, value_.precommits)
    writer.name("last_commit_round")
    nullableIntAdapter.toJson(writer, value_.lastCommitRound)
    writer.name("last_commit")
    nullableStringAdapter.toJson(writer, value_.lastCommit)
    writer.name("catchup_commit_round")
    nullableIntAdapter.toJson(writer, value_.catchupCommitRound)
    writer.name("catchup_commit")
    nullableStringAdapter.toJson(writer, value_.catchupCommit)
    writer.endObject()
  }
}
