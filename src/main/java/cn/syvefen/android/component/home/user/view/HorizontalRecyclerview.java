/*
 * A RecyclerView that arbitrates touch ownership with its ancestors so horizontal swipes stay in
 * the list. On down it stops the third ancestor from intercepting. On each move it blocks or
 * allows interception by its direct parent, depending on whether horizontal or vertical travel
 * since the previous event is larger.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerview extends RecyclerView {

    /**
     * Raw screen coordinates of the previous down or move. Because they are updated on every move,
     * each comparison uses per-event deltas, not total travel since the down.
     */
    int lastX = 0;

    int lastY = 0;

    public HorizontalRecyclerview(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int left = 0;
        int top = 0;
        final int x = (int) e.getRawX();
        final int y = (int) e.getRawY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ViewGroup passes this request on to its own parents, so everything from the
                // third ancestor upward stops intercepting for this gesture.
                this.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Ties count as horizontal: dx=5, dy=5 keeps the parent from intercepting, while
                // dx=3, dy=4 lets it take the gesture. left and top are 0, so they add nothing.
                if (Math.abs(x - lastX) + left >= Math.abs(y - lastY) + top) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(e);
    }

}
