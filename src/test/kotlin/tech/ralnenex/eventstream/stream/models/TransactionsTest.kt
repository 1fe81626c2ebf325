/*
 * Checks reading of broadcast_tx_commit, check_tx, tx_search and num_unconfirmed_txs answers, with
 * each model round-tripped and compared. A shared events fragment and its expected model are
 * spliced into the check_tx and tx_search tests. The file also checks that a missing code in a
 * check_tx result fails naming code, while info and gas_wanted may be absent and read as null.
 * Event keys and values are compared exactly as sent, with no decoding.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class TransactionsTest {

    /**
     * Two events with attribute key, value and an index flag each; the first event mixes true and
     * false flags, so a mix-up between attributes would show.
     */
    private val transferEvents = """[
        {"type": "transfer", "attributes": [
            {"key": "cmVjaXBpZW50", "value": "Y29zbW9zMWFiYw==", "index": true},
            {"key": "YW1vdW50", "value": "MTAwdWF0b20=", "index": false}]},
        {"type": "message", "attributes": [{"key": "YWN0aW9u", "value": "c2VuZA==", "index": true}]}]"""

    /**
     * Mirrors the fragment in order: each event holds its type and a list of Event(key, value,
     * index).
     */
    private val expectedEvents = listOf(
        BlockResultsResponseResultTxsResultsEvents(
            "transfer",
            listOf(Event("cmVjaXBpZW50", "Y29zbW9zMWFiYw==", true), Event("YW1vdW50", "MTAwdWF0b20=", false))
        ),
        BlockResultsResponseResultTxsResultsEvents("message", listOf(Event("YWN0aW9u", "c2VuZA==", true)))
    )

    @Test
    fun `reads a broadcast_tx_commit answer`() {
        // The envelope carries an error key alongside id and jsonrpc.
        val answer = readAndRoundTrip<BroadcastTxCommitResponse>(
            """{"error": "", "id": -1, "jsonrpc": "2.0", "result": {
                "check_tx": {"code": 0, "data": "", "log": "", "gas_wanted": "1"},
                "deliver_tx": {"code": 0, "data": "AQI=", "log": "[]", "gas_used": "52"},
                "hash": "75CA0F856A4DA078FC4911580360E70CEFB2EBEE", "height": "5183"}}"""
        )
        val result = answer.result
        // The height arrives as the string "5183" and is held as a Long.
        assertEquals(5183L, result.height)
        assertEquals("75CA0F856A4DA078FC4911580360E70CEFB2EBEE", result.hash)
        // Arguments run log, data, code; the numeric code 0 becomes the string "0". The expected
        // objects carry only these three values, so the gas keys in each part play no part in the
        // comparison.
        assertEquals(BroadcastTxCommitResponseResultDeliverTx("[]", "AQI=", "0"), result.deliverTx)
        assertEquals(BroadcastTxCommitResponseResultDeliverTx("", "", "0"), result.checkTx)
    }

    @Test
    fun `reads a check_tx answer with events`() {
        val answer = readAndRoundTrip<CheckTxResponse>(
            """{"error": "", "id": -1, "jsonrpc": "2.0", "result": {"code": 5, "data": "",
                "log": "insufficient funds", "info": "", "gas_wanted": "200000", "gas_used": "61234",
                "events": $transferEvents, "codespace": "sdk"}}"""
        )
        // The numeric code 5 is held as the string "5"; positional order is code, data, log, info,
        // gas wanted, gas used, events, codespace.
        assertEquals(
            CheckTxResponseResult("5", "", "insufficient funds", "", "200000", "61234", expectedEvents, "sdk"),
            answer.result
        )
    }

    @Test
    fun `reads a tx_search entry with its proof`() {
        val tx = readAndRoundTrip<TxSearchResponseResultTxs>(
            """{"hash": "D70952032620CC4E2737EB8AC379806359D8E0B17B0488F627997A0B043ABDED",
                "height": "1000", "index": 0,
                "tx_result": {"code": 0, "log": "ok", "gas_wanted": "100", "gas_used": "80",
                    "events": $transferEvents},
                "tx": "bmFtZT1zYXRvc2hp",
                "proof": {"RootHash": "72FE6BF6D4109105357AECE0A82E99D0F6288854D16D8767C5E72C69F07E7EE6",
                    "Data": "bmFtZT1zYXRvc2hp",
                    "Proof": {"total": "4", "index": "1",
                        "leaf_hash": "mKTaGZHLmgPBRwmuunDjUtd+iM/s/ZZwP8EZk8mkrZE=",
                        "aunts": ["BMcN0BVNkw7yvTd1Fs9jNtQb7HnH8xXQ+OYM4IlqMwA=",
                                  "sPmPzMXzwa5wpLu7Kk6N0mD1ZwnFKo2KdJyLR1Cxc4A="]}}}"""
        )
        assertEquals("D70952032620CC4E2737EB8AC379806359D8E0B17B0488F627997A0B043ABDED", tx.hash)
        // The height text becomes a Long, while index is already a JSON number.
        assertEquals(1000L, tx.height)
        assertEquals(0, tx.index)
        // The block-results model is reused for tx_result; named arguments leave the keys this
        // JSON lacks at their defaults.
        assertEquals(
            BlockResultsResponseResultTxsResults(
                code = "0", log = "ok", gasWanted = "100", gasUsed = "80", events = expectedEvents
            ),
            tx.txResult
        )
        assertEquals("bmFtZT1zYXRvc2hp", tx.tx)
        // The outer proof keys are capitalised while the inner proof keys are lowercase.
        val proof = tx.proof!!
        assertEquals("72FE6BF6D4109105357AECE0A82E99D0F6288854D16D8767C5E72C69F07E7EE6", proof.rootHash)
        assertEquals("bmFtZT1zYXRvc2hp", proof.data)
        // total and index stay strings, and the aunts list must keep its order.
        assertEquals(
            TxSearchResponseResultTxsProofProof(
                "4", "1", "mKTaGZHLmgPBRwmuunDjUtd+iM/s/ZZwP8EZk8mkrZE=",
                listOf("BMcN0BVNkw7yvTd1Fs9jNtQb7HnH8xXQ+OYM4IlqMwA=", "sPmPzMXzwa5wpLu7Kk6N0mD1ZwnFKo2KdJyLR1Cxc4A=")
            ),
            proof.proof
        )
    }

    @Test
    fun `reads a num_unconfirmed_txs answer`() {
        // txs is null in the JSON, and the expected result holds only the three counts.
        val answer = readAndRoundTrip<NumUnconfirmedTransactionsResponse>(
            """{"jsonrpc": "2.0", "id": -1,
                "result": {"n_txs": "3", "total": "3", "total_bytes": "612", "txs": null}}"""
        )
        assertEquals(NumUnconfirmedTransactionsResponseResult("3", "3", "612"), answer.result)
    }

    @Test
    fun `check_tx result requires code, and info and gas_wanted are optional`() {
        // info is absent here as well, but the error must name code.
        fails(CheckTxResponseResult::class.java, """{"data": "", "log": "", "gas_wanted": "1"}""", "code")

        // info and gas_wanted are absent yet the read succeeds, and the nulls survive the round
        // trip.
        val result = readAndRoundTrip<CheckTxResponseResult>(
            """{"code": 0, "data": "", "log": "", "gas_used": "0", "codespace": ""}"""
        )
        assertNull(result.info)
        assertNull(result.gasWanted)
        // Named arguments skip info and gasWanted, which default to null, and events, which is
        // absent from the JSON.
        assertEquals(CheckTxResponseResult("0", "", "", gasUsed = "0", codespace = ""), result)
    }

    @Test
    fun `tx_search entry with only hash and tx reads the rest as null`() {
        // With only hash and tx present, every other field takes its default, so the result equals
        // the two-argument named constructor.
        val tx = readAndRoundTrip<TxSearchResponseResultTxs>("""{"hash": "D7095203", "tx": "bmFtZQ=="}""")
        assertEquals(TxSearchResponseResultTxs(hash = "D7095203", tx = "bmFtZQ=="), tx)
    }
}
