package prompt;

/** A prompt text offered to the chat input. */
public class PromptEvent {
    public final String text;

    public PromptEvent(String text) {
        this.text = text;
    }
}
