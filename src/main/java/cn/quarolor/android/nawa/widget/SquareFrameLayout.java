/*
 * A FrameLayout that always measures itself square, taking its height from its width.
 */
package cn.quarolor.android.nawa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 正方形layout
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
        // Passing the width spec for both dimensions ignores the parent's height constraint; an
        // exact width of 300 px yields a 300 × 300 px layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);// 宽高一致，保证为正方形
    }
}
