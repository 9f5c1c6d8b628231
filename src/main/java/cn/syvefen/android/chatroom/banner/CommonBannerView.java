/*
 * Wraps a ViewPager2 in a FrameLayout and drives it. setAdapter and setDatas feed pages through a
 * BaseBannerAdapter, and a main-thread Handler reposts loopTask every loopTime ms to move one page
 * on, wrapping from the last page to the first. The loop runs only while started is true (between
 * start and stop) and autoLoop is on. Detaching from the window removes the pending task and
 * attaching posts it again. A ViewPager2 callback forwards page events to the added
 * OnPageChangeListeners, and the banner click listener is kept here and handed to whichever
 * adapter is set.
 */
package cn.syvefen.android.chatroom.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter;
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener;
import cn.syvefen.android.chatroom.banner.listener.OnPageChangeListener;

/**
 * A paging banner on a ViewPager2: pages come from a BaseBannerAdapter, an auto loop moves to the
 * next page every loopTime ms (wrapping to the first), and page events go to the listeners added.
 */
public class CommonBannerView<T, BA extends BaseBannerAdapter<T>> extends FrameLayout {

    private final ViewPager2 viewPager;
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA adapter;
    private OnBannerListener<T> bannerListener;
    private boolean autoLoop = true;
    private long loopTime = 3000L;
    private boolean started;

    /**
     * The task reposts itself at the end, so one start gives a chain of runs, and removing it from
     * the handler ends the chain. Example: with 3 pages, on page 2, (2 + 1) % 3 moves to page 0.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!started || !autoLoop) {
                return;
            }
            int count = adapter == null ? 0 : adapter.getRealCount();
            // With zero or one page nothing moves, but the task still reposts, so pages added
            // later get looped without another start.
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, loopTime);
        }
    };

    public CommonBannerView(@NonNull Context context) {
        this(context, null);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Iterating a copy lets a listener add listeners during the callback without a
                // ConcurrentModificationException.
                for (OnPageChangeListener l : new ArrayList<>(pageListeners)) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : new ArrayList<>(pageListeners)) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : new ArrayList<>(pageListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BA getAdapter() {
        return adapter;
    }

    public void setAdapter(BA adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // The listener stored earlier is handed over here, so setOnBannerListener and
            // setAdapter can be called in either order.
            adapter.setOnBannerListener(bannerListener);
        }
        viewPager.setAdapter(adapter);
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL (0) or ORIENTATION_VERTICAL (1). */
    public int getOrientation() {
        return viewPager.getOrientation();
    }

    public void setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
    }

    public void setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
    }

    public boolean getAutoLoop() {
        return autoLoop;
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        // Turning autoLoop back on does not post the task; start must be called again.
        if (!autoLoop) {
            handler.removeCallbacks(loopTask);
        }
    }

    /** The adapter's items; empty without an adapter. */
    public List<T> getDatas() {
        return adapter == null ? new ArrayList<T>() : adapter.getDatas();
    }

    /** Hands the items to the adapter (set one first) and shows the first page. */
    public void setDatas(List<T> datas) {
        // Without an adapter the items are dropped.
        if (adapter == null) {
            return;
        }
        // The caller's list is copied, so later changes to it don't reach the adapter, and null
        // becomes an empty list.
        adapter.setDatas(datas == null ? new ArrayList<T>() : new ArrayList<>(datas));
        viewPager.setCurrentItem(0, false);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.bannerListener = listener;
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) {
            pageListeners.add(listener);
        }
    }

    /** Starts the auto loop (when autoLoop is on). */
    public void start() {
        // Removing the task first keeps a single task pending, so repeated start calls don't make
        // the loop run faster.
        handler.removeCallbacks(loopTask);
        started = true;
        if (autoLoop) {
            handler.postDelayed(loopTask, loopTime);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(loopTask);
    }

    /** Stops the loop and drops the listeners; the banner shows nothing more after this. */
    public void destroy() {
        stop();
        pageListeners.clear();
        bannerListener = null;
        // The adapter is cleared too, because setAdapter or setOnBannerListener handed it the same
        // listener.
        if (adapter != null) {
            adapter.setOnBannerListener(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending task is removed while detached, but started stays as it is so
        // onAttachedToWindow can resume the loop.
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop resumes only if start was called without a later stop, and the first step comes
        // a full loopTime after reattaching.
        if (started && autoLoop) {
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, loopTime);
        }
    }
}
