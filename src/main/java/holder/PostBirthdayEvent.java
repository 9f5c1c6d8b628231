package holder;

/**
 * Posted when the own post list has loaded: whether it only holds the birthday placeholder (or
 * nothing), so the page shows its first-post tip.
 */
public class PostBirthdayEvent {
    public final boolean isFirstTip;

    public PostBirthdayEvent(boolean isFirstTip) {
        this.isFirstTip = isFirstTip;
    }
}
