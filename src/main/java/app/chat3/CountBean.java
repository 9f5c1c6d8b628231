/*
 * Mutable holder that wraps a single int count set at construction.
 */
package app.chat3;

public class CountBean {
    public int count;

    public CountBean(int count) {
        this.count = count;
    }
}
