/*
 * Tests reading consensus_state and dump_consensus_state answers through readAndRoundTrip.
 * Validators, vote rounds, the last commit and the peers are kept as JSON fragments in fields.
 * dump joins them into one result object, and its parameters let single tests swap out the last
 * commit, the validators fragment or the peers. This checks null, optional and required keys. Many
 * values that look numeric are compared as strings, and some as numbers, exactly as the models
 * read them.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ConsensusStateTest {
    /**
     * Key type text shared by both validators and by the expected ValidatorPriorityPubKey values.
     */
    private val ed25519 = "tendermint/PubKeyEd25519"
    /**
     * v1 and v2 differ in address, key value and proposer priority. Voting power and priority
     * arrive as quoted strings.
     */
    private val v1 = """{"address": "3F1A2B3C4D5E", "pub_key": {"type": "$ed25519", "value": "q8zTcH0n5J9cAqNQ8Bf5"},
        "voting_power": "10", "proposer_priority": "-5"}"""
    private val v2 = """{"address": "8C1D2E3F4A5B", "pub_key": {"type": "$ed25519", "value": "Lm3Zs9QvY2KxW7bT1eRg"},
        "voting_power": "10", "proposer_priority": "5"}"""
    /**
     * Vote lines are plain strings to the model and must come back unchanged.
     */
    private val prevote = "Vote{0:3F1A2B3C4D5E 2100484/00/SIGNED_MSG_TYPE_PREVOTE(Prevote) 5A7B0C1D9E2F 7E6D5C4B @ 2024-07-11T12:27:39.5Z}"
    /**
     * Two rounds, 0 and 1, used both in consensus_state's height_vote_set and in the dump's votes.
     */
    private val votes = """[
        {"round": 0, "prevotes": ["$prevote", "nil-Vote"], "prevotes_bit_array": "BA{2:x_} 10/20 = 0.50",
         "precommits": ["nil-Vote", "nil-Vote"], "precommits_bit_array": "BA{2:__} 0/20 = 0.00"},
        {"round": 1, "prevotes": ["nil-Vote", "nil-Vote"], "prevotes_bit_array": "BA{2:__} 0/20 = 0.00",
         "precommits": ["nil-Vote", "nil-Vote"], "precommits_bit_array": "BA{2:__} 0/20 = 0.00"}]"""
    /**
     * Used as the map key in peer_maj_23s and as the id part of the first peer's node address.
     */
    private val peerId = "0123456789abcdef0123456789abcdef01234567"
    /**
     * peer_maj_23s is an object keyed by peer id, read back as a nested map.
     */
    private val lastCommit = """{"votes": ["nil-Vote", "Vote{1:8C1D2E3F4A5B 2100483/00/SIGNED_MSG_TYPE_PRECOMMIT(Precommit) 9B8A7C6D @ 2024-07-11T12:27:38.9Z}"],
        "votes_bit_array": "BA{2:_x} 10/20 = 0.50", "peer_maj_23s": {"$peerId": {"hash": "9B8A7C6D"}}}"""
    /**
     * Ends with a comma so that dump(validators = "") still gives valid JSON, only without the
     * validators key.
     */
    private val validators = """"validators": {"validators": [$v1, $v2], "proposer": $v1},"""
    /**
     * Has no leading comma. peerRoundState puts ", " before it, and the last test removes exactly
     * that text.
     */
    private val header = """"proposal_block_parts_header": {"total": 1, "hash": "5A7B0C1D"}"""
    /**
     * Fields shared by both peers. round is quoted here, but step is a bare number.
     */
    private val peerRoundState = """"height": "2100484", "round": 0, "step": 1, "start_time": "2024-07-11T12:27:39.027241519Z",
        "proposal": true, $header"""
    /**
     * The first peer carries proposal_block_parts, proposal_pol, precommits and last_commit keys.
     * The second carries only prevotes and the catchup keys, so each peer leaves different keys
     * absent.
     */
    private val peers = """[
        {"node_address": "$peerId@203.0.113.10:26656", "peer_state": {
          "round_state": {$peerRoundState, "proposal_block_parts": null, "proposal_pol_round": -1, "proposal_pol": "__",
            "prevotes": "x_", "precommits": "__", "last_commit_round": 0, "last_commit": "_x"},
          "stats": {"votes": "8320", "block_parts": "20"}}},
        {"node_address": "fedcba9876543210fedcba9876543210fedcba98@198.51.100.7:26656", "peer_state": {
          "round_state": {$peerRoundState, "prevotes": "xx", "catchup_commit_round": -1, "catchup_commit": "__"},
          "stats": {"votes": "512", "block_parts": "3"}}}]"""

    /**
     * With no arguments this gives the full dump, and each argument replaces one fragment. Rounds
     * use -1 and blocks use null where none is set.
     */
    private fun dump(lastCommit: String = this.lastCommit, validators: String = this.validators, peers: String = this.peers) =
        """{"round_state": {"height": "2100484", "round": 0, "step": 1,
          "start_time": "2024-07-11T12:27:39.027241519Z", "commit_time": "2024-07-11T12:27:38.912476302Z", $validators
          "proposal": null, "locked_round": -1, "locked_block": null, "valid_round": -1, "valid_block": null,
          "votes": $votes, "commit_round": -1, "last_commit": $lastCommit,
          "last_validators": {"validators": [$v2, $v1], "proposer": $v2}, "triggered_timeout_precommit": false},
        "peers": $peers}"""

    @Test
    fun `reads a consensus_state answer`() {
        // A consensus_state answer with a proposer and the shared vote rounds.
        val state = readAndRoundTrip<ConsensusStateResponse>("""{"jsonrpc": "2.0", "id": 1, "result": {"round_state": {
            "height/round/step": "2100484/0/1", "start_time": "2024-07-11T12:27:39.027241519Z",
            "proposal_block_hash": "5A7B0C1D", "locked_block_hash": "", "valid_block_hash": "9B8A7C6D",
            "height_vote_set": $votes, "proposer": {"address": "3F1A2B3C4D5E", "index": 0}}}}""").result.roundState

        // height/round/step stays one string and is not split.
        assertEquals("2100484/0/1", state.heightRoundStep)
        assertEquals("2024-07-11T12:27:39.027241519Z", state.startTime)
        // An empty locked_block_hash stays "" rather than becoming null.
        assertEquals(listOf("5A7B0C1D", "", "9B8A7C6D"), listOf(state.proposalBlockHash, state.lockedBlockHash, state.validBlockHash))
        assertEquals(
            ConsensusStateResponseResultRoundStateHeightVoteSet(0, listOf(prevote, "nil-Vote"), "BA{2:x_} 10/20 = 0.50",
                listOf("nil-Vote", "nil-Vote"), "BA{2:__} 0/20 = 0.00"),
            state.heightVoteSet[0]
        )
        // Rounds keep their JSON order.
        assertEquals(listOf(0, 1), state.heightVoteSet.map { it.round })
        assertEquals(ConsensusStateResponseResultRoundStateProposer("3F1A2B3C4D5E", 0), state.proposer)
    }

    @Test
    fun `reads a dump_consensus_state result`() {
        val result = readAndRoundTrip<DumpConsensusResponseResult>(dump())
        val rs = result.roundState
        // ValidatorPriority is expected with address, key, voting power and priority, the last two
        // as strings.
        val val1 = ValidatorPriority("3F1A2B3C4D5E", ValidatorPriorityPubKey(ed25519, "q8zTcH0n5J9cAqNQ8Bf5"), "10", "-5")
        val val2 = ValidatorPriority("8C1D2E3F4A5B", ValidatorPriorityPubKey(ed25519, "Lm3Zs9QvY2KxW7bT1eRg"), "10", "5")

        // height reads as a Long, while round and step read as Int.
        assertEquals(listOf<Any>(2100484L, 0, 1), listOf(rs.height, rs.round, rs.step))
        assertEquals("2024-07-11T12:27:39.027241519Z", rs.startTime)
        assertEquals("2024-07-11T12:27:38.912476302Z", rs.commitTime)
        assertEquals(DumpConsensusResponseResultRoundStateValidators(listOf(val1, val2), val1), rs.validators)
        // last_validators lists v2 before v1 and names v2 as proposer, so the list order is kept
        // as sent.
        assertEquals(DumpConsensusResponseResultRoundStateValidators(listOf(val2, val1), val2), rs.lastValidators)
        // valid_round reads as the string "-1", while locked_round and commit_round read as the
        // Int -1.
        assertEquals(listOf<Any>(-1, "-1", -1), listOf(rs.lockedRound, rs.validRound, rs.commitRound))
        assertEquals(listOf(0, 1), rs.votes.map { it.round })
        assertEquals(listOf(prevote, "nil-Vote"), rs.votes[0].prevotes)
        val commit = rs.lastCommit!!
        assertEquals("nil-Vote", commit.votes[0])
        assertEquals("BA{2:_x} 10/20 = 0.50", commit.votesBitArray)
        // Compared with a map from peer id to a map of string keys and values.
        assertEquals(mapOf(peerId to mapOf("hash" to "9B8A7C6D")), commit.peerMaj23s)
        assertEquals(false, rs.triggeredTimeoutPrecommit)

        // Destructuring needs at least two peers, which the default peers fragment has.
        val (first, second) = result.peers
        assertEquals("$peerId@203.0.113.10:26656", first.nodeAddress)
        val prs = first.peerState!!.roundState
        // Unlike the dump's round, a peer's round reads as the string "0".
        assertEquals(listOf<Any?>(2100484L, "0", 1, true), listOf(prs.height, prs.round, prs.step, prs.proposal))
        assertEquals(DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader(1, "5A7B0C1D"),
            prs.proposalBlockPartsHeader)
        // catchup_commit_round and catchup_commit are absent from the first peer and read as null.
        assertEquals(listOf(-1, "__", "x_", "__", 0, "_x", null, null), listOf(prs.proposalPolRound, prs.proposalPol,
            prs.prevotes, prs.precommits, prs.lastCommitRound, prs.lastCommit, prs.catchupCommitRound, prs.catchupCommit))
        assertEquals(DumpConsensusResponseResultPeersPeerStateStats("8320", "20"), first.peerState!!.stats)
        val prs2 = second.peerState!!.roundState
        // The second peer has no precommits key, so precommits reads as null.
        assertEquals(listOf("xx", null, -1, "__"), listOf(prs2.prevotes, prs2.precommits, prs2.catchupCommitRound, prs2.catchupCommit))
        assertEquals(DumpConsensusResponseResultPeersPeerStateStats("512", "3"), second.peerState!!.stats)
    }

    @Test
    fun `round_state last_commit may be null but validators is required`() {
        // last_commit given as JSON null reads as null.
        assertNull(readAndRoundTrip<DumpConsensusResponseResult>(dump(lastCommit = "null")).roundState.lastCommit)

        // 'validators' with its quotes does not occur inside 'last_validators', so the expected
        // text can only refer to the missing key itself.
        fails(DumpConsensusResponseResult::class.java, dump(validators = ""), "'validators'")
    }

    @Test
    fun `peer round_state optional keys read as null but proposal_block_parts_header is required`() {
        // A peer whose round_state holds only the shared fields.
        val bare = """[{"node_address": "$peerId@203.0.113.10:26656", "peer_state": {
            "round_state": {$peerRoundState}, "stats": {"votes": "8320", "block_parts": "20"}}}]"""
        val rs = readAndRoundTrip<DumpConsensusResponseResult>(dump(peers = bare)).peers[0].peerState!!.roundState

        // Every key missing from the bare peer round state reads as null, eight in all.
        assertEquals(
            DumpConsensusResponseResultPeersPeerStateRoundState(2100484L, "0", 1, "2024-07-11T12:27:39.027241519Z", true,
                DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader(1, "5A7B0C1D"),
                null, null, null, null, null, null, null, null),
            rs
        )

        // Dropping ", $header" removes proposal_block_parts_header. That must fail, even though
        // every other optional peer key may be missing.
        fails(DumpConsensusResponseResult::class.java, dump(peers = bare.replace(", $header", "")), "proposal_block_parts_header")
    }
}
