/*
 * A BaseBean subclass holding two strings, each stored under its own parameter name.
 */
package app.model3;

public class StringPairFlags extends BaseBean {
    public String second;
    public String first;

    public StringPairFlags(String first, String second) {
        this.second = second;
        this.first = first;
    }
}
