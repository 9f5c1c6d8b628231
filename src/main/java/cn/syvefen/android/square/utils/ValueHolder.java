/*
 * Mutable box holding one string, which any holder may reassign.
 */
package cn.syvefen.android.square.utils;

public class ValueHolder {

    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }

}
