/*
 * Mutable wrapper around one int value, set through the constructor.
 */
package app.model3;

public class IntValueHolder {
    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
