/*
 * Drags a chain of three avatar views after the finger and springs them back on release. onTouch
 * records the start point and the avatar's window position on down. On each qualifying move it
 * posts staggered translations so the children trail the finger one after another. On up or cancel
 * it lets parents intercept touches again and animates every child back to the captured position,
 * hiding dragView once the first child's animation ends. The hasMoved and released flags reset on
 * each down and decide when the listener's startAnimation and stopAnimation run.
 */
package cn.talvafen.android.component.chat.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 蛇头弹窗
 */
public class SnakeView extends FrameLayout implements View.OnTouchListener {
    //子view个数
    private final int childCount = 3;
    /**
     * Index 0 moves last and index childCount - 1 leads; that last entry also receives the
     * clickable and enabled state.
     */
    private final List<RingAvatarView> children = new ArrayList<>();
    private final Context context;
    /**
     * Shown on touch-down when visibleOnTouch is set, and set to GONE after a short tap or when
     * the return animation of child 0 ends.
     */
    private View dragView = null;
    private RingAvatarView avatarView;
    private boolean visibleOnTouch = true;
    /**
     * Subtracted from every release threshold in ACTION_UP, so a larger value lets a shorter drag
     * count as a release.
     */
    private int offset = 0;
    private int viewWidth = 0, viewHeight = 0;
    private Drawable placeholder = null;
    /**
     * Filled on each touch-down with the avatar's window x and y; animateView uses these two
     * values as the target translation.
     */
    private final int[] windowLocation = new int[]{0, 0};
    private final int offsetPadding = 0;
    /**
     * Becomes true on the first move that passes the slop and age checks, so startAnimation fires
     * once per gesture and later small moves are no longer filtered.
     */
    private boolean hasMoved = false;
    /**
     * Set when ACTION_UP crosses a distance threshold; only then does animateBackToStart call
     * stopAnimation.
     */
    private boolean released = false;
    /**
     * Stagger step in milliseconds: with three children, indices 0, 1 and 2 wait 200, 100 and 0
     * ms.
     */
    private final int delayMillis = 100;
    private OnAvatarTouch touchListener;
    private ChildLayoutReadyListener layoutReadyListener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private final float maxVelocity = 1000.0f;
    /**
     * Obtained lazily on the first event of a gesture and recycled on up, cancel or detach, so
     * each gesture starts with a fresh tracker.
     */
    private VelocityTracker velocityTracker = null;

