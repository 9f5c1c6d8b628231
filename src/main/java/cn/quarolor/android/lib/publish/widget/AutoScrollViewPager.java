/*
 * Advances one page at a time on a Handler timer, pausing while touched and following lifecycle
 * events when registered as an observer. startAutoScroll posts autoScrollTask after firstDuration;
 * each run moves to the next item, wrapping to 0 at the last, and reposts itself after duration,
 * so a single pending task keeps the loop alive until stopAutoScroll removes it. Touch down stops
 * the loop, while up, cancel and outside restart it; pause, destroy and detaching stop it, and
 * resume starts it. Page changes use a FixedDurationScroller swapped in by reflection, and turning
 * scrollable off makes the touch handlers ignore swipes.
 */
package cn.quarolor.android.lib.publish.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * <pre>
 * 通过Handler实现自动轮播的ViewPager
 * <code/>
 */
public class AutoScrollViewPager
        extends ViewPager
        implements LifecycleObserver {
    private static final String TAG = AutoScrollViewPager.class.getSimpleName();

    private FixedDurationScroller scroller;
    /**
     * Delay in ms between automatic advances.
     */
    private int duration = 1000;
    /**
     * Delay in ms before the first advance after each start.
     */
    private int firstDuration = 1000;
    //滑动开关
    private boolean scrollable = true;

    //此刻页面index
    private int currentPage = 1;
    /**
     * Created in the constructor, so it runs tasks on the thread that built the view.
     */
    private Handler handler = new Handler();
    private final Runnable autoScrollTask = new Runnable() {
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            // 1.get current page
            currentPage = getCurrentItem();
            // 2.currentpage+1
            if (currentPage == adapter.getCount() - 1) {
                currentPage = 0;
            } else {
                ++currentPage;
            }
            // 3.setCurrentItem
            setCurrentItem(currentPage);
            // 4. post delay
            handler.postDelayed(autoScrollTask, duration);
        }
    };

    public AutoScrollViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    //ViewPager的滑动时间是系统内部自己设定的，我们通过反射，设置成自己的Scroller
    private void initScroller(Context context) {
        try {
            // Reflects on ViewPager's private scroller field; if this fails, the exception is
            // swallowed and the default scroller and its timing stay.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);  //取消访问检查，以便修改私有字段
            scroller = new FixedDurationScroller(context);
            scroller.setDuration(800);
            mScroller.set(this, scroller);                       //把ViewPager的mScroller替换成自定义的Scroller
        } catch (Exception e) {
        }
    }

    /**
     * <pre>
     * 按下时暂停自动轮播，抬起、取消或在外部时重新开始自动轮播
     * <code/>
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startAutoScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            default:
                break;
        }
        // The event still goes to the ViewPager, so swipes work while the loop is paused.
        return super.dispatchTouchEvent(ev);
    }

    public void removeAllCallbacks() {
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several loops.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, firstDuration);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    //*********************************** 与生命周期相关的处理逻辑 ***********************************

    /**
     * 销毁时结束自动轮播并清空消息
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        stopAutoScroll();
        removeAllCallbacks();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting page changes once the view leaves the window.
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (scrollable) {
                // Exceptions from the ViewPager's handling are logged and treated as not handled.
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 暂停时结束自动轮播
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        stopAutoScroll();
    }

    /**
     * 恢复时开始自动轮播
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        startAutoScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (scrollable) {
                return super.onTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //*********************************** 配置初始化数据 ***********************************

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFirstDuration(int firstDuration) {
        this.firstDuration = firstDuration;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
