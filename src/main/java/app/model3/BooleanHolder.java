/*
 * Mutable wrapper around one boolean, false unless the constructor argument sets it.
 */
package app.model3;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public BooleanHolder() {
    }
}
