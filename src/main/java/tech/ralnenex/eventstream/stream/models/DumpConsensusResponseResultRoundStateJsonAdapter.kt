/*
 * Converts DumpConsensusResponseResultRoundState to and from JSON through Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed name table and decodes its value with a
 * per-type delegate adapter into a nullable local. Once the object closes, it builds the state and
 * throws if any required property never appeared. toJson writes all thirteen keys in one fixed
 * order with the same delegates. The delegates are created once from the supplied Moshi and shared
 * by both directions and by every property of matching type.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DumpConsensusResponseResultRoundStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<DumpConsensusResponseResultRoundState>() {
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(")
      append("DumpConsensusResponseResultRoundState")
      append(')') 
    }

  /**
   * The position of each name here is the branch number in fromJson's when, so reordering or
   * inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "round", "step",
      "start_time", "commit_time", "validators", "locked_round", "valid_round", "votes",
      "commit_round", "last_commit", "last_validators", "triggered_timeout_precommit")

  /**
   * The last argument only names the property in Moshi's lookup error messages; the adapter is
   * reused for any Long property.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "height")

  /**
   * Shared by round, step, locked_round and commit_round.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "round")

  /**
   * Shared by start_time, commit_time and valid_round.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startTime")

  /**
   * Shared by validators and last_validators.
   */
  private val validatorsAdapter: JsonAdapter<DumpConsensusResponseResultRoundStateValidators> =
      moshi.adapter(DumpConsensusResponseResultRoundStateValidators::class.java, emptySet(),
      "validators")

  private val listOfConsensusStateResponseResultRoundStateHeightVoteSetAdapter:
      JsonAdapter<List<ConsensusStateResponseResultRoundStateHeightVoteSet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ConsensusStateResponseResultRoundStateHeightVoteSet::class.java), emptySet(), "votes")

  /**
   * This is the only delegate whose null result is kept, because last_commit is the one optional
   * property.
   */
  private val nullableDumpConsensusResponseResultRoundStateLastCommitAdapter:
      JsonAdapter<DumpConsensusResponseResultRoundStateLastCommit?> =
      moshi.adapter(DumpConsensusResponseResultRoundStateLastCommit::class.java, emptySet(),
      "lastCommit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "triggeredTimeoutPrecommit")

  /**
   * Every local starts null so that a key that never arrived can be told apart at the end; a key
   * repeated in the input keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): DumpConsensusResponseResultRoundState {
    var height: Long? = null
    var round: Int? = null
    var step: Int? = null
    var startTime: String? = null
    var commitTime: String? = null
    var validators: DumpConsensusResponseResultRoundStateValidators? = null
    var lockedRound: Int? = null
    var validRound: String? = null
    var votes: List<ConsensusStateResponseResultRoundStateHeightVoteSet>? = null
    var commitRound: Int? = null
    var lastCommit: DumpConsensusResponseResultRoundStateLastCommit? = null
    var lastValidators: DumpConsensusResponseResultRoundStateValidators? = null
    var triggeredTimeoutPrecommit: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull, before the rest
        // of the object is read.
        0 -> height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        1 -> round = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("round", "round",
            reader)
        2 -> step = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step", "step", reader)
        3 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "start_time", reader)
        4 -> commitTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commitTime",
            "commit_time", reader)
        5 -> validators = validatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validators",
            "validators", reader)
        6 -> lockedRound = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lockedRound",
            "locked_round", reader)
        7 -> validRound = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validRound",
            "valid_round", reader)
        8 -> votes = listOfConsensusStateResponseResultRoundStateHeightVoteSetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("votes", "votes", reader)
        9 -> commitRound = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commitRound",
            "commit_round", reader)
        // A JSON null is stored as is and raises no error.
        10 -> lastCommit = nullableDumpConsensusResponseResultRoundStateLastCommitAdapter.fromJson(reader)
        11 -> lastValidators = validatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastValidators",
            "last_validators", reader)
        12 -> triggeredTimeoutPrecommit = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("triggeredTimeoutPrecommit", "triggered_timeout_precommit",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; it must come before the missing-property checks so the reader's
    // path in any error points after the object.
    reader.endObject()
    // Properties are checked in argument order, so the first absent one is reported. For example,
    // {"height":5,"round":0} sets height and round, then fails on step. A missing last_commit
    // simply yields null.
    return DumpConsensusResponseResultRoundState(
        height = height ?: throw Util.missingProperty("height", "height", reader),
        round = round ?: throw Util.missingProperty("round", "round", reader),
        step = step ?: throw Util.missingProperty("step", "step", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "start_time", reader),
        commitTime = commitTime ?: throw Util.missingProperty("commitTime", "commit_time", reader),
        validators = validators ?: throw Util.missingProperty("validators", "validators", reader),
        lockedRound = lockedRound ?: throw Util.missingProperty("lockedRound", "locked_round",
            reader),
        validRound = validRound ?: throw Util.missingProperty("validRound", "valid_round", reader),
        votes = votes ?: throw Util.missingProperty("votes", "votes", reader),
        commitRound = commitRound ?: throw Util.missingProperty("commitRound", "commit_round",
            reader),
        lastCommit = lastCommit,
        lastValidators = lastValidators ?: throw Util.missingProperty("lastValidators",
            "last_validators", reader),
        triggeredTimeoutPrecommit = triggeredTimeoutPrecommit ?:
            throw Util.missingProperty("triggeredTimeoutPrecommit", "triggered_timeout_precommit",
            reader)
    )
  }

  /**
   * Requires a non-null value; an absent lastCommit is still written under its key.
   */
  public override fun toJson(writer: JsonWriter, value_: DumpConsensusResponseResultRoundState?):
      Unit {
    // Null values are rejected; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, in the same order as the options table.
    writer.beginObject()
    writer.name("height")
    longAdapter.toJson(writer, value_.height)
    writer.name("round")
    intAdapter.toJson(writer, value_.round)
    writer.name("step")
    intAdapter.toJson(writer, value_.step)
    writer.name("start_time")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("commit_time")
    stringAdapter.toJson(writer, value_.commitTime)
    writer.name("validators")
    validatorsAdapter.toJson(writer, value_.validators)
    writer.name("locked_round")
    intAdapter.toJson(writer, value_.lockedRound)
    writer.name("valid_round")
    stringAdapter.toJson(writer, value_.validRound)
    writer.name("votes")
    listOfConsensusStateResponseResultRoundStateHeightVoteSetAdapter.toJson(writer, value_.votes)
    writer.name("commit_round")
    intAdapter.toJson(writer, value_.commitRound)
    writer.name("last_commit")
    // The key stays present even when lastCommit is null, so a round trip through fromJson keeps
    // it null.
    nullableDumpConsensusResponseResultRoundStateLastCommitAdapter.toJson(writer, value_.lastCommit)
    writer.name("last_validators")
    validatorsAdapter.toJson(writer, value_.lastValidators)
    writer.name("triggered_timeout_precommit")
    booleanAdapter.toJson(writer, value_.triggeredTimeoutPrecommit)
    writer.endObject()
  }
}
