package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A RecyclerView whose internal scroll step is open to callers: the mood carousel moves its list
 * by an exact pixel amount, without a fling, to line up the chosen item.
 */
public class RingRecyclerView extends RecyclerView {
    public RingRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Scrolls by (x, y) pixels as a touch scroll of the given type would; ev may be null. */
    @Override
    public boolean scrollByInternal(int x, int y, @Nullable MotionEvent ev, int type) {
        return super.scrollByInternal(x, y, ev, type);
    }
}
