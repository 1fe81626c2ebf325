/*
 * Reads and writes GenesisResponseResultGenesis as a JSON object with Moshi. fromJson matches each
 * key to an index in options and hands the value to an adapter for its type. It tracks only
 * app_state in a bit mask. After the object closes, it throws for any required field that never
 * appeared. It then builds the result through the plain constructor when app_state was present, or
 * through a cached defaults constructor when it was not. toJson writes all seven fields in the
 * same order as options.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class GenesisResponseResultGenesisJsonAdapter(moshi: Moshi) : JsonAdapter<GenesisResponseResultGenesis>() {
    /**
     * The key order fixes the indices that selectName returns below, from 0 for genesis_time to 6
     * for app_state, so any reordering here must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "genesis_time",
        "chain_id",
        "initial_height",
        "consensus_params",
        "validators",
        "app_hash",
        "app_state"
    )
    /**
     * One String adapter serves genesis_time, chain_id and app_hash.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "genesisTime")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "initialHeight")
    private val nullableConsensusParamsAdapter: JsonAdapter<ConsensusParams?> = moshi.adapter(ConsensusParams::class.java, emptySet(), "consensusParams")
    private val listOfGenesisResponseResultGenesisValidatorsAdapter: JsonAdapter<List<GenesisResponseResultGenesisValidators>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenesisResponseResultGenesisValidators::class.java), emptySet(), "validators")
    /**
     * Because app_state is read as Any?, its content comes back as Moshi's generic maps, lists,
     * strings, doubles and booleans, or as null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "appState")
    @Volatile
    private var constructorRef: Constructor<GenesisResponseResultGenesis>? = null
    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(").append("GenesisResponseResultGenesis").append(')') }

    override fun fromJson(reader: JsonReader): GenesisResponseResultGenesis {
        var genesisTime: String? = null
        var chainId: String? = null
        var initialHeight: Long? = null
        var consensusParams: ConsensusParams? = null
        var validators: List<GenesisResponseResultGenesisValidators>? = null
        var appHash: String? = null
        var appState: Any? = null
        // Bits are cleared for defaulted properties present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any key not in options. Both the name and its
                    // whole value, nested or not, are skipped so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a non-null property fails here with unexpectedNull, while a key
                // that never appears is caught after the loop by missingProperty.
                0 -> genesisTime = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("genesisTime", "genesis_time", reader)

                1 -> chainId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("chainId", "chain_id", reader)

                2 -> initialHeight = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("initialHeight", "initial_height", reader)

                // consensus_params gets no null check and no mask bit, so a JSON null and an
                // absent key both leave consensusParams null, and it is passed on as is.
                3 -> consensusParams = nullableConsensusParamsAdapter.fromJson(reader)
                4 -> validators = listOfGenesisResponseResultGenesisValidatorsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("validators", "validators", reader)

                5 -> appHash = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("appHash", "app_hash", reader)

                6 -> {
                    appState = nullableAnyAdapter.fromJson(reader)
                    // Bit 6 is cleared whenever the key appears, even if its value is JSON null.
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // With app_state present, -1 and 0x40.inv() gives 0xFFFFFFBF, so the plain constructor is
        // called. Without it, mask0 stays -1 and the else branch passes that mask to the
        // constructor that takes one, which uses default values for the parameters whose bits are
        // set.
        if (mask0 == 0xFFFFFFBF.toInt()) {
            return GenesisResponseResultGenesis(
                genesisTime = genesisTime ?: throw missingProperty("genesisTime", "genesis_time", reader),
                chainId = chainId ?: throw missingProperty("chainId", "chain_id", reader),
                initialHeight = initialHeight ?: throw missingProperty(
                    "initialHeight",
                    "initial_height",
                    reader
                ),
                consensusParams = consensusParams,
                validators = validators ?: throw missingProperty("validators", "validators", reader),
                appHash = appHash ?: throw missingProperty("appHash", "app_hash", reader),
                appState = appState
            )
        } else {
            // Missing defaulted properties: use the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenesisResponseResultGenesis> =
                this.constructorRef ?: GenesisResponseResultGenesis::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    ConsensusParams::class.java,
                    List::class.java,
                    String::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing mask and null match the int and DEFAULT_CONSTRUCTOR_MARKER
            // parameters looked up above. initialHeight fills a primitive long slot, so it must be
            // non-null by this point.
            return localConstructor.newInstance(
                genesisTime ?: throw missingProperty("genesisTime", "genesis_time", reader),
                chainId ?: throw missingProperty("chainId", "chain_id", reader),
                initialHeight ?: throw missingProperty("initialHeight", "initial_height", reader),
                consensusParams,
                validators ?: throw missingProperty("validators", "validators", reader),
                appHash ?: throw missingProperty("appHash", "app_hash", reader),
                appState,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected here rather than written as JSON null. Fields are written in
     * options order, with the two nullable ones going through their nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: GenesisResponseResultGenesis?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genesis_time")
        stringAdapter.toJson(writer, value_.genesisTime)
        writer.name("chain_id")
        stringAdapter.toJson(writer, value_.chainId)
        writer.name("initial_height")
        longAdapter.toJson(writer, value_.initialHeight)
        writer.name("consensus_params")
        nullableConsensusParamsAdapter.toJson(writer, value_.consensusParams)
        writer.name("validators")
        listOfGenesisResponseResultGenesisValidatorsAdapter.toJson(writer, value_.validators)
        writer.name("app_hash")
        stringAdapter.toJson(writer, value_.appHash)
        writer.name("app_state")
        nullableAnyAdapter.toJson(writer, value_.appState)
        writer.endObject()
    }
}
