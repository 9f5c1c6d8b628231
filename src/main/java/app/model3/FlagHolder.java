/*
 * Mutable wrapper around one boolean flag, set through the constructor.
 */
package app.model3;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
