package events;

/** The user sent feedback from the feedback web page. */
public class FeedbackDoneEvent {
}
