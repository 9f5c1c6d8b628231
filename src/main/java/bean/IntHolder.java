/*
 * Holds one public mutable int, value, given at construction.
 */
package bean;

/**
 * 记录数值
 *
 */

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
