package cn.syvefen.android.chatroom.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vertical picker wheel: the items are drawn as rows, the middle row is the selected one, and a
 * drag or fling scrolls the rows and settles on the nearest item. An item is shown by
 * IWheelEntity.getWheelText when it has one, else by its toString.
 */
public class WheelView extends View {

    /** Scroll state codes passed to onWheelScrollStateChanged. */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangedListener {
        /** The item under the middle row changed while scrolling. */
        void onWheelItemChanged(int oldIndex, int newIndex);

        /** The rows moved; offset is the scroll offset in pixels. */
        void onWheelScroll(int offset);

        void onWheelScrollStateChanged(int state);

        /** Scrolling settled on the item at index. */
        void onWheelSelected(int index);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView picker, T data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private int itemHeight;
    private float textSize;
    private int textColor = Color.parseColor("#BABABA");
    private int selectedTextColor = Color.parseColor("#282828");

    /** Pixels scrolled from item 0 in the middle row. */
    private int scrollOffset;
    private int selectedPosition;
    private int lastReportedIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastY;
    private float downY;

    private OnWheelChangedListener wheelChangedListener;
    private OnItemSelectedListener<Object> itemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the items; the selection moves back to the first item. */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        scroller.forceFinished(true);
        selectedPosition = 0;
        lastReportedIndex = 0;
        scrollOffset = 0;
        invalidate();
    }

    /** The items the wheel shows (read-only). */
    @SuppressWarnings("unchecked")
    public <T> List<T> getData() {
        return (List<T>) Collections.unmodifiableList(data);
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** Moves the middle row to the item at position (clamped into the list) without animation. */
    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) return;
        int target = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        scrollOffset = target * itemHeight;
        lastReportedIndex = target;
        selectedPosition = target;
        invalidate();
    }

    /** The item in the middle row, null when the wheel has no items. */
    public Object getSelectedItemData() {
        if (selectedPosition < 0 || selectedPosition >= data.size()) return null;
        return data.get(selectedPosition);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.wheelChangedListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.itemSelectedListener = (OnItemSelectedListener<Object>) listener;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int middle = Math.round(scrollOffset / (float) itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= data.size()) continue;
            float rowCenter = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(rowCenter - centerY) / itemHeight;
            boolean selected = i == middle;
            paint.setColor(selected ? selectedTextColor : textColor);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setTextSize(textSize * (selected ? 1.1f : 1f));
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance * 0.3f)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(textOf(data.get(i)), centerX, baseline, paint);
        }
    }

    private static String textOf(Object item) {
        if (item instanceof IWheelEntity) {
            String text = ((IWheelEntity) item).getWheelText();
            return text == null ? "" : text;
        }
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(event.getY() - downY) > touchSlop) {
                    changeScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy(lastY - event.getY());
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (scrollState == SCROLL_STATE_DRAGGING && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    int finalY = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(Math.max(0, Math.min(finalY, maxOffset())));
                    changeScrollState(SCROLL_STATE_SCROLLING);
                    postInvalidateOnAnimation();
                } else if (scrollState != SCROLL_STATE_DRAGGING) {
                    // A tap on a row above or below the middle one scrolls it into the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    settleTo(Math.round(scrollOffset / (float) itemHeight) + rows);
                } else {
                    settleTo(Math.round(scrollOffset / (float) itemHeight));
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(scrollOffset / (float) itemHeight));
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private void scrollBy(float dy) {
        scrollOffset = (int) Math.max(0, Math.min(scrollOffset + dy, maxOffset()));
        onOffsetChanged();
        invalidate();
    }

    private void settleTo(int index) {
        int target = Math.max(0, Math.min(index, data.size() - 1)) * itemHeight;
        if (target == scrollOffset) {
            finishScroll();
            return;
        }
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 250);
        changeScrollState(SCROLL_STATE_SCROLLING);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SCROLLING) return;
        if (scroller.computeScrollOffset()) {
            scrollOffset = Math.max(0, Math.min(scroller.getCurrY(), maxOffset()));
            onOffsetChanged();
            postInvalidateOnAnimation();
        } else {
            finishScroll();
        }
    }

    private void onOffsetChanged() {
        if (wheelChangedListener != null) wheelChangedListener.onWheelScroll(scrollOffset);
        int index = Math.round(scrollOffset / (float) itemHeight);
        if (index != lastReportedIndex) {
            int old = lastReportedIndex;
            lastReportedIndex = index;
            if (wheelChangedListener != null) wheelChangedListener.onWheelItemChanged(old, index);
        }
    }

    private void finishScroll() {
        int index = Math.max(0, Math.min(Math.round(scrollOffset / (float) itemHeight), data.size() - 1));
        scrollOffset = index * itemHeight;
        changeScrollState(SCROLL_STATE_IDLE);
        invalidate();
        boolean changed = index != selectedPosition;
        selectedPosition = index;
        if (wheelChangedListener != null) wheelChangedListener.onWheelSelected(index);
        if (changed && itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this, data.get(index), index);
        }
    }

    private void changeScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        if (wheelChangedListener != null) wheelChangedListener.onWheelScrollStateChanged(state);
    }
}
