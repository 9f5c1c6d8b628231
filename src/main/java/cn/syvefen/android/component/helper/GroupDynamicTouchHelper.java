/*
 * Tracks one pointer's vertical motion and fires a one-shot callback when it is dragged downward
 * past a threshold. onTouchEvent routes each action to helpers that share the tracked pointer id,
 * start y and dragging flags. handleDown seeds the tracked pointer. updateDragStart turns the
 * gesture into a drag once it passes the system touch slop. maybeDispatchDragDown then calls
 * IDragDownCallback at most once, until UP or CANCEL resets the state.
 */
package cn.syvefen.android.component.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.cynevel.insight.log.core.SLogHolder;

public class GroupDynamicTouchHelper {

    /**
     * INVALID_POINTER_ID means no gesture is being tracked; handleDown seeds a new start point
     * only in that state.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    //touch事件是否在拖拽
    private boolean isDragging;

    //初始按下位置
    private float downY;

    //触发下拉回调的临界值
    private int dragThreshold = 30;

    //判断是否滚动
    private int touchSlop;
    /**
     * Keeps the callback to one call per gesture; cleared on UP, CANCEL and a freshly seeded DOWN.
     */
    private boolean dragDownDispatched;
    private IDragDownCallback dragDownCallback;
    /**
     * Set to downY + touchSlop, so drag distance counts from where the slop was crossed rather
     * than from the finger's first contact.
     */
    private float initialDragY;

    public GroupDynamicTouchHelper(Context context, int dragThreshold) {
        // The slop is scaled to screen density by ViewConfiguration.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.dragThreshold = dragThreshold;
    }

    public boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // handleDown returns true only when the first pointer cannot be found, and the
                // event is then reported as unhandled.
                if (handleDown(ev))
                    return false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                final int actionIndex = ev.getActionIndex();

                if (actionIndex < 0) {
                    SLogHolder.defaultLogger.e("GroupDynamicTouchHelper", "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }

                // The newest finger becomes the tracked one, and its y becomes the new start point.
                activePointerId = ev.getPointerId(actionIndex);
                downY = ev.getY(actionIndex);
                // Clearing the drag flag makes the new finger cross the slop again from its own
                // start before any distance counts.
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                // MOVE also seeds state, so a gesture whose DOWN never reached this helper still
                // gets a start point from its first move.
                if (handleDown(ev)) {
                    return false;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);

                if (pointerIndex < 0) {
                    SLogHolder.defaultLogger.e("GroupDynamicTouchHelper",
                            "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final float y = ev.getY(pointerIndex);
                updateDragStart(y);

                if (isDragging) {
                    float dragDistance = y - initialDragY;
                    dragDistance *= 1;

                    // Only downward (positive y) distance counts; any upward offset returns false.
                    // Example: touchSlop 24, downY 100, threshold 30; y 130 starts the drag with
                    // initialDragY 124 and distance 6, and y 154 reaches 30 and fires the
                    // callback.
                    if (dragDistance > 0) {
                        maybeDispatchDragDown(dragDistance);
                    } else {
                        return false;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;

            case MotionEvent.ACTION_UP: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    SLogHolder.defaultLogger.e("GroupDynamicTouchHelper", "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }

                if (isDragging) {
                    final float y = ev.getY(pointerIndex);
                    float dragDistance = y - initialDragY;
                    dragDistance *= 1;
                    isDragging = false;

                    onDragRelease(dragDistance);
                }
                // Clearing the pointer id lets the next DOWN or MOVE seed a fresh gesture.
                dragDownDispatched = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                dragDownDispatched = false;
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                return false;
        }
        // Reached for handled DOWN, POINTER_DOWN and POINTER_UP events and for moves that are not
        // upward.
        return true;
    }

    private void onDragRelease(float dragDistance) {

    }

    public void setDragDownCallback(IDragDownCallback dragDownCallback) {
        this.dragDownCallback = dragDownCallback;
    }

    private boolean handleDown(MotionEvent ev) {
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            activePointerId = ev.getPointerId(0);

            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex < 0) {
                SLogHolder.defaultLogger.e("GroupDynamicTouchHelper", "Got ACTION_DOWN event but have an invalid active pointer id.");
                return true;
            }

            downY = ev.getY(pointerIndex);
            isDragging = false;
            dragDownDispatched = false;
        }
        return false;
    }

    private void maybeDispatchDragDown(float dragDistance) {
        if (dragDownDispatched) {
            return;
        }

        // With no callback set, the flag stays false, so a callback set mid-gesture can still fire
        // on a later move.
        if (dragDistance >= dragThreshold && dragDownCallback != null) {
            dragDownDispatched = true;
            dragDownCallback.onDragDown();
        }
    }

    private void handlePointerUp(MotionEvent ev) {
        final int actionIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(actionIndex);

        if (pointerId == activePointerId) {
            // With the tracked finger lifted, tracking moves to index 1 if index 0 lifted,
            // otherwise to index 0.
            final int newPointerIndex = actionIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private void updateDragStart(float y) {
        // The check is signed, so only downward movement past the slop starts a drag; once
        // dragging, the start point is fixed for the rest of the gesture.
        if ((y - downY) > touchSlop && !isDragging) {
            initialDragY = downY + touchSlop;
            isDragging = true;
        }
    }

    public interface IDragDownCallback {
        void onDragDown();
    }
}
