/*
 * A frame container that decides, for each gesture, whether its ancestors may take over the touch.
 * On a down event it records the touch point and tells ancestors not to intercept. On each later
 * move it compares the total horizontal and vertical travel from that point, and it lets ancestors
 * intercept only once horizontal travel is strictly larger. Its own interception result is always
 * FrameLayout's default.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * UI视图容器
 *
 */
public class ChatPageLayout extends FrameLayout {

    private static final String TAG = ChatPageLayout.class.getSimpleName();

    private float downX;
    private float downY;
    public ChatPageLayout(@NonNull Context context) {
        super(context);
    }
    /**
     * Offsets are absolute distances from the down point. A drift of dx=30, dy=10 releases the
     * touch to ancestors, while dx=10, dy=10 keeps them blocked because a tie counts as vertical.
     */
    private void handleTouchIntercept(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的坐标
                downX = event.getX();
                downY = event.getY();
                // disallowInterceptTouchEvent为true:父容器不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                float newY = event.getY();

                // 计算与按下位置的差距
                float offsetX = Math.abs(newX - downX);
                float offsetY = Math.abs(newY - downY);

                // 水平移动距离不大于垂直移动距离 -> 禁止父容器拦截该事件
                if (offsetX <= offsetY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);// disallowInterceptTouchEvent为false:允许父容器拦截事件
                }
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        handleTouchIntercept(event);
        return super.onInterceptTouchEvent(event);
    }

    public ChatPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
