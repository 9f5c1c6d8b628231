/*
 * Mutable holder that wraps a single int value set at construction.
 */
package app.chat3;

public class IntValueBean {
    public int value;

    public IntValueBean(int value) {
        this.value = value;
    }
}
