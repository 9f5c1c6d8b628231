/*
 * Holds one public, mutable int that anyone holding the reference can read or overwrite.
 */
package app.room.enter;

/**
 * 数据持有类
 */

@Deprecated
public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
