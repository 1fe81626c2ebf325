/*
 * Converts Peer to and from JSON for Moshi. It reads the four snake_case keys in any order, skips
 * any other key, and hands each value to a nested adapter. fromJson records which keys appeared in
 * a bitmask. If all four came, it calls the ordinary constructor. Otherwise it looks up the Kotlin
 * defaults constructor by reflection, caches it, and passes it the mask so the absent fields take
 * their defaults.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "unused",
)
class PeerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Peer>() {

  /**
   * Each key's position in this list is the index selectName returns. The when branches 0 to 3
   * depend on that order, so the list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "node_info",
    "is_outbound",
    "connection_status",
    "remote_ip",
  )
  private val nullableNodeInfoAdapter: JsonAdapter<NodeInfo?> =
      moshi.adapter(NodeInfo::class.java, emptySet(), "nodeInfo", )
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOutbound", )
  private val nullableConnectionStatusAdapter: JsonAdapter<ConnectionStatus?> =
      moshi.adapter(ConnectionStatus::class.java, emptySet(), "connectionStatus", )
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "remoteIp", )

  /**
   * Volatile so a constructor cached by one thread is visible to others. A race only makes two
   * threads each perform the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Peer>? = null
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Peer").append(')')
  }

  override fun fromJson(reader: JsonReader): Peer {
    var nodeInfo: NodeInfo? = null
    var isOutbound: Boolean? = null
    var connectionStatus: ConnectionStatus? = null
    var remoteIp: String? = null
    // Starts with every bit set. Each key read clears its own bit (1, 2, 4 or 8), so reading all
    // four keys leaves 0xfffffff0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised key is dropped together with its value, whatever shape that value has.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nodeInfo = nullableNodeInfoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          isOutbound = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          connectionStatus = nullableConnectionStatusAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          remoteIp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // Example: JSON holding only remote_ip clears just bit 8, giving 0xfffffff7. That takes the
    // defaults path, where the still-set bits 1, 2 and 4 give nodeInfo, isOutbound and
    // connectionStatus their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return Peer(
          nodeInfo,
          isOutbound,
          connectionStatus,
          remoteIp,
      )
    } else {
      // Some fields were absent: let the synthetic constructor apply their defaults.
      val localConstructor: Constructor<Peer> = this.constructorRef ?:
          Peer::class.java.getDeclaredConstructor(NodeInfo::class.java, Boolean::class.javaObjectType,
              ConnectionStatus::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          nodeInfo,
          isOutbound,
          connectionStatus,
          remoteIp,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Peer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("node_info")
    nullableNodeInfoAdapter.toJson(writer, value_.nodeInfo)
    writer.name("is_outbound")
    nullableBooleanAdapter.toJson(writer, value_.isOutbound)
    writer.name("connection_status")
    nullableConnectionStatusAdapter.toJson(writer, value_.connectionStatus)
    writer.name("remote_ip")
    nullableStringAdapter.toJson(writer, value_.remoteIp)
    writer.endObject()
  }
}
