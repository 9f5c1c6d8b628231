/*
 * Draws a row of page-indicator dots. setTotalSize rebuilds one plain View per page, with the
 * first dot at the checked size and background. setCurrentView then resets every dot to the
 * unchecked size and background before enlarging the dot at the given index. Dot sizes are
 * converted from dp in initResources, so that call must come before the first rebuild, as the
 * constructor arranges.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;


import app.util2.DensityUtils2;

public class PageShowView extends LinearLayout {

    int checkedColor = 0;
    int uncheckedColor = 0;
    int currentIndex = 0;

    /**
     * Number of dots to build; it stays 0 until setTotalSize is called.
     */
    private int totalSize;
    private int checkedSize;
    private int uncheckedSize;

    public PageShowView(Context context) {
        this(context, null);
    }

    public PageShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
        // totalSize is still 0 here, so this only clears any children and no dots exist until
        // setTotalSize runs.
        refreshIndicators();
    }

    private void refreshIndicators() {
        // When GlideUtils reports the context as destroyed, no views are removed or created.
        if (GlideUtils.isContextDestroyed(getContext())){
            return;
        }
        // Rebuilding starts from an empty layout, so calling setTotalSize twice never stacks two
        // sets of dots.
        removeAllViews();
        LinearLayout.LayoutParams params;
        for (int i = 0; i < totalSize; i++) {
            View view = new View(getContext());
            // The first dot always starts checked whatever currentIndex holds, so a caller that
            // wants another page selected must call setCurrentView after setTotalSize.
            if (i == 0) {
                params = new LayoutParams(checkedSize, checkedSize);
                view.setBackgroundResource(com.syvefen.ringgift.R.drawable.bg_gift_indicator_checked);
            } else {
                params = new LayoutParams(uncheckedSize, uncheckedSize);
                view.setBackgroundResource(com.syvefen.ringgift.R.drawable.bg_gift_indicator_unchecked);
            }
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = 0;
            // Every dot, the last included, gets 5dp of space on its right.
            params.rightMargin = DensityUtils2.dpToPx(5);
            view.setLayoutParams(params);
            addView(view);
        }
    }

    protected void initResources() {
        checkedColor = getResources().getColor(R.color.color_s_01);
        uncheckedColor = getResources().getColor(R.color.color_s04);
        checkedSize = DensityUtils2.dpToPx(8);
        uncheckedSize = DensityUtils2.dpToPx(6);
    }

    public int getCurrent() {
        return currentIndex;
    }

    /**
     * currentIndex is stored even when no dot exists at that index, so getCurrent can report a
     * page that has no visible dot.
     */
    public void setCurrentView(int index) {
        currentIndex = index;
        // An index at or past the child count changes nothing visually; with 4 dots, index 4 only
        // updates currentIndex.
        if (index < getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                childView.setBackgroundResource(cn.syvefen.android.component.chat.R.drawable.bg_gift_indicator_unchecked);
                MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
                params.width = uncheckedSize;
                params.height = uncheckedSize;
                // Reassigning the mutated params makes the view lay out again with the new size.
                childView.setLayoutParams(params);
            }

            View childView = getChildAt(index);
            childView.setBackgroundResource(cn.syvefen.android.component.chat.R.drawable.bg_gift_indicator_checked);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            params.width = checkedSize;
            params.height = checkedSize;
            childView.setLayoutParams(params);
        }
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        refreshIndicators();
    }
}
