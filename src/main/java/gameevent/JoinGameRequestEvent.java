package gameevent;

/**
 * Posted on the event bus when the other side of a private chat asks to join the chat game.
 */
public class JoinGameRequestEvent {
}
