/*
 * Checks that the genesis and consensus-params models read real-shaped JSON into the expected
 * values and come back equal after a write-and-read round trip. It also checks that an absent or
 * null required key fails with an error naming that key, and that unknown keys are skipped at any
 * depth. The JSON fragments and the expected consensus object are built once as fields and spliced
 * into the test strings by interpolation. Several tests therefore compare against the same
 * expected consensus object.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GenesisTest {
    /**
     * Every number here arrives as a JSON string, including the negative max_gas, and the model
     * keeps each one as that same string.
     */
    private val consensusParams = """{"block": {"max_bytes": "22020096", "max_gas": "-1", "time_iota_ms": "1000"},
        "evidence": {"max_age": "100000"}, "validator": {"pub_key_types": ["ed25519"]}}"""

    /**
     * Mirrors the fragment above field for field; data class equality compares nested objects by
     * value, so one instance serves every test that reads this fragment.
     */
    private val expectedParams = ConsensusParams(
        ConsensusParamsBlock("22020096", "-1", "1000"),
        ConsensusParamsEvidence("100000"),
        ConsensusParamsValidator(listOf("ed25519")),
    )

    /**
     * The argument is pasted as raw text before initial_height, so callers pass a whole key/value
     * pair with its trailing comma; an empty argument leaves chain_id out altogether, which the
     * failure test relies on.
     */
    private fun genesis(chainId: String) = """{"jsonrpc": "2.0", "id": -1, "result": {"genesis": {
        "genesis_time": "2021-04-20T16:00:00Z", $chainId "initial_height": "1",
        "consensus_params": $consensusParams,
        "validators": [
            {"address": "C3B0741E", "pub_key": {"type": "tendermint/PubKeyEd25519", "value": "q0F4cQ=="},
             "power": "6000", "name": "node-1"},
            {"address": "1D2E3F40", "pub_key": {"type": "tendermint/PubKeyEd25519", "value": "Zm9vYg=="},
             "power": "3000", "name": "node-2"}],
        "app_hash": "",
        "app_state": {"bank": {"params": {"default_send_enabled": true}}, "auth": {"accounts": []}}}}}"""

    @Test
    fun `reads a genesis answer`() {
        // readAndRoundTrip has already asserted that writing the model with toJson and reading it
        // again gives an equal object before the fields are checked.
        val genesis = readAndRoundTrip<GenesisResponse>(genesis(""""chain_id": "pio-mainnet-1",""")).result.genesis
        assertEquals("2021-04-20T16:00:00Z", genesis.genesisTime)
        assertEquals("pio-mainnet-1", genesis.chainId)
        // The JSON holds "1" as a string, yet it compares equal to 1L, so the model stores the
        // initial height as a Long read from text.
        assertEquals(1L, genesis.initialHeight)
        assertEquals(expectedParams, genesis.consensusParams)
        assertEquals(
            listOf(
                GenesisResponseResultGenesisValidators(
                    "C3B0741E", GenesisResponseResultGenesisValidatorsPubKey("tendermint/PubKeyEd25519", "q0F4cQ=="),
                    "6000", "node-1",
                ),
                GenesisResponseResultGenesisValidators(
                    "1D2E3F40", GenesisResponseResultGenesisValidatorsPubKey("tendermint/PubKeyEd25519", "Zm9vYg=="),
                    "3000", "node-2",
                ),
            ),
            genesis.validators,
        )
        // An empty app_hash is kept as an empty string rather than turned into null.
        assertEquals("", genesis.appHash)
        // app_state is read as untyped nested maps and lists; the boolean stays a Boolean and the
        // empty accounts array equals an empty list.
        assertEquals(
            mapOf("bank" to mapOf("params" to mapOf("default_send_enabled" to true)), "auth" to mapOf("accounts" to listOf<Any>())),
            genesis.appState,
        )
    }

    @Test
    fun `reads a consensus_params result`() {
        // The result object is read on its own, without the JSON-RPC envelope, and here
        // block_height stays the string "8578450".
        val result = readAndRoundTrip<ConsensusParamsResponseResult>(
            """{"block_height": "8578450", "consensus_params": $consensusParams}""",
        )
        assertEquals("8578450", result.blockHeight)
        assertEquals(expectedParams, result.consensusParams)
    }

    @Test
    fun `a required key that is absent or null fails naming the key`() {
        // Two ways a key can be missing, absent and explicit null, must both fail with the key in
        // the message.
        fails(GenesisResponse::class.java, genesis(""), "chain_id")
        fails(GenesisResponse::class.java, genesis(""""chain_id": null,"""), "chain_id")
        // block is present but empty, and validator is given; the expected error names the absent
        // evidence key.
        fails(
            ConsensusParams::class.java,
            """{"block": {}, "validator": {"pub_key_types": ["ed25519"]}}""",
            "evidence",
        )
        // Only block is given and it is null; the error must name block even though evidence and
        // validator are also absent.
        fails(ConsensusParams::class.java, """{"block": null}""", "block")
        fails(ConsensusParamsEvidence::class.java, "{}", "max_age")
        fails(ConsensusParamsEvidence::class.java, """{"max_age": null}""", "max_age")
        // The pub key model needs both its keys: first value is absent, then type is explicitly
        // null.
        fails(ValidatorPriorityPubKey::class.java, """{"type": "tendermint/PubKeyEd25519"}""", "value")
        fails(ValidatorPriorityPubKey::class.java, """{"type": null, "value": "q0F4cQ=="}""", "type")
    }

    @Test
    fun `unknown keys are skipped with their values, nested objects included`() {
        // Extra keys sit at two levels: two unknown evidence keys around max_age and a whole
        // unknown version object at the top. The result must still equal the plain expected
        // params.
        val result = readAndRoundTrip<ConsensusParamsResponseResult>("""{"block_height": "8578450",
            "consensus_params": {"block": {"max_bytes": "22020096", "max_gas": "-1", "time_iota_ms": "1000"},
                "evidence": {"max_age_num_blocks": "100000", "max_age": "100000", "max_age_duration": "172800000000000"},
                "validator": {"pub_key_types": ["ed25519"]}, "version": {"app_version": "0"}}}""")
        assertEquals(expectedParams, result.consensusParams)
        // extra holds an array of objects and a number; the reader has to skip that whole value
        // before it reaches moniker. Fields the JSON leaves out stay at the constructor defaults
        // in the expected object.
        val nodeInfo = moshi.adapter(NodeInfo::class.java).fromJson(
            """{"id": "b3bb8bd5d1fd2a1e", "extra": {"peers": [{"id": "5aa1"}], "n": 2}, "moniker": "node-1"}""",
        )
        assertEquals(NodeInfo(id = "b3bb8bd5d1fd2a1e", moniker = "node-1"), nodeInfo)
        // The unknown key comes before value and holds a nested object with an array, so value is
        // read only if the skip consumes all of it.
        val pubKey = moshi.adapter(ValidatorPriorityPubKey::class.java)
            .fromJson("""{"type": "tendermint/PubKeyEd25519", "key": {"bytes": [1, 2]}, "value": "q0F4cQ=="}""")
        assertEquals(ValidatorPriorityPubKey("tendermint/PubKeyEd25519", "q0F4cQ=="), pubKey)
    }
}
