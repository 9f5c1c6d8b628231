package chatevent;

/** Asks the conversation list to redraw its rows. */
public class ListRefreshEvent {
}
