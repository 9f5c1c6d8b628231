/*
 * A NoScrollViewPager that turns a clear leftward drag into a move to the next page. Down records
 * the start point. Each move checks whether travel is leftward, beyond the paging touch slop, and
 * more than twice the vertical travel. On up, a recognized drag is cancelled for the normal
 * handling and the pager advances with animation. Other events, and an up without such a drag,
 * pass to the superclass unchanged.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.cynevel.insight.log.core.SLogHolder;

/**
 * 个人中心左右切换
 */
public class RingLeftSlideViewPager extends NoScrollViewPager {

    private float downX;
    private float lastX;
    private float lastY;
    private int activePointerId = -1;
    private int touchSlop;
    private boolean isDragging;

    public RingLeftSlideViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RingLeftSlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Paging slop scaled for the screen density; horizontal travel must exceed it before a
        // drag counts.
        touchSlop = configuration.getScaledPagingTouchSlop();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                activePointerId = ev.getPointerId(0);
                lastX = downX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // activePointerId stays -1 until the first down, so moves before any down are
                // ignored.
                if (activePointerId != -1) {
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    // The tracked pointer is no longer in this event; the move is logged and
                    // skipped.
                    if (pointerIndex == -1) {
                        SLogHolder.logger.d("SoulLeftSlideViewPager", "Invalid pointerId=" + activePointerId
                                + " in onInterceptTouchEvent");
                    } else {
                        final float x = ev.getX(pointerIndex);
                        final float y = ev.getY(pointerIndex);
                        // lastX and lastY change only when a drag starts, so these are totals
                        // since the down. For example, with a down at x=300 and a move to x=250
                        // with 10px vertical drift, moveX is -50. If the slop is 24, 50 exceeds it
                        // and 50*0.5=25 exceeds 10, so dragging starts.
                        final float moveX = x - lastX;
                        final float moveY = Math.abs(y - lastY);
                        //左滑拖拽切换
                        if (!isDragging && moveX < 0
                                && Math.abs(moveX) > touchSlop
                                && Math.abs(moveX) * 0.5 > moveY) {
                            // Once set, the check is skipped for the rest of the gesture; lastX
                            // returns to the down point.
                            isDragging = true;
                            lastX = downX;
                            lastY = y;

                        }

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only an up ending a recognized left drag is taken over. The index then rises by
                // one, and ViewPager clamps it on the last page, so the page stays put.
                if (isDragging) {
                    // A copy marked ACTION_CANCEL tells the pager and its children the gesture
                    // ended, so no click or partial scroll completes; recycle releases the copy.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    //左滑切换
                    setCurrentItem(getCurrentItem() + 1, true);
                    // Reset for the next gesture; ACTION_DOWN resets it as well.
                    isDragging = false;
                    // Consuming ACTION_UP here means neither ViewPager's own handling nor its
                    // children see this up event; they receive a cancel instead.
                    return true;
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }


}
