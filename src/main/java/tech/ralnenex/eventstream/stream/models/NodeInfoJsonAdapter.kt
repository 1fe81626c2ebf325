/*
 * Converts NodeInfo to and from a JSON object with eight snake_case keys. fromJson reads keys in
 * any order into locals, clearing one mask bit per key seen, and after the object closes it either
 * calls the constructor directly or uses a cached reflective constructor that applies defaults.
 * Nested protocol_version and other objects are decoded by the adapters Moshi supplies for their
 * types. toJson emits all eight keys in options order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NodeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NodeInfo>() {
    /**
     * Each name's position fixes both its when branch and its mask bit; any change here must be
     * matched in fromJson's constants and the final comparison.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("protocol_version",
        "id",
        "listen_addr",
        "network",
        "version",
        "channels",
        "moniker",
        "other")

    /**
     * The nested ProtocolVersion and NodeInfoOther values are decoded by whatever adapters Moshi
     * returns for those types, which read JSON null as null.
     */
    private val nullableProtocolVersionAdapter: JsonAdapter<ProtocolVersion?> =
            moshi.adapter(ProtocolVersion::class.java, emptySet(), "protocolVersion")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableNodeInfoOtherAdapter: JsonAdapter<NodeInfoOther?> =
            moshi.adapter(NodeInfoOther::class.java, emptySet(), "other")

    /**
     * Stays null until a decode with an absent key needs it, then holds the looked-up constructor
     * for every later call.
     */
    @Volatile
    private var constructorRef: Constructor<NodeInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NodeInfo)"

    override fun fromJson(reader: JsonReader): NodeInfo {
        var protocolVersion: ProtocolVersion? = null
        var id: String? = null
        var listenAddr: String? = null
        var network: String? = null
        var version: String? = null
        var channels: String? = null
        var moniker: String? = null
        var other: NodeInfoOther? = null
        // Bits 0-7 follow the keys; a bit still set after the loop asks for that default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unlisted keys, such as fields that a different node adds, are skipped
                    // together with their entire value.
                    reader.skipValue()
                }
                0 -> {
                    protocolVersion = nullableProtocolVersionAdapter.fromJson(reader)
                    // Clearing the bit even when the value is JSON null marks the key as present,
                    // so null is passed on rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    listenAddr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    network = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    channels = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    moniker = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    other = nullableNodeInfoOtherAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Equality with 0xffffff00 means all eight keys appeared. For example, an object with only
        // id and moniker leaves mask0 at 0xffffffbd, so the reflective path runs with bits 0, 2,
        // 3, 4, 5 and 7 set and those six properties take their defaults.
        if (mask0 == 0xffffff00.toInt()) {
            return NodeInfo(
                protocolVersion = protocolVersion,
                id = id,
                listenAddr = listenAddr,
                network = network,
                version = version,
                channels = channels,
                moniker = moniker,
                other = other
            )
        }
        // The types must follow NodeInfo's property order, followed by a primitive int for the
        // mask and the marker type, or the lookup throws NoSuchMethodException.
        val localConstructor = constructorRef
                ?: NodeInfo::class.java.getDeclaredConstructor(
                        ProtocolVersion::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        NodeInfoOther::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                   ).also { constructorRef = it }
        // The trailing mask0 selects which arguments the constructor replaces with defaults; null
        // fills the marker slot.
        return localConstructor.newInstance(
            protocolVersion,
            id,
            listenAddr,
            network,
            version,
            channels,
            moniker,
            other,
            mask0,
            null
       )
    }

    override fun toJson(writer: JsonWriter, value_: NodeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written, nulls included; the writer's serializeNulls setting decides
        // whether null pairs appear.
        writer.beginObject()
        writer.name("protocol_version")
        nullableProtocolVersionAdapter.toJson(writer, value_.protocolVersion)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("listen_addr")
        nullableStringAdapter.toJson(writer, value_.listenAddr)
        writer.name("network")
        nullableStringAdapter.toJson(writer, value_.network)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("channels")
        nullableStringAdapter.toJson(writer, value_.channels)
        writer.name("moniker")
        nullableStringAdapter.toJson(writer, value_.moniker)
        writer.name("other")
        nullableNodeInfoOtherAdapter.toJson(writer, value_.other)
        writer.endObject()
    }
}
