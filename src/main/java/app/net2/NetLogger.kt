package app.net2

object NetLogger {

    /**
     * Accepts null; callers still build their messages even though nothing is emitted.
     */
    fun log(msg: String?) {
        // Logging is disabled; messages are discarded.
    }
}
