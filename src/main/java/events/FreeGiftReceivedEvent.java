package events;

/**
 * The user received the room's free gift: the free-gift entrance goes away.
 */
public class FreeGiftReceivedEvent {
}
