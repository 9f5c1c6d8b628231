package event

/**
 * Posted on the EventBus after the room-closed page has finished, so that screens still showing
 * the closed room close too.
 */
class CloseRoomEvent
