/*
 * Mutable holder for one long, its public field read and rewritten directly.
 */
package app.boxed;

public class LongBox {
    public long value;

    public LongBox(long v) {
        value = v;
    }

}
