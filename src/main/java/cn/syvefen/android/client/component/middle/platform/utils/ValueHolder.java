/*
 * Wraps one value, possibly null, in a holder whose reference is fixed at construction.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import androidx.annotation.Nullable;

public class ValueHolder<M> {
    private final M value;

    public ValueHolder(@Nullable M value) {
        this.value = value;
    }

    public M getValue() {
        return value;
    }
}
