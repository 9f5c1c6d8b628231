package cn.syvefen.android.component.login.util

/**
 * State of the code login page for its statistics: when the code was sent, whether the first
 * input has happened, and the counted events.
 */
object LoginStatsStore {

    private var sent = false
    private var sentTime = 0L
    var isFirstInput = true

    /**
     * The start of the wait for the code, from which the first input is timed.
     */
    val startTime: Long
        get() = sentTime

    @JvmStatic
    fun record(step: String) {
        LoginAnalytics.record(step, null)
    }

    @JvmStatic
    fun setCodeSent(sent: Boolean) {
        this.sent = sent
        if (sent) {
            isFirstInput = true
        }
    }

    @JvmStatic
    fun setCodeSentTime(time: Long) {
        sentTime = time
    }

    fun track(step: String, params: Map<String, Any>?) {
        LoginAnalytics.record(step, params?.toString())
    }
}
