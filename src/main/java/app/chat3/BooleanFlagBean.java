/*
 * Mutable holder that wraps a single boolean flag set at construction.
 */
package app.chat3;

public class BooleanFlagBean {
    public boolean flag;

    public BooleanFlagBean(boolean flag) {
        this.flag = flag;
    }
}
