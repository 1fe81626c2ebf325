/*
 * Converts ConsensusStateResponseResultRoundStateProposer, whose address and index have defaults,
 * to and from JSON. fromJson records in a bit mask which keys appeared. When both appeared it
 * calls the normal constructor. Otherwise it calls the synthetic defaults constructor through
 * reflection, so absent properties get their declared defaults. That constructor is looked up once
 * and cached in a volatile field.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsensusStateResponseResultRoundStateProposerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsensusStateResponseResultRoundStateProposer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address", "index")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "address")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null for index is read as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "index")

    /**
     * Volatile so a constructor found on one thread is visible to others; if two threads both look
     * it up, the work is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<ConsensusStateResponseResultRoundStateProposer>? = null

    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("ConsensusStateResponseResultRoundStateProposer").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsensusStateResponseResultRoundStateProposer {
        var address: String? = null
        var index: Int? = null
        // A cleared bit marks a key that was read, even as null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys clears bits 0 and 1, so -1 becomes 0xfffffffc and the plain
        // constructor runs. With only index read, the mask is 0xfffffffd and the defaults path
        // runs instead.
        if (mask0 == 0xfffffffc.toInt()) {
            return ConsensusStateResponseResultRoundStateProposer(
                address = address,
                index = index
            )
        }
        val localConstructor = constructorRef
            ?: ConsensusStateResponseResultRoundStateProposer::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask's set bits tell the synthetic constructor which parameters take their defaults,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            address,
            index,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusStateResponseResultRoundStateProposer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.endObject()
    }
}
