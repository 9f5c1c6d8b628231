/*
 * Lays out RecyclerView items in one horizontal row from a single scroll offset, scaling and
 * fading each item by its distance from the parent's center, and animates that offset so the
 * nearest item lands centered when scrolling stops. Both onLayoutChildren and scrollHorizontallyBy
 * go through layoutAndRecycle, which calls fillLayout to detach, reposition and re-add the visible
 * children and then recycles the leftover scrap. Item width is measured once, from the item at
 * startPosition, whenever itemStep is -1, and all later spacing math assumes every item has that
 * width. The snap animation writes scrollOffset directly and requests a layout each frame, and the
 * select listener hears when a new item comes close to the center.
 */
package cn.quarolor.android.lib.publish.mood;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * <pre>
 * 横向排列的LayoutManager，越靠近中间的item越大、越不透明，
 * 停止滚动时把最近的item移动到中间
 * <code/>
 */
public class RingLayoutManager extends RecyclerView.LayoutManager {

    /**
     * <pre>
     * 当前选择的位置
     * <code/>
     */
    public int selectedPosition;
    /**
     * <pre>
     * 每次布局时第一个item的步长，-1表示需要重新测量
     * <code/>
     */
    private float itemStep = -1;
    /**
     * <pre>
     * 基准偏移量，中间item右边缘的x，默认为-1
     * <code/>
     */
    private float centerOffset = -1;
    /**
     * <pre>
     * item之间的间隔，默认30
     * <code/>
     */
    private float itemSpacing = 30;
    /**
     * <pre>
     * 每个item的宽度，包含左右margin
     * <code/>
     */
    private int itemWidth = 0;
    /**
     * <pre>
     * 需要绘制的第一个item的position，默认为0
     * <code/>
     */
    private int startPosition;
    /**
     * <pre>
     * 需要绘制的最后一个item的position
     * <code/>
     */
    private int endPosition;
    /**
     * 当前偏移量
     */
    private long scrollOffset;
    /**
     * <pre>
     * 用于处理相关动画
     * <code/>
     */
    private ValueAnimator focusAnimator;

    /**
     * When true, reaching the idle scroll state animates the nearest item to the center.
     */
    private boolean snapEnabled = true;
    /**
     * Told from fillLayout whenever a different item becomes almost full size; stays null until
     * setOnSelectListener is called.
     */
    private OnSelectListener selectListener;

    /**
     * <pre>
     * 初始化
     * @param itemSpacingDp item之间的间隔，单位是dp
     * <code/>
     */
    public RingLayoutManager(Context context, int itemSpacingDp) {
        itemSpacing = dpToPx(context, itemSpacingDp);
    }

    /**
     * <pre>
     * dp转px
     * @param dp
     * <code/>
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * <pre>
     * 回收不需要的视图，并且将新的视图添加到 RecyclerView中。
     * @param dx
     * <code/>
     */
    private int layoutAndRecycle(RecyclerView.Recycler recycler, RecyclerView.State state, int dx) {
        // Filling must come first: fillLayout takes the views it needs back out of scrap, so only
        // the views still in scrap afterwards are off screen and get removed and recycled.
        int delta = fillLayout(recycler, state, dx);//先填充正常需要展示的view
        recycleScrap(recycler);  //回收，异常的view
        return delta;
    }

