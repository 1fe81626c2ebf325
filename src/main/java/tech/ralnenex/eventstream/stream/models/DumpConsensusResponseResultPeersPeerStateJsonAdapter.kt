/*
 * Converts a peer's state between JSON and DumpConsensusResponseResultPeersPeerState, reading
 * "round_state" and "stats" through nested adapters taken from Moshi. Both properties are non-null
 * and have no defaults. fromJson therefore collects them into nullable locals while scanning the
 * keys, skips unknown keys, and throws if either value is still absent. toJson writes the two keys
 * in a fixed order and rejects a null value.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DumpConsensusResponseResultPeersPeerStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DumpConsensusResponseResultPeersPeerState>() {
  /**
   * Indices 0 and 1 here select the branches in fromJson, so reordering these names requires
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("round_state", "stats")

  private val
      dumpConsensusResponseResultPeersPeerStateRoundStateAdapter:
      JsonAdapter<DumpConsensusResponseResultPeersPeerStateRoundState> =
      moshi.adapter(DumpConsensusResponseResultPeersPeerStateRoundState::class.java, emptySet(),
      "roundState")

  private val
      dumpConsensusResponseResultPeersPeerStateStatsAdapter:
      JsonAdapter<DumpConsensusResponseResultPeersPeerStateStats> =
      moshi.adapter(DumpConsensusResponseResultPeersPeerStateStats::class.java, emptySet(),
      "stats")

  /**
   * The 63 equals the 21-character prefix, plus the 41-character type name, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("DumpConsensusResponseResultPeersPeerState")
      .append(')') }

  override fun fromJson(reader: JsonReader): DumpConsensusResponseResultPeersPeerState {
    var roundState: DumpConsensusResponseResultPeersPeerStateRoundState? = null
    var stats: DumpConsensusResponseResultPeersPeerStateStats? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present but null fails immediately, which is a different error from the
          // missing-key error raised after endObject.
          roundState = dumpConsensusResponseResultPeersPeerStateRoundStateAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("roundState", "round_state", reader)
        }
        1 -> {
          stats = dumpConsensusResponseResultPeersPeerStateStatsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("stats", "stats", reader)
        }
      }
    }
    reader.endObject()
    return DumpConsensusResponseResultPeersPeerState(
      roundState = roundState ?: throw Util.missingProperty("roundState", "round_state", reader),
      stats = stats ?: throw Util.missingProperty("stats", "stats", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      `value_`: DumpConsensusResponseResultPeersPeerState?) {
    // Nullable values must go through nullSafe(), which handles null before this method is
    // reached.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("round_state")
    dumpConsensusResponseResultPeersPeerStateRoundStateAdapter.toJson(writer,
        `value_`.roundState)
    writer.name("stats")
    dumpConsensusResponseResultPeersPeerStateStatsAdapter.toJson(writer, `value_`.stats)
    writer.endObject()
  }
}
