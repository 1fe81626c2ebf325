/*
 * Tests reading block-related answers through readAndRoundTrip: commit, the NewBlockHeader event,
 * block meta, block_results transaction results, stream blocks and block events. Shared JSON
 * fragments and the matching expected BlockHeader are built once at file level. streamBlockJson
 * assembles the stream block text so that single tests can append, drop or replace pieces. The
 * last two tests check null and absent times, and check that missing or null required keys fail
 * with the key named.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Kept as its own constant so tests can find this exact text inside HEADER and remove it or
 * replace its value.
 */
private const val PROPOSER = """"proposer_address": "C3B0741E47E3B8EC""""

/**
 * Heights arrive quoted while parts.total is a bare number. Every test that reads this text
 * compares it against header below.
 */
private const val HEADER = """{"version": {"block": "11"}, "chain_id": "pio", "height": "8578450",
  "time": "2023-04-07T12:19:51.718301393Z",
  "last_block_id": {"hash": "17E565A70DC84276", "parts": {"total": 1, "hash": "30BDB2CB70176822"}},
  "last_commit_hash": "AA90206C7482C3A5", "data_hash": "429DFCFEC4054844", "validators_hash": "5E4765C3C6D4A912",
  "next_validators_hash": "6F5876D4D7E5BA23", "consensus_hash": "48091AA714108A42", "app_hash": "CD08E42FDF8A885A",
  "last_results_hash": "2A861ED69773DCE4", "evidence_hash": "C57017C2914C8A8D", $PROPOSER}"""

/**
 * The parsed form of HEADER. The quoted height "8578450" becomes a number, while time stays a
 * string.
 */
private val header = BlockHeader(
    version = BlockHeaderVersion("11"),
    chainId = "pio",
    height = 8578450,
    time = "2023-04-07T12:19:51.718301393Z",
    lastBlockId = BlockID(
        "17E565A70DC84276",
        DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader(1, "30BDB2CB70176822"),
    ),
    lastCommitHash = "AA90206C7482C3A5",
    dataHash = "429DFCFEC4054844",
    validatorsHash = "5E4765C3C6D4A912",
    nextValidatorsHash = "6F5876D4D7E5BA23",
    consensusHash = "48091AA714108A42",
    appHash = "CD08E42FDF8A885A",
    lastResultsHash = "2A861ED69773DCE4",
    evidenceHash = "C57017C2914C8A8D",
    proposerAddress = "C3B0741E47E3B8EC",
)

/**
 * Has two parts, unlike the one-part last_block_id in HEADER, so assertions can tell the two block
 * ids apart.
 */
private const val BLOCK_ID = """{"hash": "8D3C5E1F0A9B2C47", "parts": {"total": 2, "hash": "B1E4F2A9C3D87E60"}}"""

/**
 * Written with offset Z and parsed later with OffsetDateTime.parse, so it can be compared with the
 * event times read from the stream block.
 */
private const val TIME = "2023-04-07T12:19:51.718301393Z"

/**
 * The trailing comma is part of the constant, so removing the whole constant from the stream block
 * text still leaves valid JSON.
 */
private const val TX_EVENTS = """"txEvents": [{"blockHeight": 8578450, "blockDateTime": "$TIME",
    "txHash": "5F2D8E9A1C3B", "eventType": "transfer", "attributes": [{"key": "amount", "value": "100nhash", "index": true}]}],"""

/**
 * Builds a stream block object whose last fixed key is txErrors. tail goes just before the closing
 * brace, so it must be empty or start with a comma. With an empty tail, the object ends right
 * after txErrors.
 */
private fun streamBlockJson(tail: String) = """{
  "block": {"header": $HEADER,
    "evidence": {"evidence": [{"type": "tendermint/DuplicateVoteEvidence",
      "value": {"TotalVotingPower": "100", "ValidatorPower": "10", "Timestamp": "2023-04-07T12:19:46.5Z"}}]},
    "last_commit": {"height": "8578449", "round": 0, "block_id": $BLOCK_ID, "signatures": []}},
  "blockEvents": [
    {"blockHeight": 8578450, "blockDateTime": "$TIME", "eventType": "coin_received",
     "attributes": [{"key": "receiver", "value": "pb1m3h30wlvsf8llruxtpukdvsy0km2kum8al86ug", "index": true}]},
    {"blockHeight": 8578450, "blockDateTime": "$TIME", "eventType": "mint",
     "attributes": [{"key": "amount", "value": "1000000", "index": false}]}],
  $TX_EVENTS
  "txErrors": [{"blockHeight": 8578450, "blockDateTime": "$TIME", "code": 5,
    "info": "insufficient funds", "txHash": "9A7C1E3F5B2D"}]$tail}"""

