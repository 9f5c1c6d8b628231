package app.common;

/**
 * Base of the bare signals the chat posts on the event bus, whose type alone tells the screens
 * what happened (such as the end of a call).
 */
public class BaseHandler {
}
