package event;

/**
 * Posted on the EventBus when a share flow has ended, so pages that started it can close.
 */
public class ShareFinishedEvent {
}
