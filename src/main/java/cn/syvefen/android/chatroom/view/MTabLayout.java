/*
 * A TabLayout that passes its scroll offset changes to one optional listener after the base class
 * handles them; l and oldL give the horizontal position.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class MTabLayout extends TabLayout {
    private CustomScrollListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldL, oldT);
        }
    }

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setOnCustomScrollListener(CustomScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public MTabLayout(Context context) {
        super(context);
    }

    public MTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface CustomScrollListener {
        void onScrollChanged(int l, int t, int oldL, int oldT);
    }
}
