package app.model2;

/**
 * A backpack gift was sent: the panel shows the new count (balance) of the item.
 */
public class GiftBalanceEvent {
    public final String itemIdentity;
    public final long balance;

    public GiftBalanceEvent(String itemIdentity, long balance) {
        this.itemIdentity = itemIdentity;
        this.balance = balance;
    }
}
