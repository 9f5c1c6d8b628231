/*
 * A RecyclerView meant to scroll sideways inside a ViewPager2 page. While a finger is down, it
 * turns off user input on the nearest ViewPager2 ancestor it finds. On each move it asks ancestors
 * not to intercept only when that move is mostly horizontal and longer than the touch slop;
 * otherwise they may intercept. Lifting or cancelling gives interception back and turns ViewPager2
 * input on again, and every event still goes through normal RecyclerView dispatch.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * vp2页面内嵌套横向列表滑动文件
 */
public class Vp2PlayAreaRecycleView extends RecyclerView {

    private int downX;
    private int downY;
    /**
     * Scaled system touch slop in pixels, set by each constructor; a single move's horizontal
     * distance must exceed it to keep ancestors out.
     */
    private int touchSlop = 0;
    /**
     * Position of the previous event, updated after every event so that move deltas are measured
     * between consecutive events.
     */
    private int lastX;
    private int lastY;

    public Vp2PlayAreaRecycleView(@NonNull Context context) {
        super(context);
        initTouchSlop(context);
    }

    /**
     * Climbs the view tree one parent at a time, testing the parent of the given view. The first
     * ViewPager2 found has its swiping turned on or off, and the climb stops there.
     */
    private void setViewPagerInputEnabled(View view, boolean enabled) {
        if (view == null) {
            // 已处理最顶层的activity，递归没有找到ViewPager（或子类）
            return;
        }
        if (view.getParent() == null) {
            return;
        }
        // 如果父节点是ViewPager或者它的子类，则设置是否可以滑动
        if (view.getParent() instanceof ViewPager2) {
            ((ViewPager2) view.getParent()).setUserInputEnabled(enabled);
        } else {
            setViewPagerInputEnabled((View) view.getParent(), enabled);
        }
    }

    /**
     * 垂直方向滑动的最小距离
     *
     * @param context 上下文
     */
    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        //根据移动的距离做简单的优化
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                //通知ViewPager2不要拦截
                setViewPagerInputEnabled((View) getParent(),false);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // The deltas are per event, not from the down point. With slop 8, a move of dx=20,
                // dy=5 keeps the touch here, while dx=5, dy=20 hands it to the parent.
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                } else {
                    //通知父容器拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //通知父容器拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                //通知ViewPager2 可以滑动
                setViewPagerInputEnabled((View) getParent(),true);
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    public Vp2PlayAreaRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public Vp2PlayAreaRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }
}
