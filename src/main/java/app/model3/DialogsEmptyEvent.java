package app.model3;

/**
 * Posted on EventBus when no dialog is left to show.
 */
public class DialogsEmptyEvent {
}
