/*
 * Converts NetInfo objects to and from JSON with Moshi, mapping the keys listening, listeners,
 * n_peers and peers onto four nullable properties. Reading walks the object once and hands each
 * recognised value to a per-type adapter built from the supplied Moshi. It also records in a bit
 * mask which keys appeared. When every key was seen, the plain constructor runs; otherwise a
 * cached reflective constructor receives the mask so the absent properties take their Kotlin
 * defaults. Writing emits all four keys in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NetInfo>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson; n_peers, for example, is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "listening",
        "listeners",
        "n_peers",
        "peers"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "listening"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(), "listeners"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "nPeers"
    )

    private val nullableListOfPeerAdapter: JsonAdapter<List<Peer>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Peer::class.java
            ),
            emptySet(), "peers"
        )

    @Volatile
    private var constructorRef: Constructor<NetInfo>? = null

    // toString of Generated adapter from Moshi codegen
    override fun toString(): String {
        // 29 is the exact length of GeneratedJsonAdapter(NetInfo): 21 + 7 + 1.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("NetInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NetInfo {
        var listening: Boolean? = null
        var listeners: List<String>? = null
        var nPeers: String? = null
        var peers: List<Peer>? = null
        // Every bit starts set, and each key read clears its bit even when its value is JSON null,
        // so a bit still set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    listening = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    listeners = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    nPeers = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    peers = nullableListOfPeerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"listening":true,"peers":[]} clears bits 0 and 3, giving 0xfffffff6, which
        // fails this test, so listeners and nPeers take their defaults below.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters present, invoke constructor
            return NetInfo(
                listening = listening,
                listeners = listeners,
                nPeers = nPeers,
                peers = peers
            )
        } else {
            // Reflectively invoke constructor, as at least one parameter is missing
            var localConstructor: Constructor<NetInfo>? = constructorRef
            if (localConstructor == null) {
                // The parameter list must mirror the synthetic constructor: the four property
                // types, then the Int mask, then the marker. Adding a property means changing this
                // list, the mask test and options together.
                localConstructor = NetInfo::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType, List::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                listening,
                listeners,
                nPeers,
                peers,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NetInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listening")
        nullableBooleanAdapter.toJson(writer, value_.listening)
        writer.name("listeners")
        nullableListOfStringAdapter.toJson(writer, value_.listeners)
        writer.name("n_peers")
        nullableStringAdapter.toJson(writer, value_.nPeers)
        writer.name("peers")
        nullableListOfPeerAdapter.toJson(writer, value_.peers)
        writer.endObject()
    }
}
