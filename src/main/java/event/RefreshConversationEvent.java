package event;

/** Asks the conversation list to reload its conversations. */
public class RefreshConversationEvent {
}
