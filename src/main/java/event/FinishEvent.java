package event;

/**
 * Asks open chat screens to close. type says why (2: the conversation was forwarded or handed
 * over); userId, when set, names the chat whose screen is meant.
 */
public class FinishEvent {
    public int type;
    public String userId;

    public FinishEvent(int type) {
        this.type = type;
    }

    public FinishEvent(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}
