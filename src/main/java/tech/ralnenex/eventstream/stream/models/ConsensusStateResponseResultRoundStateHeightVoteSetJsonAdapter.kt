/*
 * Converts the vote set of one height between JSON and
 * ConsensusStateResponseResultRoundStateHeightVoteSet using Moshi. fromJson matches each key
 * against options and hands the value to one of three nullable adapters. For every key it sees, it
 * clears one bit in a mask. If all five keys appeared, it calls the plain constructor. Otherwise
 * it looks up the constructor that takes the mask by reflection, caches it and calls it, so absent
 * properties get the class's defaults.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConsensusStateResponseResultRoundStateHeightVoteSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsensusStateResponseResultRoundStateHeightVoteSet>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson's branches and
     * mask bits rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("round", "prevotes",
        "prevotes_bit_array", "precommits", "precommits_bit_array")

    /**
     * Uses the boxed Integer type so that a JSON null can be read as a null round.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "round")

    /**
     * Shared by prevotes and precommits, which are both string lists that may be null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "prevotes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "prevotesBitArray")

    /**
     * Filled on the first read that lacks a key and reused afterwards. It is volatile so other
     * threads see the stored reference; a race at worst looks the constructor up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ConsensusStateResponseResultRoundStateHeightVoteSet>? = null

    /**
     * The capacity 73 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("ConsensusStateResponseResultRoundStateHeightVoteSet").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsensusStateResponseResultRoundStateHeightVoteSet {
        var round: Int? = null
        var prevotes: List<String>? = null
        var prevotesBitArray: String? = null
        var precommits: List<String>? = null
        var precommitsBitArray: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    round = nullableIntAdapter.fromJson(reader)
                    // Bit n stands for option index n, from 1 for round up to 0x10 for
                    // precommits_bit_array. A repeated key clears the same bit again, and its
                    // later value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    prevotes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    prevotesBitArray = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    precommits = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    precommitsBitArray = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Keys not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its five low bits cleared, so this holds only when every key was present,
        // even if some values were null.
        if (mask0 == -32) {
            return ConsensusStateResponseResultRoundStateHeightVoteSet(round, prevotes, prevotesBitArray,
                precommits, precommitsBitArray)
        }
        // Some properties were absent, so let the synthetic defaults constructor fill them in
        val localConstructor = this.constructorRef
            ?: ConsensusStateResponseResultRoundStateHeightVoteSet::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, List::class.java, String::class.java, List::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace. For example, JSON
        // holding only round leaves mask0 = -2, so the other four take their declared defaults.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(round, prevotes, prevotesBitArray, precommits,
            precommitsBitArray, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusStateResponseResultRoundStateHeightVoteSet?) {
        if (value_ == null) {
            // A null root value is rejected here rather than written; callers that need nulls must
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("round")
        nullableIntAdapter.toJson(writer, value_.round)
        writer.name("prevotes")
        nullableListOfStringAdapter.toJson(writer, value_.prevotes)
        writer.name("prevotes_bit_array")
        nullableStringAdapter.toJson(writer, value_.prevotesBitArray)
        writer.name("precommits")
        nullableListOfStringAdapter.toJson(writer, value_.precommits)
        writer.name("precommits_bit_array")
        nullableStringAdapter.toJson(writer, value_.precommitsBitArray)
        writer.endObject()
    }
}
