/*
 * Mutable wrapper around one int value, set through the constructor.
 */
package app.model3;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