    private int fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int delta) {
        // Clamp at both ends and report zero consumed so RecyclerView sees the edge;
        // scrollHorizontallyBy has already added dx, so the offset itself is reset to 0 or to the
        // maximum.
        if (delta < 0 && scrollOffset < 0) {//校验滑动边界，以免越界
            delta = 0;
            scrollOffset = 0;
        }
        // getMaxOffset is the offset that centers the last item.
        if (delta > 0 && scrollOffset >= getMaxOffset()) {
            delta = 0;
            scrollOffset = (long) getMaxOffset();
        }

        // Every child goes to scrap; getViewForPosition below hands the same views back, so views
        // laid out last pass are reused rather than rebuilt.
        detachAndScrapAttachedViews(recycler);//将所有的view暂时分离

        View viewForMeasure = null;               //测量用的View
        int offsetPosition = -1;
        // itemStep is -1 only before the first fill or after onLayoutChildren resets it; then one
        // view is measured and its width with margins is used for every item.
        if (itemStep == -1) {                     //初始化
            offsetPosition = startPosition;
            viewForMeasure = recycler.getViewForPosition(offsetPosition);
            measureChildWithMargins(viewForMeasure, 0, 0);    //测量view
            itemWidth = getWidthWithMargins(viewForMeasure);  //itemWidth=原item尺寸+左右margin
        }
        // Offset at which item 0 has slid fully past the left edge: its left is (W - w) / 2 -
        // offset, which equals -w here. With W = 1080 and w = 200 this is 640.
        centerOffset = getWidth() / 2f + itemWidth / 2.0f;

        float startOffset;
        float relativePos;
        // Example with W = 1080, w = 200, spacing 30: centerOffset 640, step 230. At offset 1000
        // it is 360 past, so startPosition = floor(360 / 230) + 1 = 2, the remainder is 130, and
        // item 2's left is 30 - 130 = -100. This matches the centered formula (W - w) / 2 - offset
        // + 2 * step.
        if (scrollOffset >= centerOffset) {                   //当右滑的距离大于中心点的距离，紧接着算一下 startPosition
            startOffset = itemSpacing;
            itemStep = itemWidth + itemSpacing;
            startPosition = (int) Math.floor(Math.abs(scrollOffset - centerOffset) / itemStep) + 1;
            relativePos = Math.abs(scrollOffset - centerOffset) % itemStep / (itemStep * 1.0f);
        } else {
            // Below centerOffset item 0 is still visible, so layout starts at it from the centered
            // left edge. Because itemStep is set to centerOffset, firstShift equals the
            // non-negative offset, so item 0's left is (W - w) / 2 - scrollOffset.
            startPosition = 0;
            startOffset = getStartOffset();
            itemStep = centerOffset;
            relativePos = Math.abs(scrollOffset) % itemStep / (itemStep * 1.0f);
        }

        // Upper bound only; the loop usually stops earlier and overwrites it.
        endPosition = getItemCount() - 1;

        //第一个item向左移动的距离
        float firstShift = itemStep * relativePos;
        boolean firstLaid = false;
        int position;

        for (position = startPosition; position <= endPosition; position++) {
            View view;
            if (position == offsetPosition && viewForMeasure != null) {   //优先使用测量过的View
                view = viewForMeasure;
            } else {
                view = recycler.getViewForPosition(position);             //recycler中获取view
            }

            //正序添加，倒序绘制,决定了views在屏幕上面的 zIndex
            if (position <= (int) (Math.abs(scrollOffset) / (itemWidth + itemSpacing))) {
                // Items up to the centered index floor(offset / step) are appended, so each draws
                // over the one before it and the centered item is on top. Later items are inserted
                // at index 0 and draw underneath, each further one lower.
                addView(view);
            } else {
                addView(view, 0);
            }

            // Must run before layout because getWidthWithMargins and getHeightWithMargins read the
            // measured size.
            measureChildWithMargins(view, 0, 0);

            // Only the first laid-out item takes the fractional shift; the rest follow at fixed
            // steps from it.
            if (!firstLaid) {
                startOffset -= firstShift;
                firstLaid = true;
            }

            //调整view的位置
            int l, t, r, b;
            l = (int) startOffset;   //开始的坐标
            t = getPaddingTop();
            r = l + (getWidthWithMargins(view));
            b = t + (getHeightWithMargins(view));

            //item中心到中间的偏移量越远，scale越小
            int centerView = (l + r) / 2;
            int centerParent = getWidth() / 2;

            boolean left = centerView <= centerParent;
            // gap is the item center's distance from the parent center as a fraction of half the
            // width. For example, 270 px off in a 1080 px parent gives gap 0.5, scale 0.6 and
            // alpha 0.85.
            float gap = (left ? centerParent - centerView : centerView - centerParent) / (centerParent * 1.0f);
            //scale的基础值《=1.0，gap《=1.0
            float scale = 1.0f - gap * 0.8f;
            //alpha的基础值《=1.0，gap《=1.0
            float alpha = 1.0f - gap * 0.3f;
            //当scale>0.95时回调
            if (scale > 0.95 && selectListener != null && selectedPosition != position) {
                selectedPosition = position;
                selectListener.select(selectedPosition);
            }

            // A zero-width parent makes centerParent 0, so gap is NaN or infinite; these cases
            // fall back to full size and full opacity.
            if (("" + scale).equals("NaN") || Math.abs(scale) > 1) {
                scale = 1;
            }
            if (Math.abs(alpha) > 1) {
                alpha = 1;
            }
            // A gap above 1.25 gives a negative scale, which is applied as its absolute value.
            view.setScaleX(Math.abs(scale));
            view.setScaleY(Math.abs(scale));
            view.setAlpha(Math.abs(alpha));

            layoutDecoratedWithMargins(view, l, t, r, b);              //安排到指定位置

            //下一个item的起点，超出可见范围则停止填充
            startOffset += itemWidth + itemSpacing;
            // Stop once the next item would start past the right padding edge; endPosition then
            // records the last item added.
            if (startOffset > getWidth() - getPaddingRight()) {
                endPosition = position;  //实时记录最新的、最后一个被加载到RecyclerView中的View。
                break;
            }
        }

        return delta;
    }

    //每一个item的宽度＋间隔 * (item数量-1)
    private float getMaxOffset() {
        // Zero before the first measure or with no items, so the end clamp then pins the offset at
        // 0.
        if (itemWidth == 0 || getItemCount() == 0) {
            return 0;
        }
        // With w = 200, spacing 30 and 5 items this is 920 = 4 * 230, the offset that centers item
        // 4.
        return (itemWidth + itemSpacing) * (getItemCount() - 1);
    }

    //偏移量，默认中间位置
    private float getStartOffset() {
        if (itemWidth == 0) {
            return 0;
        }
        return (getWidth() - itemWidth) / 2;
    }

    //指定position相对当前偏移量的距离
    private float getOffsetForPosition(int position) {
        // Signed distance that would center the given position; a negative value means moving back
        // toward item 0.
        return position * (itemWidth + itemSpacing) - Math.abs(scrollOffset);
    }

    //回收被移除的View
    private void recycleScrap(RecyclerView.Recycler recycler) {
        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        for (int i = 0; i < scrapList.size(); i++) {
            RecyclerView.ViewHolder holder = scrapList.get(i);
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private void animateToPosition(int position, final OnStackListener listener) {
        // Cancel first so two animators never write scrollOffset at once.
        cancelAnimation();

        final float targetOffset = getOffsetForPosition(position);

        float distance = Math.abs(targetOffset);
        long duration;

        float proportion = distance / (itemWidth + itemSpacing);
        // Backward moves always take this branch. With a step of 230, a 115 px nudge takes 200 ms,
        // a 575 px move forward takes 750 ms, and the same move back takes 600 ms.
        if (targetOffset <= (itemWidth + itemSpacing)) {
            duration = (long) (100 + (200 * proportion));
        } else {
            duration = (long) (300 * proportion);
        }

        focusAnimator = ValueAnimator.ofFloat(0f, targetOffset); //初始值，结束值
        focusAnimator.setDuration(duration);
        focusAnimator.setInterpolator(new LinearInterpolator());

        // Captured once, so each frame sets the offset absolutely from this base; frames do not
        // accumulate, and the run ends at position * step after truncation to long.
        final float startOffset = this.scrollOffset;
        focusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue(); //根据属性动画的时间戳获取估值器当前的估值
                scrollOffset = (long) (startOffset + value);        //更新偏移量
                // The layout request reaches onLayoutChildren, which refills at the new offset.
                requestLayout();                                    //请求重新布局
            }
        });

        focusAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Android also calls onAnimationEnd after cancel, so the listener hears about
                // interrupted focuses as well.
                if (listener != null) {
                    listener.onFocusAnimEnd();
                }
            }
        });

        focusAnimator.start();
    }

    public void cancelAnimation() {
        if (focusAnimator != null && (focusAnimator.isStarted() || focusAnimator.isRunning())) {
            focusAnimator.cancel();
        }
    }

    public int getNearestPosition() {
        // -1 before the first fill; focusPosition treats it as out of range.
        if (itemStep == -1 || startPosition == -1) {
            return -1;
        }
        // Rounds to the closest item. With a step of 230, an offset of 600 gives pos 2 and
        // remainder 140 ≥ 115, so the result is 3.
        int pos = (int) (Math.abs(scrollOffset) / (itemWidth + itemSpacing));

        //当前移动距离，看看在哪个范围。
        float relativePos = Math.abs(scrollOffset) % (itemWidth + itemSpacing);
        //relativePos > 中心点，
        if ((int) relativePos >= (itemWidth + itemSpacing) / 2.0f) {
            // Rounding up never passes the last item.
            if (pos + 1 <= getItemCount() - 1) {
                pos++;
            }
        }

        return pos;
    }

    public int getWidthWithMargins(View child) {
        // The cast relies on RecyclerView.LayoutParams, which generateDefaultLayoutParams
        // supplies.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getHeightWithMargins(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }

    public long getScrollOffset() {
        return scrollOffset;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void focusPosition(int position, final OnStackListener listener) {
        // Out-of-range positions, including -1, skip the animation but still call the listener so
        // a waiting caller continues.
        if (position > -1 && position < getItemCount()) {
            animateToPosition(position, listener);
        } else if (listener != null) {
            listener.onFocusAnimEnd();
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the old children would stay on screen, so they are removed.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);    //同样的，当数据集为空时，需要清空已经显示的item，否则会出现bug
            return;
        }
        // Every full layout pass re-measures the item width.
        itemStep = -1;
        detachAndScrapAttachedViews(recycler);
        //具体内容
        layoutAndRecycle(recycler, state, 0);
    }

    /**
     * <pre>
     * 空闲时把最近的item移动到中间，开始拖拽时取消正在执行的动画
     * <code/>
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The snap animation drives the offset through requestLayout rather than through
                // scrollHorizontallyBy.
                if (snapEnabled) {
                    int nearestPos = getNearestPosition();
                    focusPosition(nearestPos, null);
                }
                return;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // A new drag stops a running snap so it does not fight the finger.
                cancelAnimation();
                return;
            case RecyclerView.SCROLL_STATE_SETTLING:
            default:
                return;
        }
    }

    /**
     * Same snap as on idle, but with a completion listener supplied by the caller.
     */
    public void focusCurrent(OnStackListener listener) {
        int nearestPos = getNearestPosition();
        focusPosition(nearestPos, listener);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no children no layout has happened yet, so the scroll is refused.
        if (dx == 0 || getChildCount() == 0) {
            return 0;
        }

        if (Math.abs(dx / 1f) < 0.00000001f) return 0;

        // The offset moves first; fillLayout may clamp it back and return 0 instead of dx.
        scrollOffset += dx;
        return layoutAndRecycle(recycler, state, dx);
    }

    /**
     * <pre>
     * 选定item回调
     * <code/>
     */
    public interface OnSelectListener {
        void select(int position);
    }

    /**
     * <pre>
     * 动画回调
     * <code/>
     */
    public interface OnStackListener {
        void onFocusAnimEnd();
    }
}
