/*
 * All state comes down to one pixel scrollOffset. Drag, fling and animated scrolls all write it
 * through scrollTo, which clamps it and derives the row under the centre by rounding offset /
 * itemHeight. Touch release starts an OverScroller animation; computeScroll steps it each frame
 * and calls settle when it ends, which snaps to a row and reports it. onDraw lays the rows out
 * around the vertical centre from the same offset.
 */
package cn.syvefen.android.chatroom.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vertical wheel picker: shows a few rows of the data around the selected one, scrolls by drag
 * and fling, and always settles with one row centred as the selection. A row shows
 * {@link IWheelEntity#getWheelText()} when the item has one, else the item's {@code toString()}.
 */
public class WheelView extends View {

    /**
     * Values passed to onWheelScrollStateChanged. setScrollState reports only actual changes.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /** Rows drawn above and below the selected one. */
    private static final int HALF_VISIBLE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    /**
     * Created on the first handled touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    private List<?> data = Collections.emptyList();
    /**
     * Starts at 44dp. onMeasure raises it to the text height when the text is taller.
     */
    private int itemHeight;
    private float textSize;
    private int selectedColor = Color.parseColor("#282828");
    private int normalColor = Color.parseColor("#BABABA");
    /** Scroll offset in pixels: row i is centred at offset i * itemHeight. */
    private int scrollOffset;
    private int selectedPosition;
    /**
     * The last row given to onWheelSelected, so settling again on the same row is not reported
     * twice. setData resets it to the clamped selection without calling any listener.
     */
    private int lastReportedPosition;
    private float lastY;
    private float downY;
    private boolean dragging;
    private int scrollState = SCROLL_STATE_IDLE;

    private OnWheelChangedListener onWheelChangedListener;
    private OnItemSelectedListener<?> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        linePaint.setColor(Color.parseColor("#EDEDED"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /** Replaces the rows; the selection is kept when still in range, else moved to the last row. */
    public void setData(List<?> data) {
        // The list is copied, so later changes to the caller's list do not change the rows.
        this.data = data == null ? Collections.emptyList() : new ArrayList<>(data);
        scroller.forceFinished(true);
        // Example: selection 7 with 5 new rows gives 4. With no rows, min gives -1 and max brings
        // it to 0.
        int position = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        selectedPosition = position;
        lastReportedPosition = position;
        scrollOffset = position * itemHeight;
        // A layout is requested because the measured width depends on the widest row text.
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getData() {
        return (List<T>) data;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** Moves to the row at once (no animation); out-of-range positions are clamped. */
    public void setSelectedItemPosition(int position) {
        // With no data, only the position is reset; the offset is left as it was.
        if (data.isEmpty()) {
            selectedPosition = 0;
            return;
        }
        int p = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        scrollOffset = p * itemHeight;
        // updateSelection(true) runs the row-change and selection listeners when the row differs,
        // so a move made from code also notifies them.
        updateSelection(true);
        invalidate();
    }

    /** The selected row's item, or null when there is no data. */
    public Object getSelectedItemData() {
        if (data.isEmpty()) return null;
        return data.get(Math.max(0, Math.min(selectedPosition, data.size() - 1)));
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    public <T> void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.onItemSelectedListener = listener;
    }

    private String textOf(Object item) {
        // A null wheel text shows as empty. Other items go through String.valueOf, so a null item
        // shows "null".
        if (item instanceof IWheelEntity) {
            String text = ((IWheelEntity) item).getWheelText();
            return text == null ? "" : text;
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two rows above, the selected row and two below: 5 rows tall.
        int rows = HALF_VISIBLE * 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Only grows, so a taller font can enlarge rows but nothing here shrinks them.
        itemHeight = Math.max(itemHeight, textHeight);
        int width = getSuggestedMinimumWidth();
        // The width fits the widest row at the full, unscaled text size.
        for (Object item : data) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(textOf(item))));
        }
        width += getPaddingLeft() + getPaddingRight();
        int height = rows * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemHeight <= 0) return;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Draws only rows within HALF_VISIBLE + 1 of the centred index. Example: itemHeight 100
        // and offset 350 give index 3, so rows 0 to 6 are drawn, capped at the last row.
        int first = Math.max(0, scrollOffset / itemHeight - HALF_VISIBLE - 1);
        int last = Math.min(data.size() - 1, scrollOffset / itemHeight + HALF_VISIBLE + 1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = first; i <= last; i++) {
            // Example: itemHeight 100, offset 350, row 4 is centred 50px below centerY.
            float rowCenter = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(rowCenter - centerY) / itemHeight;
            // Distance is measured in rows. Under 0.5 means the row that rounding would select.
            paint.setColor(distance < 0.5f ? selectedColor : normalColor);
            // Alpha falls by a third per row, with a floor of 20%. At distance 1 that gives 255 ×
            // 2/3 = 170.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (HALF_VISIBLE + 1))));
            // Text shrinks 8% per row of distance, down to no less than 80%. Distance 1 draws at
            // 92% size.
            paint.setTextSize(textSize * Math.max(0.8f, 1f - distance * 0.08f));
            canvas.drawText(textOf(data.get(i)), centerX, rowCenter + baselineShift, paint);
        }
        // The paint is shared with onMeasure's measureText, so size and alpha are reset after
        // drawing.
        paint.setTextSize(textSize);
        paint.setAlpha(255);
        // The two lines mark the band of the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is disabled or has no rows, the default View handling runs and no
        // scrolling happens.
        if (!isEnabled() || data.isEmpty()) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture while the wheel is being
                // touched.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch halts any running fling or animation at the current offset.
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                // Movement within touch slop still counts as a tap.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    // A finger moving down (y grows) lowers the offset, bringing earlier rows into
                    // the centre.
                    scrollTo((int) (scrollOffset - (y - lastY)));
                    lastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!dragging) {
                    // a tap on a row above or below the centre moves to that row
                    float centerY = getHeight() / 2f;
                    // Example: height 500 and itemHeight 100 put the centre at 250. A tap at y 420
                    // gives round(1.7) = 2 rows down. smoothScrollToOffset clamps the target.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    smoothScrollToOffset((selectedPosition + rows) * itemHeight);
                    performClick();
                } else {
                    // Velocity is in pixels per second, capped at maxFling.
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        setScrollState(SCROLL_STATE_SCROLLING);
                        // The velocity is negated because the offset grows as the finger moves up,
                        // which is negative y velocity. The fling is bounded to 0..maxOffset.
                        scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                        // The fling's end is moved to a row boundary so it stops centred. Example:
                        // a final value of 437 with itemHeight 100 becomes 400.
                        int target = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                        scroller.setFinalY(clampOffset(target));
                        postInvalidateOnAnimation();
                    } else {
                        // A slow release snaps to the nearest row.
                        smoothScrollToOffset(Math.round(scrollOffset / (float) itemHeight) * itemHeight);
                    }
                }
                recycleTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps the same way as a slow release.
                smoothScrollToOffset(Math.round(scrollOffset / (float) itemHeight) * itemHeight);
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // Called for taps, so click listeners and accessibility click events fire.
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int maxOffset() {
        // Example: 10 rows at itemHeight 100 give 900. No rows gives 0.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private void scrollTo(int offset) {
        // Each move clamps the offset, reports the raw offset, and updates the centred row without
        // the final selection report.
        scrollOffset = clampOffset(offset);
        if (onWheelChangedListener != null) onWheelChangedListener.onWheelScroll(scrollOffset);
        updateSelection(false);
        invalidate();
    }

    private void smoothScrollToOffset(int offset) {
        int target = clampOffset(offset);
        // When already on the target, settle runs at once, so the selection is reported and the
        // state goes idle without an animation.
        if (target == scrollOffset) {
            settle();
            return;
        }
        setScrollState(SCROLL_STATE_SCROLLING);
        // A fixed 250 ms animation, however far the target is.
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is false when no animation is running, so nothing happens between
        // scrolls.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Snaps to the nearest row, reports the selection, and goes idle. */
    private void settle() {
        // Snapping again covers animations that ended between rows.
        scrollOffset = clampOffset(Math.round(scrollOffset / (float) itemHeight) * itemHeight);
        updateSelection(true);
        setScrollState(SCROLL_STATE_IDLE);
        invalidate();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void updateSelection(boolean settled) {
        if (data.isEmpty()) return;
        // Rounds to the nearest row: with itemHeight 100, offset 149 gives 1 and 150 gives 2.
        int position = Math.max(0, Math.min(Math.round(scrollOffset / (float) itemHeight), data.size() - 1));
        if (position != selectedPosition) {
            int old = selectedPosition;
            selectedPosition = position;
            if (onWheelChangedListener != null) onWheelChangedListener.onWheelItemChanged(old, position);
        }
        // Selection listeners run only on a settled move to a row other than the last one
        // reported.
        if (settled && position != lastReportedPosition) {
            lastReportedPosition = position;
            if (onWheelChangedListener != null) onWheelChangedListener.onWheelSelected(position);
            if (onItemSelectedListener != null) {
                ((OnItemSelectedListener) onItemSelectedListener).onItemSelected(this, data.get(position), position);
            }
        }
    }

    private void setScrollState(int state) {
        // Repeated states are dropped, so listeners see changes only.
        if (scrollState == state) return;
        scrollState = state;
        if (onWheelChangedListener != null) onWheelChangedListener.onWheelScrollStateChanged(state);
    }

    /** An item that gives the text its row shows. */
    public interface IWheelEntity {
        String getWheelText();
    }

    public interface OnWheelChangedListener {
        /** The wheel moved; the argument is the scroll offset in pixels. */
        void onWheelScroll(int scrollOffsetY);

        /** The row under the centre changed while scrolling. */
        void onWheelItemChanged(int oldPosition, int newPosition);

        /** The wheel settled on a new row. */
        void onWheelSelected(int position);

        /** One of SCROLL_STATE_IDLE, _DRAGGING, _SCROLLING. */
        void onWheelScrollStateChanged(int state);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView wheelView, T data, int position);
    }
}
