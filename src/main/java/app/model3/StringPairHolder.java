/*
 * Mutable pair of two strings, stored in constructor order.
 */
package app.model3;

public class StringPairHolder {
    public String first;
    public String second;

    public StringPairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
