/*
 * Converts ConsensusParamsBlock objects to and from JSON objects with the keys "max_bytes",
 * "max_gas" and "time_iota_ms", passing each value to one string adapter. fromJson clears a mask
 * bit for each known key it reads. It then calls the plain constructor when all three keys
 * appeared, or a cached reflective defaults constructor otherwise. toJson always writes all three
 * keys.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsensusParamsBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ConsensusParamsBlock>() {
    /**
     * selectName returns the index into this list, which the when in fromJson maps to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max_bytes",
        "max_gas",
        "time_iota_ms",
    )

    /**
     * A single adapter serves all three string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "maxBytes",
    )

    @Volatile
    private var constructorRef: Constructor<ConsensusParamsBlock>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConsensusParamsBlock)"

    override fun fromJson(reader: JsonReader): ConsensusParamsBlock {
        var maxBytes: String? = null
        var maxGas: String? = null
        var timeIotaMs: String? = null
        // Bits 1, 2 and 4 stand for max_bytes, max_gas and time_iota_ms. Each bit is cleared when
        // its key is read, even when the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maxBytes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    maxGas = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    timeIotaMs = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits are cleared. If only max_gas appears, the mask is
        // 0xfffffffd, so the defaults constructor sets maxBytes and timeIotaMs to null.
        return if (mask0 == 0xfffffff8.toInt()) {
            ConsensusParamsBlock(
                maxBytes = maxBytes,
                maxGas = maxGas,
                timeIotaMs = timeIotaMs,
            )
        } else {
            // The lookup happens once and is then kept in constructorRef. The parameters are the
            // three strings, the int mask and the DefaultConstructorMarker.
            val localConstructor = constructorRef ?:
                ConsensusParamsBlock::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                maxBytes,
                maxGas,
                timeIotaMs,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusParamsBlock?) {
        // Null values must go through nullSafe(); here they throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_bytes")
        nullableStringAdapter.toJson(writer, value_.maxBytes)

        writer.name("max_gas")
        nullableStringAdapter.toJson(writer, value_.maxGas)

        writer.name("time_iota_ms")
        nullableStringAdapter.toJson(writer, value_.timeIotaMs)

        writer.endObject()
    }
}
