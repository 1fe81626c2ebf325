/*
 * Converts Status to and from a JSON object keyed "node_info", "sync_info" and "validator_info",
 * delegating each section to the Moshi adapter for its type. fromJson tracks which keys appeared
 * in a bit mask. It builds the object directly when all three keys are present, or otherwise
 * through a cached reflective constructor that takes the mask. toJson writes the three keys in
 * fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Status>() {
    /**
     * The index order fixes the selectName results 0, 1 and 2, which the when branches in fromJson
     * rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("node_info", "sync_info", "validator_info")

    private val nullableNodeInfoAdapter: JsonAdapter<NodeInfo?> =
        moshi.adapter(NodeInfo::class.java, emptySet(), "nodeInfo")

    private val nullableSyncInfoAdapter: JsonAdapter<SyncInfo?> =
        moshi.adapter(SyncInfo::class.java, emptySet(), "syncInfo")

    private val nullableValidatorInfoAdapter: JsonAdapter<ValidatorInfo?> =
        moshi.adapter(ValidatorInfo::class.java, emptySet(), "validatorInfo")

    /**
     * This is looked up once, on the first parse that is missing a key, then reused; a concurrent
     * first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Status>? = null

    /**
     * The capacity of 28 matches the length of "GeneratedJsonAdapter(Status)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Status").append(')')
    }

    override fun fromJson(reader: JsonReader): Status {
        var nodeInfo: NodeInfo? = null
        var syncInfo: SyncInfo? = null
        var validatorInfo: ValidatorInfo? = null
        // Bit 0 marks node_info, bit 1 sync_info and bit 2 validator_info; a bit still set means
        // that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nodeInfo = nullableNodeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    syncInfo = nullableSyncInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    validatorInfo = nullableValidatorInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including any
                    // nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three keys are present the mask is -8. With only node_info present it is -7,
        // leaving bits 1 and 2 set for the reflective constructor below.
        if (mask0 == 0xFFFFFFF8.toInt()) return Status(nodeInfo, syncInfo, validatorInfo)
        // The parameter list is the three sections, the int mask and Moshi's constructor marker,
        // which must match the declared constructor exactly.
        val localConstructor = constructorRef ?: Status::class.java.getDeclaredConstructor(
            NodeInfo::class.java,
            SyncInfo::class.java,
            ValidatorInfo::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            nodeInfo,
            syncInfo,
            validatorInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Status?) {
        // Null input throws here; wrap the adapter with nullSafe() to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("node_info")
        nullableNodeInfoAdapter.toJson(writer, value_.nodeInfo)
        writer.name("sync_info")
        nullableSyncInfoAdapter.toJson(writer, value_.syncInfo)
        writer.name("validator_info")
        nullableValidatorInfoAdapter.toJson(writer, value_.validatorInfo)
        writer.endObject()
    }
}
