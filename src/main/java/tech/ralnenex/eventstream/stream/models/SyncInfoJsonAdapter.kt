/*
 * Converts SyncInfo to and from a JSON object with nine snake_case keys. fromJson reads values
 * through three shared nullable adapters, String, Long and Boolean, clearing one mask bit per key
 * it finds. After the object closes, a fully cleared mask leads to a direct constructor call;
 * otherwise a reflectively found constructor fills defaults for missing keys, and that constructor
 * is cached for later calls. toJson writes the keys back in options order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyncInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncInfo>() {
    /**
     * The index of each name is the branch number in fromJson and the bit it clears, so reordering
     * these names requires matching changes in the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latest_block_hash",
        "latest_app_hash",
        "latest_block_height",
        "latest_block_time",
        "earliest_block_hash",
        "earliest_app_hash",
        "earliest_block_height",
        "earliest_block_time",
        "catching_up")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "latestBlockHash")

    /**
     * The boxed Long adapter serves both block heights; a height that does not fit in a Long fails
     * the whole decode.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "latestBlockHeight")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "catchingUp")

    @Volatile
    private var constructorRef: Constructor<SyncInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SyncInfo)"

    override fun fromJson(reader: JsonReader): SyncInfo {
        var latestBlockHash: String? = null
        var latestAppHash: String? = null
        var latestBlockHeight: Long? = null
        var latestBlockTime: String? = null
        var earliestBlockHash: String? = null
        var earliestAppHash: String? = null
        var earliestBlockHeight: Long? = null
        var earliestBlockTime: String? = null
        var catchingUp: Boolean? = null
        // Bits 0-8 follow the keys; a bit still set after the loop asks for that default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats overwrites its earlier value, and an unlisted key yields -1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The value of an unknown key is skipped whole, so fields this class does not
                    // model are ignored.
                    reader.skipValue()
                }
                0 -> {
                    latestBlockHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    latestAppHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    latestBlockHeight = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    latestBlockTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    earliestBlockHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    earliestAppHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    earliestBlockHeight = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    earliestBlockTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    catchingUp = nullableBooleanAdapter.fromJson(reader)
                    // Like every branch, this one clears its bit even for JSON null, so an
                    // explicit null is kept as null instead of the default.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // All nine low bits cleared means every key appeared. For example, an object missing only
        // catching_up leaves bit 8 set, giving mask0 0xffffff00, so the reflective constructor
        // runs and catchingUp takes its default.
        if (mask0 == 0xfffffe00.toInt()) {
            return SyncInfo(
                latestBlockHash = latestBlockHash,
                latestAppHash = latestAppHash,
                latestBlockHeight = latestBlockHeight,
                latestBlockTime = latestBlockTime,
                earliestBlockHash = earliestBlockHash,
                earliestAppHash = earliestAppHash,
                earliestBlockHeight = earliestBlockHeight,
                earliestBlockTime = earliestBlockTime,
                catchingUp = catchingUp
            )
        }
        // The parameter types are the nine properties in declaration order, then a primitive int
        // mask and the marker type; a mismatch with SyncInfo's constructor raises
        // NoSuchMethodException.
        val localConstructor = constructorRef
                ?: SyncInfo::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                   ).also { constructorRef = it }
        // The argument order matches the parameter list, and null fills the marker slot.
        return localConstructor.newInstance(
            latestBlockHash,
            latestAppHash,
            latestBlockHeight,
            latestBlockTime,
            earliestBlockHash,
            earliestAppHash,
            earliestBlockHeight,
            earliestBlockTime,
            catchingUp,
            mask0,
            null
       )
    }

    override fun toJson(writer: JsonWriter, value_: SyncInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written; a null height or hash is emitted or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("latest_block_hash")
        nullableStringAdapter.toJson(writer, value_.latestBlockHash)
        writer.name("latest_app_hash")
        nullableStringAdapter.toJson(writer, value_.latestAppHash)
        writer.name("latest_block_height")
        nullableLongAdapter.toJson(writer, value_.latestBlockHeight)
        writer.name("latest_block_time")
        nullableStringAdapter.toJson(writer, value_.latestBlockTime)
        writer.name("earliest_block_hash")
        nullableStringAdapter.toJson(writer, value_.earliestBlockHash)
        writer.name("earliest_app_hash")
        nullableStringAdapter.toJson(writer, value_.earliestAppHash)
        writer.name("earliest_block_height")
        nullableLongAdapter.toJson(writer, value_.earliestBlockHeight)
        writer.name("earliest_block_time")
        nullableStringAdapter.toJson(writer, value_.earliestBlockTime)
        writer.name("catching_up")
        nullableBooleanAdapter.toJson(writer, value_.catchingUp)
        writer.endObject()
    }
}
