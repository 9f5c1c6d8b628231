/*
 * Wraps one mutable string, which may be null, in an object.
 */
package app.bean;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
