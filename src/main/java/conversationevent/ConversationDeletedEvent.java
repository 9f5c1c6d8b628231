package conversationevent;

/** Conversations were deleted from a web page; the conversation list reloads. */
public class ConversationDeletedEvent {
}
