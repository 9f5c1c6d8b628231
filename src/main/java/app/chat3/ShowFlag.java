package app.chat3;

/**
 * Posted on the event bus when the chat input's panel shows or hides something it flags (false:
 * hide it).
 */
public class ShowFlag {
    public final boolean show;

    public ShowFlag(boolean show) {
        this.show = show;
    }
}
