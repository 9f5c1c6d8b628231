/*
 * Interval policy that carries a delay in milliseconds for the next run, defaulting to -1.
 */
package app.schedule.policy

class GoExpPolicy(
    // 重试/渐进延时时间
    val nextDelayTimeMillis: Long = -1
) : ExpPolicy() {

    override fun toString(): String {
        return "GoExpPolicy(nextDelayTimeMillis=$nextDelayTimeMillis)"
    }

    /**
     * Equality depends only on the delay, so GoExpPolicy(500) equals another GoExpPolicy(500).
     * hashCode follows the same value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoExpPolicy) return false

        if (nextDelayTimeMillis != other.nextDelayTimeMillis) return false

        return true
    }

    override fun hashCode(): Int {
        return nextDelayTimeMillis.hashCode()
    }


}
