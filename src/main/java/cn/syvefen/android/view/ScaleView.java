package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Drag-to-close container (the video player's root): while enabled, a downward drag moves the
 * shown view with the finger and shrinks it (down to half size) and fades the background. Let go
 * further than a quarter of the height down and the listener closes the page; otherwise the view
 * springs back.
 */
public class ScaleView extends FrameLayout {

    /** Told when a drag ends far enough down to close the page. */
    public interface IPictureDrag {
        void onDragClose(View view);
    }

    private static final float MIN_SCALE = 0.5f;

    private View currentShowView;
    private IPictureDrag iPictureDrag;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view that moves and shrinks with the drag; without one the drag moves nothing. */
    public void setCurrentShowView(View view) {
        this.currentShowView = view;
    }

    public void setiPictureDrag(IPictureDrag iPictureDrag) {
        this.iPictureDrag = iPictureDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || currentShowView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                float dx = Math.abs(ev.getRawX() - downX);
                // Only a mainly downward move past the touch slop starts a drag.
                if (dy > touchSlop && dy > dx) {
                    dragging = true;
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
        if (!isEnabled() || currentShowView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                applyDrag(event.getRawX() - downX, event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = event.getRawY() - downY;
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && getHeight() > 0 && dy > getHeight() / 4f) {
                    if (iPictureDrag != null) {
                        iPictureDrag.onDragClose(currentShowView);
                    }
                } else {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void applyDrag(float dx, float dy) {
        float height = getHeight() > 0 ? getHeight() : 1f;
        float fraction = Math.max(0f, Math.min(1f, dy / height));
        float scale = Math.max(MIN_SCALE, 1f - fraction);
        currentShowView.setTranslationX(dx);
        currentShowView.setTranslationY(Math.max(0f, dy));
        currentShowView.setScaleX(scale);
        currentShowView.setScaleY(scale);
        if (getBackground() != null) {
            getBackground().mutate().setAlpha((int) (255 * (1f - fraction)));
        }
    }

    private void reset() {
        currentShowView.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start();
        if (getBackground() != null) {
            getBackground().mutate().setAlpha(255);
        }
    }
}
