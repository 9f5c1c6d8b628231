/*
 * A RecyclerView whose constructors all turn nested scrolling off, so its scrolls are not shared
 * with a nested-scrolling parent such as a NestedScrollView or CoordinatorLayout.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class UnNestedScrollRecyclerView extends RecyclerView {
    public UnNestedScrollRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public UnNestedScrollRecyclerView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public UnNestedScrollRecyclerView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(false);
    }
}
