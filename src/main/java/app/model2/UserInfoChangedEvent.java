package app.model2;

/**
 * Posted on EventBus when the signed-in user's profile changed (for example from a web page), so
 * the screens showing it load it again.
 */
public class UserInfoChangedEvent {
}
