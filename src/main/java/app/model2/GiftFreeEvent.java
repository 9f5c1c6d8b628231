package app.model2;

/**
 * A free gift (or blind box) was used: the panel refreshes the item's free count.
 */
public class GiftFreeEvent {
    public final String itemIdentity;

    public GiftFreeEvent(String itemIdentity) {
        this.itemIdentity = itemIdentity;
    }
}
