/*
 * Mutable box around one int, read and written through its public value field.
 */
package common.holder;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
