/*
 * Mutable wrapper around one String, which may be null.
 */
package app.model3;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
