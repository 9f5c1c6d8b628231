/*
 * Mutable holder that carries a single int value in a public field.
 */
package app.bean2;

public class IntPayload {
    public int value;

    public IntPayload(int value) {
        this.value = value;
    }
}
