/*
 * Intercepts a downward drag that starts on a given title view so that the DropFinishLayout base
 * class can handle it. Move events are tested against the base class's recorded start point
 * (downX, downY), touchSlop, canFinishByDrop and dropHeight, plus a screen-coordinate hit test on
 * the title view. Other actions go to the base class unchanged.
 */
package cn.syvefen.android.component.setting.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.syvefen.android.view.DropFinishLayout;
import cn.cynevel.android.component.annotation.ClassExposed;

@ClassExposed
public class AssistantFinishLayout extends DropFinishLayout {

    private View titleView;

    public AssistantFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssistantFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The hit test uses screen coordinates and the measured size, and it includes the edges. A
     * null view returns false, so nothing is intercepted until setTitleView is called.
     */
    private boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return super.onInterceptTouchEvent(event);
        }
        // Example with touchSlop 8 and downX 100: a raw point of (104, downY + 20) passes both
        // slop tests, because 20 > 8 and 4 < 8. The drag must also have started above dropHeight
        // and still lie inside the title view.
        return ((int) event.getRawY() - downY) > touchSlop && Math.abs((int) event.getRawX() - downX) < touchSlop && canFinishByDrop && downY < dropHeight &&
                isPointInView(titleView, (int) event.getRawX(), (int) event.getRawY());
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
