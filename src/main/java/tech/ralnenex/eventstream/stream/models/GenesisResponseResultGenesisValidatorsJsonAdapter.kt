/*
 * Reads and writes GenesisResponseResultGenesisValidators as a JSON object with Moshi. Every
 * property is optional, so each recognised key clears its own bit in mask0, from bit 0 for address
 * to bit 3 for name. When all four keys appear, the plain constructor is used. Otherwise a cached
 * defaults constructor receives the mask, so absent properties take their defaults. toJson always
 * writes all four names in options order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenesisResponseResultGenesisValidatorsJsonAdapter(moshi: Moshi) : JsonAdapter<GenesisResponseResultGenesisValidators>() {
    /**
     * The indices 0 to 3 returned by selectName follow this order and match the mask bits 1, 2, 4
     * and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "pub_key",
        "power",
        "name"
    )
    /**
     * address, power and name share this nullable String adapter, so a JSON null is accepted for
     * each of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")
    private val nullableGenesisResponseResultGenesisValidatorsPubKeyAdapter: JsonAdapter<GenesisResponseResultGenesisValidatorsPubKey?> = moshi.adapter(GenesisResponseResultGenesisValidatorsPubKey::class.java, emptySet(), "pubKey")
    @Volatile
    private var constructorRef: Constructor<GenesisResponseResultGenesisValidators>? = null
    override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(").append("GenesisResponseResultGenesisValidators").append(')') }

    override fun fromJson(reader: JsonReader): GenesisResponseResultGenesisValidators {
        var address: String? = null
        var pubKey: GenesisResponseResultGenesisValidatorsPubKey? = null
        var power: String? = null
        var name: String? = null
        // Bits are cleared for defaulted properties present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key clears its bit even when its value is JSON null, so an explicit
                // null is passed through rather than treated as absent.
                0 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    pubKey = nullableGenesisResponseResultGenesisValidatorsPubKeyAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    power = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // For example, if only address and power appear, -1 and 1.inv() and 4.inv() gives
        // 0xFFFFFFFA. That differs from 0xFFFFFFF0, so the else branch runs with bits 2 and 8
        // still set for pubKey and name.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return GenesisResponseResultGenesisValidators(
                address = address,
                pubKey = pubKey,
                power = power,
                name = name
            )
        } else {
            // Missing defaulted properties: use the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenesisResponseResultGenesisValidators> = this.constructorRef ?: GenesisResponseResultGenesisValidators::class.java.getDeclaredConstructor(String::class.java,
                GenesisResponseResultGenesisValidatorsPubKey::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which of the four arguments to replace with defaults,
            // and the final null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(
                address,
                pubKey,
                power,
                name,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, while nulls inside the object are written through the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: GenesisResponseResultGenesisValidators?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("pub_key")
        nullableGenesisResponseResultGenesisValidatorsPubKeyAdapter.toJson(writer, value_.pubKey)
        writer.name("power")
        nullableStringAdapter.toJson(writer, value_.power)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
