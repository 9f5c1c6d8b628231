package event;

/**
 * An event for the user-center pages (posted on the EventBus); the follow list receives it as
 * its EventHandler.
 */
public class HomeEvent {
}
