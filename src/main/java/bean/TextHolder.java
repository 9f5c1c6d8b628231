/*
 * Holds one public mutable String, text, given at construction.
 */
package bean;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
