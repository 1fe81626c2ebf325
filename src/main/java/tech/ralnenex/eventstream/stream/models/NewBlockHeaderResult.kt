package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 *  {
 *   "query": "tm.event = 'NewBlockHeader'",
 *   "data": {
 *     "type": "tendermint/event/NewBlockHeader",
 *     "value": {
 *       "header": {
 *         "version": {
 *           "block": "11"
 *         },
 *         "chain_id": "pio",
 *         "height": "8578450",
 *         "time": "2023-04-07T12:19:51.718301393Z",
 *         "last_block_id": {
 *           "hash": "17E565A70DC8427605B13FD7763688C66FB56CD26D1B1602DE2629CBB841E6F0",
 *           "parts": {
 *             "total": 1,
 *             "hash": "30BDB2CB7017682E4F75A633EB3C8298B6EA68F84D0079F4BFCF307CFDCAF0AC"
 *           }
 *         },
 *         "last_commit_hash": "AA90206C7482C3A5A3D1799A3F102403B92428D5D64DE8EE77C2A97BAFB4AC93",
 *         "data_hash": "429DFCFEC4054844634AC4CD59AA5FBB9B02A17FBC285A2480E8F4B2501AC12F",
 *         "validators_hash": "5E4765C3C6D4A91269ECCB1738ACD2D63BBBE6AF10E058D8458621FE9A8884CF",
 *         "next_validators_hash": "5E4765C3C6D4A91269ECCB1738ACD2D63BBBE6AF10E058D8458621FE9A8884CF",
 *         "consensus_hash": "48091AA714108A426B1B767C787FBC9C9E9DA6F2386F1F1D7CCB080EF88BC0D1",
 *         "app_hash": "CD08E42FDF8A885A95B5BAD557C161A65FC36CDF99CF9ED61B3C6B56C70AADB1",
 *         "last_results_hash": "2A861ED69773DCE4EC9B97767E6FA5AF0C8684423C0CDE3826427C77B79B98D0",
 *         "evidence_hash": "C57017C2914C8A8D3A12B350DAF81FD67322E7841880499D6531D8F87070BC83",
 *         "proposer_address": "C3B0741E47E3B8ECD5EA74EB26E7AFC4F1C120E6"
 *       },
 *       "num_txs": "0"
 *     }
 *   },
 *   "events": {
 *     "tm.event": [
 *       "NewBlockHeader"
 *     ]
 *   }
 * }
 */

@JsonClass(generateAdapter = true)
data class NewBlockHeaderResult (
    @Json(name = "query") val query: String,
    @Json(name = "data") val data: NewBlockHeaderResultData,
) : Serializable{
    companion object {
        /**
         * The serialVersionUID is fixed at 123. Java serialization therefore keeps accepting old
         * serialized forms after the fields change, matching fields by name instead of rejecting
         * the stream. Unlike the nested classes, query and data have no defaults, so both must
         * always be supplied.
         */
        private const val serialVersionUID = 123L
    }
}
