package state;

/** Whether a chat page is in front (set on its resume, cleared on its pause). */
public class ChatPageState {
    private static final ChatPageState INSTANCE = new ChatPageState();

    private volatile boolean chatting;

    private ChatPageState() {
    }

    public static ChatPageState getInstance() {
        return INSTANCE;
    }

    public void setChatting(boolean chatting) {
        this.chatting = chatting;
    }

    public boolean isChatting() {
        return chatting;
    }
}
