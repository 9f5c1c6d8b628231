/*
 * A LinearLayout whose measured height is capped at 480 dp by rewriting the height spec before
 * normal measuring.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util2.DensityUtils;

public class MaxHeightLinearLayout extends LinearLayout {


    public MaxHeightLinearLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 最大高度为480dp
        int k = DensityUtils.dpToPx(480f);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Only unspecified or too-large specs are changed. At density 3 the cap is 1440 px: an
        // exact 2000 px becomes at most 1440, so children wrap within it, while an exact 1000 px
        // passes through unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || size > k) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(k, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
