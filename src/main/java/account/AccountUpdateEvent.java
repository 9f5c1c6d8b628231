package account;

/**
 * Posted when something about the signed-in accounts changed: {@code EVENT_ACCOUNT_UPDATE} when
 * accounts were added or removed, {@code EVENT_ACCOUNT_UNREAD_MSG} when the unread count of the
 * other accounts changed.
 */
public class AccountUpdateEvent {
    public static final String EVENT_ACCOUNT_UPDATE = "EVENT_ACCOUNT_UPDATE";
    public static final String EVENT_ACCOUNT_UNREAD_MSG = "EVENT_ACCOUNT_UNREAD_MSG";

    public final String type;
    /** Whether the other accounts have unread messages (for EVENT_ACCOUNT_UNREAD_MSG). */
    public boolean hasUnread;

    public AccountUpdateEvent(String type) {
        this.type = type;
    }
}
