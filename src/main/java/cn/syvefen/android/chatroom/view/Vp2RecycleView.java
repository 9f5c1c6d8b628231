package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list inside a page of a vertical ViewPager2 (the room's message list): while the list
 * can still scroll in the finger's direction the pager is kept from taking the gesture. With
 * {@link #setDataSetChangeScrollBottom(boolean)} on, a change of the adapter's data scrolls to the
 * last item.
 */
public class Vp2RecycleView extends RecyclerView {

    private float lastY;
    private boolean scrollBottomOnChange;

    private final AdapterDataObserver bottomObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            scrollToBottom();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            scrollToBottom();
        }
    };

    public Vp2RecycleView(@NonNull Context context) {
        super(context);
    }

    public Vp2RecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Vp2RecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataSetChangeScrollBottom(boolean scrollBottom) {
        this.scrollBottomOnChange = scrollBottom;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(bottomObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(bottomObserver);
        }
    }

    private void scrollToBottom() {
        Adapter adapter = getAdapter();
        if (scrollBottomOnChange && adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Finger down (dy > 0) scrolls the list up; the pager may only take the gesture
                // when the list is at that end.
                boolean canScroll = canScrollVertically(dy > 0 ? -1 : 1);
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
