package app.chat3;

/**
 * Posted on EventBus when the message tab's state (unread, super-like marks) must be shown again.
 */
public class TabState {
}