    public SnakeView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    public SnakeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SnakeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 将三个拖拽子View依次延迟平移到指定位置
     */
    private void moveChildren(float translateX, float translateY, int x, int y, float centerX, float centerY) {
        // The last child moves at once and lower indices follow later, so the chain trails the
        // finger.
        for (int i = 0; i < childCount; i++) {
            final RingAvatarView child = children.get(i);
            child.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setTranslationX(translateX);
                    child.setTranslationY(translateY);
                    child.requestLayout();
                }
            }, delayMillis * (childCount - 1 - i));
        }
    }


    private void animateView(View view, Interpolator interpolator) {
        int[] location = windowLocation;
        // windowLocation is read when this delayed runnable runs, so a new touch-down before then
        // changes the target.
        view.animate().translationX(location[0]).translationY(location[1])
                .setDuration(600).setInterpolator(interpolator).start();
    }


    private void animateBackToStart() {
        // A short drag or a cancel returns the chain without calling stopAnimation.
        if (touchListener != null && released) {
            touchListener.stopAnimation();
        }
        // Tension 1.5 makes each child pass the start point slightly before settling.
        Interpolator interpolator = new OvershootInterpolator(1.5f);
        for (int i = 0; i < childCount; i++) {
            final View view = children.get(i);
            view.postDelayed(() -> animateView(view, interpolator), delayMillis * (childCount - 1 - i));
        }
        // Child 0 has the longest delay, so its animation ends last; the listener on its animator
        // fires when that delayed animation finishes.
        children.get(0).animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dragView.setVisibility(GONE);
            }
        });
    }


    private void captureLocation() {
        avatarView.getLocationInWindow(windowLocation);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                released = false;
                hasMoved = false;
                // Both the avatar's parent chain and this layout's parents are told not to
                // intercept, so a scrolling container cannot take over the drag.
                avatarView.getParent().requestDisallowInterceptTouchEvent(true);
                requestDisallowInterceptTouchEvent(true);

                // Raw values are screen coordinates used for travel distance; local x and y size
                // the release thresholds in ACTION_UP.
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                captureLocation();
                dragView.setVisibility(visibleOnTouch ? VISIBLE : GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the first real move, motion within 20 px on both axes is ignored: dx 15
                // with dy 18 breaks, while dx 25 passes.
                if (!hasMoved
                        && Math.abs(downRawX - motionEvent.getRawX()) <= 20
                        && Math.abs(downRawY - motionEvent.getRawY()) <= 20) {
                    break;
                }
                // Moves within 100 ms of touch-down are also ignored, matching the tap cut-off in
                // ACTION_UP.
                if (motionEvent.getEventTime() - motionEvent.getDownTime() < 100) {
                    break;
                }

                int xSpeed = 0;
                int ySpeed = 0;
                float absVx = 0;
                float absVy = 0;
                if (velocityTracker != null) {
                    // Units of 500 give pixels per 500 ms, and each axis is clamped to plus or
                    // minus 1000.
                    velocityTracker.computeCurrentVelocity(500, (float) maxVelocity);// 计算手指在500ms内的速度

                    xSpeed = (int) velocityTracker.getXVelocity();
                    ySpeed = (int) velocityTracker.getYVelocity();

                    float x = ySpeed;
                    absVy = x / 1000;
                    float xx = xSpeed;
                    absVx = xx / 1000;
                }

                // The target is the raw finger position minus half the view size: rawX 500 with
                // viewWidth 120 gives x 440.
                moveChildren(motionEvent.getRawX() - (viewWidth >> 1), motionEvent.getRawY() - (viewHeight >> 1) - offsetPadding, xSpeed, ySpeed, absVx, absVy);

                if (!hasMoved) {
                    hasMoved = true;
                    if (touchListener != null) {
                        touchListener.startAnimation();
                    }
                }
                // Returning true consumes the move; ignored moves break out and return false.
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.recycle();
                velocityTracker = null;
                avatarView.getParent().requestDisallowInterceptTouchEvent(false);
                requestDisallowInterceptTouchEvent(false);

                children.get(childCount - 1).setClickable(true);

                // A touch shorter than 100 ms counts as a tap: dragView is hidden with no return
                // animation, and false leaves the event unconsumed.
                if (motionEvent.getEventTime() - motionEvent.getDownTime() < 100) {
                    dragView.setVisibility(GONE);
                    return false;
                }

                // Each check compares travel on one axis with a threshold built from the view size
                // and the touch point inside it. With viewWidth 100, downX 30 and offset 0, a
                // rightward drag needs 50 + 70 = 120 px and a leftward drag needs 100 + 30 - 50 =
                // 80 px.
                if (!released) {
                    if (downRawX - motionEvent.getRawX() < 0 && Math.abs(downRawX - motionEvent.getRawX()) > (viewWidth >> 1) + (viewWidth - downX) - offset) {
                        released = true;
                        animateBackToStart();
                        return true;
                    }
                    if (downRawX - motionEvent.getRawX() > 0 && (downRawX - motionEvent.getRawX()) > (viewWidth + downX - (viewWidth >> 1)) - offset) {
                        released = true;
                        animateBackToStart();
                        return true;
                    }

                    if (downRawY - motionEvent.getRawY() < 0 && Math.abs(downRawY - motionEvent.getRawY()) > (viewHeight >> 1) + (viewHeight - downY) - offset) {
                        released = true;
                        animateBackToStart();
                        return true;
                    }
                    if (downRawY - motionEvent.getRawY() > 0 && (downRawY - motionEvent.getRawY()) > (viewHeight + downY - (viewHeight >> 1)) - offset) {
                        released = true;
                        animateBackToStart();
                        return true;
                    }
                }
                // Below every threshold the chain still returns, but released stays false, so
                // stopAnimation is skipped.
                animateBackToStart();
                return true;
            // Cancel cleans up like up but skips the tap and threshold checks and always animates
            // back.
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                avatarView.getParent().requestDisallowInterceptTouchEvent(false);
                requestDisallowInterceptTouchEvent(false);
                children.get(childCount - 1).setClickable(true);
                animateBackToStart();
                return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Covers a view detached mid-gesture, when no up or cancel arrived to recycle the tracker.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Does nothing until avatarView is assigned; super is never called, so this layout's own
        // clickable state stays unchanged.
        if (avatarView == null) {
            return;
        }
        if (!children.isEmpty()) {
            // Index childCount - 1 expects all three children to be present; only the leading
            // child takes the state.
            children.get(childCount - 1).setClickable(clickable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Follows the same forwarding rule as setClickable, so only the last child is enabled or
        // disabled.
        if (avatarView == null) {
            return;
        }
        if (!children.isEmpty()) {
            children.get(childCount - 1).setEnabled(enabled);
        }
    }

    public void setOnAvatarTouch(OnAvatarTouch touchListener) {
        this.touchListener = touchListener;
    }

    public void setOnLayoutReadyListener(ChildLayoutReadyListener listener) {
        this.layoutReadyListener = listener;
    }

    @Override
    public void setVisibility(final int visibility) {
        // Applies the visibility to each child instead of this layout, and does nothing before
        // avatarView is assigned.
        if (avatarView == null) return;
        if (!children.isEmpty()) {
            for (View child : children) {
                child.setVisibility(visibility);
            }
        }
    }

    /**
     * startAnimation runs on the first qualifying move of a gesture, and stopAnimation runs on a
     * threshold release.
     */
    public interface OnAvatarTouch {
        void startAnimation();

        void stopAnimation();

        boolean isTop();
    }

    public interface ChildLayoutReadyListener {
        void onReady();
    }
}
