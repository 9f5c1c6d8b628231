/*
 * BasePolicy built from any repeat and interval pair, with value equality over those two fields.
 * Two instances built from the same pair compare equal and hash alike.
 */
package app.schedule.policy

class ExecutePolicy(
    private val aRepeatPolicy: RepeatPolicy = DiscardOldPolicy,
    private val aExpPolicy: ExpPolicy = StopExpPolicy
) : BasePolicy(aRepeatPolicy, aExpPolicy) {

    override fun toString(): String {
        return "ExecutePolicy(aRepeatPolicy=$aRepeatPolicy, aExpPolicy=$aExpPolicy)"
    }

    /**
     * Uses the fields' own equals. The singleton objects compare by identity, and GoExpPolicy
     * compares by its delay.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecutePolicy) return false

        if (aRepeatPolicy != other.aRepeatPolicy) return false
        if (aExpPolicy != other.aExpPolicy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = aRepeatPolicy.hashCode()
        // Combines both hashes with the 31 multiplier, matching the fields that equals compares.
        result = 31 * result + aExpPolicy.hashCode()
        return result
    }

    companion object {

        private val defaultPolicy = ExecutePolicy(DiscardOldPolicy, StopExpPolicy)
    }
}
