/*
 * A FrameLayout that measures itself as a square by using the width spec for both dimensions.
 */
package cn.syvefen.android.square.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 100%正方形的布局，需要占正方形时使用
 */
public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width spec, so a layout given exactly 300 px of width measures 300 ×
        // 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
