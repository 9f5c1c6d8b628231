/*
 * Full-size overlay that paints a mask color over everything except a rounded-rectangle hole at a
 * target view's on-screen position, and reports whether a tap landed in the hole or on the mask.
 * The hole is taken once, from the target's global visible rect at construction, so later moves of
 * the target are not followed. Touch dispatch keeps a copy of the last ACTION_UP, which the click
 * handler tests against the hole.
 */
package cn.syvefen.lib.widget.zenravik.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.syvefen.lib.widget.R;

/**
 * 遮罩视图，遮挡除指定区域元素外的内容
 *
 */
public class MaskingView extends View {
    //目标控件的Rect，相对于屏幕
    private final Rect targetRect = new Rect();

    //目标控件的RectF，相对于屏幕
    private final RectF targetRectF = new RectF();

    //是否有圆角
    private final boolean roundCorners;
    //圆角半径
    private final float cornerRadius;

    //绘制路径
    private final Path maskPath = new Path();
    //遮罩颜色
    private final int maskColor;

    private OnMaskViewClick clickListener;

    public MaskingView(View targetView, boolean isRound, float radius) {
        super(targetView.getContext());
        roundCorners = isRound;
        // Negative radii are clamped to 0.
        cornerRadius = Math.max(radius, 0);

        targetView.getGlobalVisibleRect(targetRect);
        targetRectF.set(targetRect);
        targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//软件绘制

        maskColor = ContextCompat.getColor(targetView.getContext(), R.color.widget_masking);
        setOnClickListener(this::handleClick);
    }

    private MotionEvent lastTouchEvent;
    private void handleClick(View v) {
        // Without a recorded ACTION_UP or a listener the click is ignored.
        if (lastTouchEvent == null) {
            return;
        }
        if (clickListener == null) {
            return;
        }
        // touchEvent 是相对于自己的坐标系
        if (targetRectF.contains(lastTouchEvent.getX(), lastTouchEvent.getY())) {
            clickListener.clickTargetView();
        } else {
            clickListener.clickMaskingView();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A copy is kept because the click callback runs after ACTION_UP and the framework may
            // reuse the original event; ACTION_DOWN clears any copy from an earlier gesture.
            lastTouchEvent = MotionEvent.obtain(event);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchEvent = null;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int offsetY = targetRect.top;
        int offsetX = targetRect.left;
        int count = canvas.save();

        maskPath.reset();
        // Only round mode adds the hole; with roundCorners false the path stays empty, the
        // difference removes nothing and the whole view is masked, target included.
        if (roundCorners) {
            // 添加圆角矩形
            maskPath.addRoundRect(targetRectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        }
        int saveCount = canvas.save();
        // 剪切部分区域
        // 剪切控件的矩形区域内
        canvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // 剪切控件矩形四个圆角内
        canvas.clipPath(maskPath, Region.Op.DIFFERENCE);
        // 此时，还在 offset = [0,0] 时的坐标系
        canvas.drawColor(maskColor);
        canvas.restoreToCount(saveCount);

        canvas.translate(offsetX, offsetY);
        canvas.restoreToCount(count);
    }

    /**
     * 设置遮挡视图和目标视图的点击事件监听器。
     *
     * @param clickListener 点击事件监听器
     */
    public void setOnMaskViewClick(OnMaskViewClick clickListener) {
        this.clickListener = clickListener;
    }

    public MaskingView(Context context) {
        this(context, null, 0);
    }

    public MaskingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Instances built this way have an empty target rect, so nothing is cut out and every tap
     * reports clickMaskingView.
     */
    public MaskingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        cornerRadius = 20.0F;
        maskColor = ContextCompat.getColor(context, R.color.widget_masking);
        roundCorners = true;
    }

    /**
     * 点击事件监听器接口
     */
    public interface OnMaskViewClick {
        /**
         * 遮挡视图被点击时调用的方法
         */
        void clickMaskingView();

        /**
         * 目标视图被点击时调用的方法
         */
        void clickTargetView();
    }

}
