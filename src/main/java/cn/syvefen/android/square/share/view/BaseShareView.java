/*
 * Base for the horizontal share strips. Every constructor ends in the three-argument one, which
 * gives the list a left-to-right LinearLayoutManager and turns off the over-scroll glow, so a
 * subclass only has to set an adapter and fill it through bindData.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A horizontal strip of share entries; subclasses bind their item type.
 */
public abstract class BaseShareView<T> extends RecyclerView {

    public BaseShareView(Context context) {
        this(context, null);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public abstract void bindData(List<T> list);
}
