/*
 * Converts the consensus dump result between JSON and DumpConsensusResponseResult, handing the
 * "round_state" object and the "peers" array to adapters taken from Moshi at construction.
 * fromJson scans the keys once into local variables and builds the result only after the closing
 * brace. It fails if either key is absent or holds null, and toJson writes the same two keys in a
 * fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DumpConsensusResponseResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DumpConsensusResponseResult>() {
  /**
   * selectName returns a name's position in this list, so the 0 and 1 branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("round_state", "peers")

  private val dumpConsensusResponseResultRoundStateAdapter:
      JsonAdapter<DumpConsensusResponseResultRoundState> =
      moshi.adapter(DumpConsensusResponseResultRoundState::class.java, emptySet(), "roundState")

  private val listOfDumpConsensusResponseResultPeersAdapter:
      JsonAdapter<List<DumpConsensusResponseResultPeers>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DumpConsensusResponseResultPeers::class.java), emptySet(), "peers")

  /**
   * The capacity of 49 matches the output exactly: a 21-character prefix, the 27-character type
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DumpConsensusResponseResult").append(')') }

  override fun fromJson(reader: JsonReader): DumpConsensusResponseResult {
    var roundState: DumpConsensusResponseResultRoundState? = null
    var peers: List<DumpConsensusResponseResultPeers>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the response do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is rejected here at once, while a repeated key just overwrites the earlier
          // value.
          roundState = dumpConsensusResponseResultRoundStateAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("roundState", "round_state", reader)
        }
        1 -> {
          peers = listOfDumpConsensusResponseResultPeersAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("peers", "peers", reader)
        }
      }
    }
    reader.endObject()
    return DumpConsensusResponseResult(
      roundState = roundState ?: throw Util.missingProperty("roundState", "round_state", reader),
      peers = peers ?: throw Util.missingProperty("peers", "peers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: DumpConsensusResponseResult?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("round_state")
    dumpConsensusResponseResultRoundStateAdapter.toJson(writer, `value_`.roundState)
    writer.name("peers")
    listOfDumpConsensusResponseResultPeersAdapter.toJson(writer, `value_`.peers)
    writer.endObject()
  }
}
