package app.state;

/**
 * The current scene text: the class name of the last resumed activity.
 */
public class TextStore {
    public static String text = "";

    public static String getText() {
        return text;
    }
}
