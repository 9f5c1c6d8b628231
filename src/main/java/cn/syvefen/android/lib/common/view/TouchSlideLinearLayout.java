/*
 * A vertical LinearLayout that takes over the touch stream once a finger moves mostly downwards
 * past the touch slop, then follows the finger with translationY. On release it dismisses the
 * DialogFragment given to setDialogFragment if it was dragged more than a quarter of its height;
 * otherwise it animates back to 0. onInterceptTouchEvent decides when to take the gesture from the
 * children, and onTouchEvent does the moving.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/**
 * The root of a bottom dialog that follows a downward drag: let go past a quarter of its height and
 * the dialog fragment is dismissed, else it slides back.
 */
public class TouchSlideLinearLayout extends LinearLayout {

    private final int touchSlop;
    private DialogFragment dialogFragment;
    private float downX;
    private float downY;
    private boolean dragging;

    public TouchSlideLinearLayout(Context context) {
        this(context, null);
    }

    public TouchSlideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Each new gesture starts out not dragging.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // Only a downward move longer than the slop and longer than the sideways move
                // starts a drag. With a slop of 8, dy 20 and dx 5 intercepts, while dy 20 and dx
                // 30 does not, so horizontal scrollers inside keep the gesture.
                if (dy > touchSlop && dy > Math.abs(ev.getRawX() - downX)) {
                    dragging = true;
                    // Returning true sends the rest of the gesture to onTouchEvent and sends the
                    // children a cancel.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is reached when no child took the down; returning true keeps the following
                // moves coming here.
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Raw screen coordinates are used because the view's own translation would shift
                // getY; max(0, ...) stops the view moving above its starting place.
                setTranslationY(Math.max(0, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a height of 800, a release at translation 250 (more than 200) dismisses,
                // while a release at 150 slides back over 200 ms. With no fragment set, the view
                // always slides back.
                if (dragging && getTranslationY() > getHeight() / 4f && dialogFragment != null) {
                    // dismissAllowingStateLoss works even after the host has saved its state.
                    dialogFragment.dismissAllowingStateLoss();
                } else {
                    animate().translationY(0).setDuration(200).start();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
