package event

/**
 * Receives the events that shared code reports (type, id and key/value pairs).
 */
abstract class EventReporter {
    abstract fun report(evenType: String, eventId: String, vararg data: String)
}
