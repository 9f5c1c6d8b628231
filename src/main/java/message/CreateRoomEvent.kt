package message

/** Asks the room list to open room creation; value is the hot topic id to create the room under. */
class CreateRoomEvent(val value: String? = null)
