package app.message;

/**
 * Posted on EventBus after a share was sent, so the share dialogs close.
 */
public class ShareRefreshEvent {
}
