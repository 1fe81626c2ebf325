/*
 * Converts one peer entry between JSON and DumpConsensusResponseResultPeers, where "node_address"
 * and "peer_state" may each be missing or null. fromJson records the keys it sees in a bit mask.
 * When both keys appear it calls the constructor directly; otherwise it calls the default-argument
 * constructor through reflection, looked up once and cached in constructorRef.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DumpConsensusResponseResultPeersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DumpConsensusResponseResultPeers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("node_address", "peer_state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeAddress")

  private val nullableDumpConsensusResponseResultPeersPeerStateAdapter:
      JsonAdapter<DumpConsensusResponseResultPeersPeerState?> =
      moshi.adapter(DumpConsensusResponseResultPeersPeerState::class.java, emptySet(), "peerState")

  /**
   * This field is shared across threads. Two threads racing on the first lookup may each resolve
   * the constructor, and the last write is kept.
   */
  @Volatile
  private var constructorRef:
      Constructor<DumpConsensusResponseResultPeers>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("DumpConsensusResponseResultPeers").append(')') }

  override fun fromJson(reader: JsonReader): DumpConsensusResponseResultPeers {
    var nodeAddress: String? = null
    var peerState: DumpConsensusResponseResultPeersPeerState? = null
    // With all bits set, every property takes its default; bit 0 stands for nodeAddress and bit 1
    // for peerState.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nodeAddress = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed
          // through rather than defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          peerState = nullableDumpConsensusResponseResultPeersPeerStateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Every property present: call the primary constructor, otherwise let defaults fill the gaps
    return if (mask0 == 0xfffffffc.toInt()) {
      DumpConsensusResponseResultPeers(
        nodeAddress = nodeAddress,
        peerState = peerState
      )
    } else {
      val localConstructor = this.constructorRef ?:
          DumpConsensusResponseResultPeers::class.java.getDeclaredConstructor(String::class.java,
          DumpConsensusResponseResultPeersPeerState::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that the default-argument constructor's
      // signature requires.
      localConstructor.newInstance(
          nodeAddress, 
          peerState, 
          mask0, 
          null 
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: DumpConsensusResponseResultPeers?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("node_address")
    nullableStringAdapter.toJson(writer, `value_`.nodeAddress)
    writer.name("peer_state")
    nullableDumpConsensusResponseResultPeersPeerStateAdapter.toJson(writer, `value_`.peerState)
    writer.endObject()
  }
}
