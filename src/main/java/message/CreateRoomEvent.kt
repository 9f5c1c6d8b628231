package message

/** Asks the room list to open room creation; value is the hot topic id to create the room under (0 for none). */
class CreateRoomEvent(val value: Int = 0)
