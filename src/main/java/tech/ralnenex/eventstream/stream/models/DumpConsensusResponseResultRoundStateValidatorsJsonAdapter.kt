/*
 * Converts DumpConsensusResponseResultRoundStateValidators to and from JSON. The validators list
 * and the proposer are read through two adapters obtained from Moshi, both resting on the
 * ValidatorPriority type. fromJson stores each known key as it arrives, skips the rest, and throws
 * when either field is null or missing. toJson writes validators and then proposer.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DumpConsensusResponseResultRoundStateValidatorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DumpConsensusResponseResultRoundStateValidators>() {
    private val options: JsonReader.Options = JsonReader.Options.of("validators", "proposer")

    /**
     * Built from a parameterized List<ValidatorPriority> type, so each element is decoded as a
     * ValidatorPriority.
     */
    private val listOfValidatorPriorityAdapter: JsonAdapter<List<ValidatorPriority>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValidatorPriority::class.java),
            emptySet(), "validators")

    private val validatorPriorityAdapter: JsonAdapter<ValidatorPriority> =
        moshi.adapter(ValidatorPriority::class.java, emptySet(), "proposer")

    /**
     * 69 is the exact length of the result: 21 characters of prefix, 47 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("DumpConsensusResponseResultRoundStateValidators").append(')')
    }

    override fun fromJson(reader: JsonReader): DumpConsensusResponseResultRoundStateValidators {
        var validators: List<ValidatorPriority>? = null
        var proposer: ValidatorPriority? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> validators = listOfValidatorPriorityAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validators", "validators", reader)
                // A JSON null proposer throws at once rather than after endObject.
                1 -> proposer = validatorPriorityAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("proposer", "proposer", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty validators array is accepted as an empty list; only null or a missing key
        // throws.
        return DumpConsensusResponseResultRoundStateValidators(
            validators = validators ?: throw Util.missingProperty("validators", "validators", reader),
            proposer = proposer ?: throw Util.missingProperty("proposer", "proposer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DumpConsensusResponseResultRoundStateValidators?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validators")
        listOfValidatorPriorityAdapter.toJson(writer, value_.validators)
        writer.name("proposer")
        validatorPriorityAdapter.toJson(writer, value_.proposer)
        writer.endObject()
    }
}
