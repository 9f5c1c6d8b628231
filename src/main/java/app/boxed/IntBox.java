/*
 * Mutable holder for one int, its public field read and rewritten directly.
 */
package app.boxed;

public class IntBox {
    public int value;

    public IntBox(int v) {
        value = v;
    }

}
