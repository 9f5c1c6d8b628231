package gameevent;

/**
 * Posted on the event bus when the chat game's "start now" button is shown, so the chat reports
 * its exposure.
 */
public class StartNowExposureEvent {
}
