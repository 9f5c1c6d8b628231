package app.model3;

/**
 * Posted on EventBus when the user has logged out.
 */
public class LogoutEvent {
}
