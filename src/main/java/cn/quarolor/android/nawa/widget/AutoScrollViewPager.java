/*
 * A ViewPager that moves forward one page at a time on a Handler timer, with a lifecycle owner
 * able to pause and resume it. startAutoScroll schedules autoScrollTask after firstDuration. Each
 * run advances to the next item, wrapping to 0 at the adapter's last index, and then reschedules
 * itself after duration. A touch down cancels the timer and touch up, cancel or outside restarts
 * it, while ON_PAUSE, ON_DESTROY and detaching from the window stop it. Page moves are animated by
 * a FixedSpeedScroller injected by reflection, and scrollable decides whether touches reach the
 * pager at all.
 */
package cn.quarolor.android.nawa.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager implements LifecycleObserver {
    private static final String TAG = AutoScrollViewPager.class.getSimpleName();
    /**
     * 自定义速度控制
     */
    private FixedSpeedScroller scroller;
    /**
     * 默认初始持续时间是1秒
     */
    private int duration = 1000;
    /**
     * 初次速度
     */
    private int firstDuration = 1000;
    /**
     * 当前索引
     */
    private int currentIndex = 1;
    /**
     * 用于延时执行任务
     */
    private Handler handler = new Handler();
    /**
     * 是否响应触摸滑动
     */
    private boolean scrollable = true;

    public AutoScrollViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * 初始化滚动控制器，调整播放速度
     */
    private void initScroller(Context context) {
        Field mScroller;
        try {
            // Replaces ViewPager's private mScroller through reflection. If the lookup or
            // assignment throws, the exception is ignored and the pager keeps its default
            // scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(context);
            // Every page transition then takes 800 ms, whatever duration ViewPager asks for.
            scroller.setDuration(800);
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * 注册生命周期监听
     */
    private void registerLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Reads the live current item on each tick, so manual swipes are respected. It does nothing
     * and stops rescheduling when no adapter is set.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            currentIndex = getCurrentItem();
            // With a count of 5, item 4 goes to 0. With AutoScrollPagerAdapter the count is
            // Integer.MAX_VALUE, so in practice it wraps only at MAX_VALUE - 1.
            if (currentIndex == adapter.getCount() - 1) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }
            setCurrentItem(currentIndex);
            // Reposting itself keeps the loop running until removeCallbacks or release clears it.
            handler.postDelayed(autoScrollTask, duration);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses while a finger is down and restarts on release. The event still goes to ViewPager
        // afterwards, so manual paging keeps working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // After release, the next advance waits firstDuration, not duration.
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void release() {
        // Clears every pending callback and message on this handler, not only the auto-scroll
        // task.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Registers the observer and starts scrolling immediately. A later ON_RESUME restarts the
     * timer without duplicating it.
     */
    public void attachLifecycle(LifecycleOwner owner) {
        registerLifecycle(owner);
        startAutoScroll();
    }

    public void startAutoScroll() {
        // Removing the task first leaves at most one pending copy, however often this is called.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, firstDuration);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        stopAutoScroll();
        release();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is not restarted on reattach until startAutoScroll runs again, for example
        // from a touch or ON_RESUME.
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When scrolling is off, this returns false so the pager never steals touches from
            // children. Exceptions from the superclass are printed and treated as not intercepted.
            if (scrollable) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        stopAutoScroll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        startAutoScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // When scrolling is off or the superclass throws, the event is reported as unhandled.
            if (scrollable)
                return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setDuration(int duration) {
        // Takes effect the next time the task reschedules itself; a delay already posted is
        // unchanged.
        this.duration = duration;
    }

    public void setFirstDuration(int firstDuration) {
        this.firstDuration = firstDuration;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
