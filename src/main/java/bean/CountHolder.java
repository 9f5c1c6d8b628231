/*
 * Holds one public mutable int, number, given at construction.
 */
package bean;

/**
 * 记录number
 *
 */

public class CountHolder {
    public int number;

    public CountHolder(int number) {
        this.number = number;
    }
}
