/*
 * Holds one public mutable boolean flag, given at construction.
 */
package bean;

/**
 * 记录Flag
 *
 */

public class BoolHolder {
    public boolean flag;

    public BoolHolder(boolean flag) {
        this.flag = flag;
    }
}
