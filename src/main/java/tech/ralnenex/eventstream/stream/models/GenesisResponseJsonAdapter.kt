/*
 * Converts between a JSON object and GenesisResponse with Moshi. fromJson reads the object's
 * fields into nullable locals by matching each name against a fixed options table. Each value goes
 * to an adapter built once from the Moshi instance, and the response is built only after the
 * object closes. toJson writes the three fields back in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenesisResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenesisResponse>() {

	/**
	 * The index of each name here is what selectName returns, so the order must match the when
	 * branches in fromJson: 0 is jsonrpc, 1 is id and 2 is result.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("jsonrpc", "id", "result")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "jsonrpc")

	private val intAdapter: JsonAdapter<Int> =
		moshi.adapter(kotlin.Int::class.javaPrimitiveType!!, emptySet(), "id")

	private val genesisResponseResultAdapter: JsonAdapter<GenesisResponseResult> =
		moshi.adapter(GenesisResponseResult::class.java, emptySet(), "result")


	override fun toString(): String {
		return buildString(37) {
			append("GeneratedJsonAdapter(").append("GenesisResponse").append(')')
		}
	}

	override fun fromJson(reader: JsonReader): GenesisResponse {
		var jsonrpc: String? = null
		var id: Int? = null
		var result: GenesisResponseResult? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for a known field throws, and a repeated key overwrites
				// the earlier value.
				0 -> jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"jsonrpc",
					"jsonrpc",
					reader
				)
				1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"id",
					"id",
					reader
				)
				2 -> result = genesisResponseResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"result",
					"result",
					reader
				)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If a key never appeared, missingProperty throws, so all three keys are required.
		return GenesisResponse(
			jsonrpc ?: throw Util.missingProperty("jsonrpc", "jsonrpc", reader),
			id ?: throw Util.missingProperty("id", "id", reader),
			result ?: throw Util.missingProperty("result", "result", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: GenesisResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("jsonrpc")
		stringAdapter.toJson(writer, value_.jsonrpc)
		writer.name("id")
		intAdapter.toJson(writer, value_.id)
		writer.name("result")
		genesisResponseResultAdapter.toJson(writer, value_.result)
		writer.endObject()
	}
}
