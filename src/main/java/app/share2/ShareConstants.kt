package app.share2

/**
 * Shared constants of the room features.
 */
object ShareConstants {
    /** Prefix of the log tags of the room's play features (e.g. "ChatRoom_Turtle_Soup"). */
    const val TAG = "ChatRoom"
}