/**
 * A one-element blockResult list with no leading comma; callers add the comma in their tail.
 */
private const val BLOCK_RESULT = """"blockResult": [{"code": 0, "gas_wanted": "200000", "gas_used": "86542"}]"""

class BlocksTest {
    @Test
    fun `reads a commit answer`() {
        // The second signature has an empty validator address and a null signature, and must still
        // read.
        val commit = readAndRoundTrip<CommitResponse>(
            """{"jsonrpc": "2.0", "id": -1, "result": {"signed_header": {"header": $HEADER,
              "commit": {"height": "8578450", "round": 1, "block_id": $BLOCK_ID, "signatures": [
                {"block_id_flag": 2, "validator_address": "C3B0741E47E3B8EC",
                 "timestamp": "2023-04-07T12:19:56.806Z", "signature": "q0FvZ2Rp3kM="},
                {"block_id_flag": 1, "validator_address": "", "timestamp": "0001-01-01T00:00:00Z",
                 "signature": null}]}},
              "canonical": true}}""",
        )
        val signed = commit.result.signedHeader
        assertEquals(header, signed.header)
        assertEquals(8578450L, signed.commit.height)
        assertEquals(1, signed.commit.round)
        assertEquals("8D3C5E1F0A9B2C47", signed.commit.blockId!!.hash)
        assertEquals(2, signed.commit.blockId!!.parts!!.total)
        // The first Commit passes the flag, timestamp and address, plus the signature by name. The
        // second passes no signature, matching the entry whose JSON signature is null.
        assertEquals(
            listOf(
                Commit(2, "2023-04-07T12:19:56.806Z", "C3B0741E47E3B8EC", signature = "q0FvZ2Rp3kM="),
                Commit(1, "0001-01-01T00:00:00Z", ""),
            ),
            signed.commit.signatures,
        )
        // canonical reads as the Boolean true.
        assertTrue(commit.result.canonical)
    }

    @Test
    fun `reads the NewBlockHeader event`() {
        // Uses full-length hashes instead of the short ones in HEADER, so only a few fields are
        // compared rather than the whole header.
        val event = readAndRoundTrip<NewBlockHeader>(
            """{"result": {
              "query": "tm.event = 'NewBlockHeader'",
              "data": {
                "type": "tendermint/event/NewBlockHeader",
                "value": {
                  "header": {
                    "version": {"block": "11"},
                    "chain_id": "pio",
                    "height": "8578450",
                    "time": "2023-04-07T12:19:51.718301393Z",
                    "last_block_id": {
                      "hash": "17E565A70DC8427605B13FD7763688C66FB56CD26D1B1602DE2629CBB841E6F0",
                      "parts": {"total": 1, "hash": "30BDB2CB7017682E4F75A633EB3C8298B6EA68F84D0079F4BFCF307CFDCAF0AC"}
                    },
                    "last_commit_hash": "AA90206C7482C3A5A3D1799A3F102403B92428D5D64DE8EE77C2A97BAFB4AC93",
                    "data_hash": "429DFCFEC4054844634AC4CD59AA5FBB9B02A17FBC285A2480E8F4B2501AC12F",
                    "validators_hash": "5E4765C3C6D4A91269ECCB1738ACD2D63BBBE6AF10E058D8458621FE9A8884CF",
                    "next_validators_hash": "5E4765C3C6D4A91269ECCB1738ACD2D63BBBE6AF10E058D8458621FE9A8884CF",
                    "consensus_hash": "48091AA714108A426B1B767C787FBC9C9E9DA6F2386F1F1D7CCB080EF88BC0D1",
                    "app_hash": "CD08E42FDF8A885A95B5BAD557C161A65FC36CDF99CF9ED61B3C6B56C70AADB1",
                    "last_results_hash": "2A861ED69773DCE4EC9B97767E6FA5AF0C8684423C0CDE3826427C77B79B98D0",
                    "evidence_hash": "C57017C2914C8A8D3A12B350DAF81FD67322E7841880499D6531D8F87070BC83",
                    "proposer_address": "C3B0741E47E3B8ECD5EA74EB26E7AFC4F1C120E6"
                  },
                  "num_txs": "0"
                }
              },
              "events": {"tm.event": ["NewBlockHeader"]}
            }}""",
        )
        // result, value and header are nullable here, so each one is unwrapped before use.
        val result = event.result!!
        assertEquals("tm.event = 'NewBlockHeader'", result.query)
        assertEquals("tendermint/event/NewBlockHeader", result.data.type)
        val value = result.data.value!!
        assertEquals(8578450L, value.header!!.height)
        assertEquals("pio", value.header!!.chainId)
        // num_txs arrives as the quoted "0" and is compared with the number 0.
        assertEquals(0, value.numTxs)
    }

