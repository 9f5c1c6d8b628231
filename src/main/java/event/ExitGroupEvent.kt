package event

import java.io.Serializable

/**
 * Posted on the EventBus when the user has left (or was removed from) a group chat; the open
 * group chat screen of that group closes.
 */
class ExitGroupEvent(var groupId: Long = 0) : Serializable
