package app.message;

/**
 * Posted on EventBus after a room was shared to the square, so the room list shows the room's
 * window again.
 */
public class ShareUpdateEvent {
}