    @Test
    fun `reads a block meta of a blockchain answer`() {
        // Reuses BLOCK_ID and HEADER, so both parts compare against values prepared above.
        val meta = readAndRoundTrip<BlockMeta>(
            """{"block_id": $BLOCK_ID, "block_size": "4497", "header": $HEADER, "num_txs": "2"}""",
        )
        assertEquals(
            BlockID(
                "8D3C5E1F0A9B2C47",
                DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader(2, "B1E4F2A9C3D87E60"),
            ),
            meta.blockId,
        )
        // block_size "4497" and num_txs "2" read as numbers.
        assertEquals(4497, meta.blockSize)
        assertEquals(header, meta.header)
        assertEquals(2, meta.numTxs)
    }

    @Test
    fun `reads a txs_results entry of block_results`() {
        // In the message event, the second attribute has a null value and no index key.
        val result = readAndRoundTrip<BlockResultsResponseResultTxsResults>(
            """{"code": 0, "data": "Ei0KKy9jb3Ntb3MuYmFuay52MWJldGExLk1zZ1NlbmQ=", "log": "[]",
              "gas_wanted": "200000", "gas_used": "86542", "events": [
                {"type": "coin_spent", "attributes": [
                  {"key": "c3BlbmRlcg==", "value": "cGIxbTNoMzB3bHZz", "index": true},
                  {"key": "YW1vdW50", "value": "MTAwbmhhc2g=", "index": true}]},
                {"type": "message", "attributes": [
                  {"key": "YWN0aW9u", "value": "c2VuZA==", "index": false},
                  {"key": "bW9kdWxl", "value": null}]}]}""",
        )
        // A bare JSON 0 for code reads as the string "0", and the gas values stay strings.
        assertEquals("0", result.code)
        assertEquals("Ei0KKy9jb3Ntb3MuYmFuay52MWJldGExLk1zZ1NlbmQ=", result.data)
        assertEquals("[]", result.log)
        assertEquals("200000", result.gasWanted)
        assertEquals("86542", result.gasUsed)
        // Event("bW9kdWxl") leaves value and index at their defaults, and the attribute read from
        // null and absent values must equal it.
        assertEquals(
            listOf(
                BlockResultsResponseResultTxsResultsEvents(
                    "coin_spent",
                    listOf(Event("c3BlbmRlcg==", "cGIxbTNoMzB3bHZz", true), Event("YW1vdW50", "MTAwbmhhc2g=", true)),
                ),
                BlockResultsResponseResultTxsResultsEvents(
                    "message",
                    listOf(Event("YWN0aW9u", "c2VuZA==", false), Event("bW9kdWxl")),
                ),
            ),
            result.events,
        )
    }

