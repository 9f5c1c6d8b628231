/*
 * Turns single-finger touches on a GL texture view into two kinds of output. Taps and double taps
 * seen by a GestureDetectorCompat are copied and queued with queueEvent, and sendMouseEvent turns
 * them into normalized coordinates and dispatches them as JSON through RenderBridge, but only
 * while setCanDealGesture(true) is in effect. Horizontal drags are judged in onTouchEvent from the
 * down and up positions and reported to the OnEventListener as left or right scrolls. isScrolling
 * is shared: the detector's scroll and fling callbacks set it, and ACTION_DOWN and ACTION_CANCEL
 * clear it.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.renderbridge.Message;
import cn.syvefen.android.renderbridge.RenderBridge;

import java.nio.charset.StandardCharsets;

/**
 * 封装了触摸事件的TextureView,自动响应手势并传递给渲染引擎
 */
public class SceneGLTextureView extends GLTextureView {

    private float downX;
    private float downY;
    private OnEventListener eventListener;
    private boolean isScrolling;
    /**
     * The MotionEvent is copied with obtain because the framework reuses the original after
     * dispatch, and the copy is recycled once the queued runnable has sent it. While gestures are
     * disabled nothing is copied or queued.
     */
    private void queueMouseEvent(final String event, final MotionEvent e) {
        if (canDealGesture) {
            final MotionEvent copy = MotionEvent.obtain(e);
            queueEvent(() -> {
                sendMouseEvent(copy, event);
                copy.recycle();
            });
        }
    }

    private GestureDetectorCompat gestureDetector;
    /**
     * False by default, so taps are dropped until setCanDealGesture(true) is called.
     */
    private volatile boolean canDealGesture;

    /**
     * Does nothing unless the renderer is an AvatarRenderer. The MVP element cancels out, leaving
     * x = rawX / measuredWidth and y = rawY / measuredHeight, which are then mapped from 0..1 to
     * -1..1 with y flipped. Example: rawX 540 on a 1080-wide view gives 0.5 and then 0.0, and rawY
     * 0 gives 1.0 at the top. Raw screen coordinates are used, so the mapping assumes the view
     * starts at the screen's top-left.
     */
    private void sendMouseEvent(MotionEvent e, String type) {
        if (getRenderer() instanceof AvatarRenderer) {
            AvatarRenderer renderer = (AvatarRenderer) getRenderer();
            RenderEvent event = new RenderEvent();
            float x = (float) (e.getRawX() * 1.0 / renderer.getMvpMatrix()[5] / (getMeasuredWidth() / renderer.getMvpMatrix()[5]));
            float y = (float) (e.getRawY() * 1.0 / renderer.getMvpMatrix()[0] / (getMeasuredHeight() / renderer.getMvpMatrix()[0]));
            event.position = new float[]{
                    x * 2f - 1f, -y * 2f + 1f,
            };
            event.eventType = type;
            // The JSON is sent as UTF-8 bytes with their length in a Message whose first argument
            // is 1.
            byte[] data = GsonTool.entityToJson(event).getBytes(StandardCharsets.UTF_8);
            RenderBridge.getInstance().nativeDispatchResponseCallback("Response_Scene_Event_Mouse",
                    new Message(1, data, data.length));
        }
    }

    /**
     * Single taps use onSingleTapConfirmed, which the detector fires only once a double tap is
     * ruled out, so a double tap is never also sent as a single tap. Scroll and fling send nothing
     * and only mark the gesture for the swipe check in onTouchEvent.
     */
    private void initGesture(Context context) {
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                queueMouseEvent("LeftButtonDoubleClick", e);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                queueMouseEvent("LeftButtonUp", e);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                new StringBuilder().append("onFling --- ").append(e2.getAction());
                isScrolling = true;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                new StringBuilder().append("onScroll --- ").append(e2.getAction());
                isScrolling = true;
                return true;
            }
        });
    }

    public SceneGLTextureView(Context context) {
        super(context);
        initGesture(context);
    }

    public SceneGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture(context);
    }

    public SceneGLTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGesture(context);
    }

    /**
     * Multi-finger events return false and reach neither the detector nor the swipe check. On
     * ACTION_UP after a scroll or fling, the horizontal distance from ACTION_DOWN must exceed the
     * system touch slop; a positive distance calls scrollToRight and a negative one scrollToLeft.
     * Example: down at 300 and up at 100 with a slop of 24 gives dx -200 and scrollToLeft. Every
     * single-finger event then goes to the detector and is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                isScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                if (isScrolling) {
                    float dx = event.getRawX() - downX;
                    event.getRawY();
                    if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        if (eventListener != null) {
                            if (dx > 0) {
                                eventListener.scrollToRight();
                            } else {
                                eventListener.scrollToLeft();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Enables or disables sending taps and double taps to the renderer; swipe reporting is not
     * affected.
     */
    public void setCanDealGesture(boolean canDealGesture) {
        this.canDealGesture = canDealGesture;
    }

    /**
     * May be null, in which case swipes are detected but not reported.
     */
    public void setOnEventListener(OnEventListener event) {
        eventListener = event;
    }
}
