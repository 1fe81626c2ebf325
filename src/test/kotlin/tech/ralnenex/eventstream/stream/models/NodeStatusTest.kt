/*
 * Checks reading of status, net_info and validators answers, with each answer round-tripped
 * through readAndRoundTrip and compared with models built mostly by position. The node_info,
 * monitor and peer JSON come from shared templates, so one fragment feeds several checks. The file
 * also shows that one validator object can be read into two different models, and that the lenient
 * models turn absent or null keys into defaults.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NodeStatusTest {
    /**
     * Shared node_info fragment; the peer template reuses it with only the id swapped, so every
     * peer has the same moniker.
     */
    private val nodeInfo = """{
        "protocol_version": {"p2p": "8", "block": "11", "app": "0"},
        "id": "b3bb8bd5d1fd2a1e", "listen_addr": "tcp://0.0.0.0:26656", "network": "pio-mainnet-1",
        "version": "0.34.24", "channels": "40202122233038606100", "moniker": "node-1",
        "other": {"tx_index": "on", "rpc_address": "tcp://0.0.0.0:26657"}}"""

    @Test
    fun `reads a status answer`() {
        // Heights and times arrive as strings; the expected SyncInfo further down holds the
        // heights as numbers.
        val status = readAndRoundTrip<StatusResponse>("""{"jsonrpc": "2.0", "id": -1, "result": {
            "node_info": $nodeInfo,
            "sync_info": {
                "latest_block_hash": "6B1A8C2F", "latest_app_hash": "E3B0C442",
                "latest_block_height": "8578450", "latest_block_time": "2023-01-05T12:30:45.123456789Z",
                "earliest_block_hash": "1D6C2A9B", "earliest_app_hash": "", "earliest_block_height": "1",
                "earliest_block_time": "2021-04-20T16:00:00Z", "catching_up": false},
            "validator_info": {"address": "C3B0741E",
                "pub_key": {"type": "tendermint/PubKeyEd25519", "value": "q0F4cQ=="}, "voting_power": "0"}}}""")
        // result is nullable in StatusResponse, so it is unwrapped once here for the checks that
        // follow.
        val result = status.result!!
        assertEquals(-1, status.id)
        // Positional arguments follow the JSON key order: protocol version, id, listen address,
        // network, version, channels, moniker and the other block.
        assertEquals(
            NodeInfo(
                ProtocolVersion("8", "11", "0"), "b3bb8bd5d1fd2a1e", "tcp://0.0.0.0:26656", "pio-mainnet-1",
                "0.34.24", "40202122233038606100", "node-1", NodeInfoOther("on", "tcp://0.0.0.0:26657"),
            ),
            result.nodeInfo,
        )
        // 8578450 and 1 are numbers here although the JSON sends strings, while the empty
        // earliest_app_hash stays an empty string.
        assertEquals(
            SyncInfo(
                "6B1A8C2F", "E3B0C442", 8578450, "2023-01-05T12:30:45.123456789Z",
                "1D6C2A9B", "", 1, "2021-04-20T16:00:00Z", false,
            ),
            result.syncInfo,
        )
        // voting_power stays the string "0" in ValidatorInfo.
        assertEquals(ValidatorInfo("C3B0741E", PubKey("tendermint/PubKeyEd25519", "q0F4cQ=="), "0"), result.validatorInfo)
    }

    /**
     * The monitor keys are capitalised; rate fills both CurRate and AvgRate. Progress is a JSON
     * number and Active a boolean, and the rest are strings.
     */
    private fun monitor(bytes: String, rate: String) = """{"Start": "2023-01-05T10:00:00Z", "Bytes": "$bytes",
        "Samples": "1200", "InstRate": "0", "CurRate": "$rate", "AvgRate": "$rate", "PeakRate": "51200",
        "BytesRem": "0", "Duration": "3600000000000", "Idle": "20000000", "TimeRem": "0", "Progress": 0, "Active": true}"""

    /**
     * String replace swaps the id inside the shared node_info. Each peer gets the same two
     * channels, and the two monitors differ only in bytes and rate.
     */
    private fun peer(id: String, outbound: Boolean, ip: String) = """{
        "node_info": ${nodeInfo.replace("b3bb8bd5d1fd2a1e", id)},
        "is_outbound": $outbound,
        "connection_status": {"Duration": "3600000000000",
            "SendMonitor": ${monitor("745012", "207")}, "RecvMonitor": ${monitor("912345", "253")},
            "Channels": [
                {"ID": 32, "SendQueueCapacity": "1", "SendQueueSize": "0", "Priority": "6", "RecentlySent": "0"},
                {"ID": 48, "SendQueueCapacity": "100", "SendQueueSize": "0", "Priority": "5", "RecentlySent": "1523"}]},
        "remote_ip": "$ip"}"""

    @Test
    fun `reads a net_info answer`() {
        // The first peer is outbound and the second inbound, so the per-peer checks below can tell
        // them apart.
        val netInfo = readAndRoundTrip<NetInfoResponse>("""{"jsonrpc": "2.0", "id": -1, "result": {
            "listening": true, "listeners": ["Listener(@)", "tcp://0.0.0.0:26656"], "n_peers": "2",
            "peers": [${peer("5aa1c2d3e4f5a6b7", true, "10.0.1.17")}, ${peer("9cc8d7e6f5a4b3c2", false, "10.0.2.33")}]}}""")
        val result = netInfo.result!!
        assertEquals(true, result.listening)
        assertEquals(listOf("Listener(@)", "tcp://0.0.0.0:26656"), result.listeners)
        assertEquals("2", result.nPeers)
        // Destructuring takes the first two list entries; a list shorter than two would throw
        // here.
        val (first, second) = result.peers!!
        assertEquals("5aa1c2d3e4f5a6b7", first.nodeInfo!!.id)
        assertEquals("node-1", first.nodeInfo!!.moniker)
        assertEquals(true, first.isOutbound)
        assertEquals("10.0.1.17", first.remoteIp)
        assertEquals("9cc8d7e6f5a4b3c2", second.nodeInfo!!.id)
        assertEquals(false, second.isOutbound)
        assertEquals("10.0.2.33", second.remoteIp)
        val status = second.connectionStatus!!
        assertEquals("3600000000000", status.duration)
        // The model order puts Active first and Progress last, unlike the JSON. 207 appears twice
        // because the helper sends the same rate as CurRate and AvgRate.
        assertEquals(
            Monitor(
                true, "2023-01-05T10:00:00Z", "3600000000000", "20000000", "745012", "1200",
                "0", "207", "207", "51200", "0", "0", 0,
            ),
            status.sendMonitor,
        )
        // 912345 and 253 only appear in the receive monitor, so these prove it is not a copy of
        // the send monitor.
        assertEquals("912345", status.recvMonitor!!.bytes)
        assertEquals("253", status.recvMonitor!!.curRate)
        // Channel IDs are numbers, and the queue and priority values stay strings.
        assertEquals(
            listOf(Channel(32, "1", "0", "6", "0"), Channel(48, "100", "0", "5", "1523")),
            status.channels,
        )
    }

    @Test
    fun `reads a validators result`() {
        // read without the envelope; block_height compares equal to 8578450L, while count, total
        // and the signed proposer priorities stay strings.
        val result = readAndRoundTrip<ValidatorsResponseResult>("""{"block_height": "8578450", "validators": [
            {"address": "C3B0741E", "pub_key": {"type": "tendermint/PubKeyEd25519", "value": "q0F4cQ=="},
             "voting_power": "6000", "proposer_priority": "-1500"},
            {"address": "1D2E3F40", "pub_key": {"type": "tendermint/PubKeyEd25519", "value": "Zm9vYg=="},
             "voting_power": "3000", "proposer_priority": "1500"}], "count": "2", "total": "2"}""")
        assertEquals(8578450L, result.blockHeight)
        assertEquals(
            listOf(
                ValidatorPriority("C3B0741E", ValidatorPriorityPubKey("tendermint/PubKeyEd25519", "q0F4cQ=="), "6000", "-1500"),
                ValidatorPriority("1D2E3F40", ValidatorPriorityPubKey("tendermint/PubKeyEd25519", "Zm9vYg=="), "3000", "1500"),
            ),
            result.validators,
        )
        assertEquals("2", result.count)
        assertEquals("2", result.total)
    }

    @Test
    fun `reads one validator object as a Validator and as a ValidatorInfo`() {
        // The object has no proposer_priority key. Validator takes the pub key first, holds voting
        // power as the number 6000 and puts the address last. ValidatorInfo puts the address first
        // and keeps voting power as the string "6000".
        val json = """{"address": "C3B0741E", "pub_key": {"type": "tendermint/PubKeyEd25519", "value": "q0F4cQ=="},
            "voting_power": "6000"}"""
        val pubKey = PubKey("tendermint/PubKeyEd25519", "q0F4cQ==")
        assertEquals(Validator(pubKey, 6000, "C3B0741E"), readAndRoundTrip<Validator>(json))
        assertEquals(ValidatorInfo("C3B0741E", pubKey, "6000"), readAndRoundTrip<ValidatorInfo>(json))
    }

    @Test
    fun `a lenient model reads an empty object as nulls and keeps the keys beside an explicit null`() {
        // An empty object must equal the no-argument constructor, so every field of these models
        // has a default.
        assertEquals(NodeInfo(), moshi.adapter(NodeInfo::class.java).fromJson("{}"))
        assertEquals(SyncInfo(), moshi.adapter(SyncInfo::class.java).fromJson("{}"))
        assertEquals(Monitor(), moshi.adapter(Monitor::class.java).fromJson("{}"))
        // An explicit null for latest_block_height gives the same default as leaving the key out,
        // while the keys beside it are still read.
        assertEquals(
            SyncInfo(latestBlockHash = "6B1A8C2F", catchingUp = true),
            moshi.adapter(SyncInfo::class.java)
                .fromJson("""{"latest_block_hash": "6B1A8C2F", "latest_block_height": null, "catching_up": true}"""),
        )
        // The null Bytes is dropped to its default, while Active false and Progress 100 are kept.
        assertEquals(
            Monitor(active = false, progress = 100),
            moshi.adapter(Monitor::class.java).fromJson("""{"Active": false, "Bytes": null, "Progress": 100}"""),
        )
    }
}