    @Test
    fun `writes and reads back the stream block`() {
        // Parsed from the same text as the JSON times, so equality also checks the offset.
        val time = OffsetDateTime.parse(TIME)
        // The tail adds blockResult and historical true after txErrors.
        val block = readAndRoundTrip<StreamBlockImpl>(streamBlockJson(""", $BLOCK_RESULT, "historical": true"""))
        assertEquals(header, block.block.header)
        val evidence = block.block.evidence!!.evidence!!.single()
        assertEquals("tendermint/DuplicateVoteEvidence", evidence.type)
        // The evidence value has no fixed model type, so it is read as a map of its JSON keys, and
        // "100" stays a string.
        assertEquals("100", (evidence.value as Map<*, *>)["TotalVotingPower"])
        assertEquals(8578449L, block.block.lastCommit!!.height)
        assertEquals("8D3C5E1F0A9B2C47", block.block.lastCommit!!.blockId!!.hash)
        // blockEvents keep the order of the JSON array.
        assertEquals(listOf("coin_received", "mint"), block.blockEvents.map { it.eventType })
        assertEquals(listOf(time, time), block.blockEvents.map { it.blockDateTime })
        // The mint attribute carries index false, while the transfer attribute carries true.
        assertEquals(Event("amount", "1000000", false), block.blockEvents[1].attributes.single())
        assertEquals(
            TxEvent(8578450, time, "5F2D8E9A1C3B", "transfer", listOf(Event("amount", "100nhash", true))),
            block.txEvents.single(),
        )
        assertEquals(TxError(8578450, time, 5, "insufficient funds", "9A7C1E3F5B2D"), block.txErrors.single())
        // blockResult entries use the same type as block_results transaction results. The bare
        // code 0 becomes "0", and absent keys must match the constructor defaults.
        assertEquals(listOf(BlockResultsResponseResultTxsResults("0", gasWanted = "200000", gasUsed = "86542")), block.blockResult)
        assertTrue(block.historical)

        // Without historical in the JSON, the read block must equal the first one except that
        // historical is false.
        val live = readAndRoundTrip<StreamBlockImpl>(streamBlockJson(", $BLOCK_RESULT"))
        assertEquals(block.copy(historical = false), live)
        // An explicit null for blockResult is accepted and kept as null.
        val noResult = readAndRoundTrip<StreamBlockImpl>(streamBlockJson(""", "blockResult": null, "historical": true"""))
        assertNull(noResult.blockResult)
    }

    @Test
    fun `a block event's time may be null or absent and keeps its offset`() {
        // This attribute gives no index. The three reads below differ only in blockDateTime.
        val attributes = """"eventType": "mint", "attributes": [{"key": "amount", "value": "1000000"}]"""
        // An explicit JSON null and a missing key both leave the time null.
        assertNull(readAndRoundTrip<BlockEvent>("""{"blockHeight": 8578450, "blockDateTime": null, $attributes}""").blockDateTime)
        assertNull(readAndRoundTrip<BlockEvent>("""{"blockHeight": 8578450, $attributes}""").blockDateTime)
        val event = readAndRoundTrip<BlockEvent>(
            """{"blockHeight": 8578450, "blockDateTime": "2023-04-07T14:19:51.718301393+02:00", $attributes}""",
        )
        // 14:19 at +02:00 is the same instant as 12:19Z, but OffsetDateTime equality also compares
        // the offset. So this checks that the offset is kept and no conversion to UTC happens.
        assertEquals(OffsetDateTime.of(2023, 4, 7, 14, 19, 51, 718301393, ZoneOffset.ofHours(2)), event.blockDateTime)
    }

    @Test
    fun `required keys fail when missing or null, naming the key`() {
        // This BlockMeta also lacks block_id and other keys, yet the error names proposer_address.
        // The nested header fails first, when its own object closes.
        fails(BlockMeta::class.java, """{"header": ${HEADER.replace(", $PROPOSER", "")}}""", "proposer_address")
        // Same check with the key present but null, which fails at that key during the loop
        // instead of at the end.
        fails(
            BlockMeta::class.java,
            """{"header": ${HEADER.replace(PROPOSER, """"proposer_address": null""")}}""",
            "proposer_address",
        )
        // Removing TX_EVENTS leaves the stream block without txEvents. The empty tail also leaves
        // out blockResult and historical.
        fails(StreamBlockImpl::class.java, streamBlockJson("").replace(TX_EVENTS, ""), "txEvents")
    }
}
