/*
 * Adds a downward-flick gesture to the avatar view. A drag of more than 20 pixels down within 150
 * ms of touch-down posts a short rotation shake and consumes the events. While that window is open
 * the parent is asked not to intercept; once the window passes or the finger lifts, the parent may
 * take the gesture again.
 */
package cn.syvefen.lib_input.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

public class RingAvatarTouchView extends RingAvatarView {

    public RingAvatarTouchView(Context context) {
        super(context);
    }

    //下滑抖动的判定状态
    private float downY = 0;
    private long downTime = 0;
    private boolean shakeTriggered = false;
    private boolean disallowIntercept = false;

    private void postShake(View target) {
        target.post(() -> playShake(target));
    }

    /**
     * Rotates about the bottom centre through 13, 0, -13, 0, 10, 0, -10, 0 degrees in 250 ms,
     * about 36 ms per step. postShake runs it after the current event.
     */
    private static void playShake(View target) {
        target.setPivotX(target.getWidth() / 2.0F);
        target.setPivotY(target.getHeight());

        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 13f, 0f, -13f, 0, 10, 0f, -10, 0f);
        animator.setInterpolator(new LinearInterpolator());

        animator.setDuration(250);
        animator.start();
    }

    /**
     * The parent is called only when the value changes, so repeated moves don't resend the same
     * request.
     */
    private void setDisallowIntercept(boolean newVal) {
        if (newVal != disallowIntercept) {
            disallowIntercept = newVal;
            getParent().requestDisallowInterceptTouchEvent(newVal);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setDisallowIntercept(true);
                shakeTriggered = false;
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                long time = System.currentTimeMillis() - downTime;
                //下滑距离超过极限，并且时间短于极限
                if (dy > 20 && time < 150) {
                    if (!shakeTriggered) {
                        postShake(this);
                    }
                    // The flag limits the shake to once per gesture, while later moves inside the
                    // window are still consumed.
                    shakeTriggered = true;
                    return true;
                } else if (time >= 150) {//超过了置为false，把所有事件给到parent
                    setDisallowIntercept(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                setDisallowIntercept(false);
                // The up event of a gesture that shook is consumed, so the base view's handling
                // never sees it.
                if (shakeTriggered) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public RingAvatarTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingAvatarTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
