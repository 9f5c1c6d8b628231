package event

/**
 * Holds the reporter set at startup; events reported before that are dropped.
 */
object EventReporterRegistry {
    @Volatile
    private var reporter: EventReporter? = null

    @JvmStatic
    fun setReporter(reporter: EventReporter?) {
        this.reporter = reporter
    }

    @JvmStatic
    fun report(evenType: String, eventId: String, vararg data: String) {
        reporter?.report(evenType, eventId, *data)
    }
}
