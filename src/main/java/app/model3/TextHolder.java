/*
 * Mutable wrapper around one String, which may be null.
 */
package app.model3;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
