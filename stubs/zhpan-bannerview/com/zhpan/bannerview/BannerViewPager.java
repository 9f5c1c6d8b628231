// Stand-in for com.github.zhpanvip:bannerviewpager's com.zhpan.bannerview.BannerViewPager (not served
// here): a ViewPager2 of banner pages that turns to the next page every few seconds while its
// lifecycle is resumed, with an optional page indicator and page clicks. Called members only.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements LifecycleEventObserver {

    /** A tap on a page. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final long DEFAULT_INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private BaseIndicatorView indicatorView;
    private OnPageClickListener pageClickListener;
    private boolean looping;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // From the last page this scrolls back across every page to page 0. The library's
                // pager loops by default and keeps moving forward to a first page repeated after
                // the last.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, DEFAULT_INTERVAL);
            } else {
                looping = false;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    indicatorView.onPageSelected(position);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener(pageClickListener);
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Stops the turning on pause and destroy of this lifecycle, turns again on resume. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
        }
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL. */
    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setPageTransformer(ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    /** Shows this indicator at the bottom centre of the banner, following the selected page. */
    public BannerViewPager<T> setIndicatorView(BaseIndicatorView indicator) {
        if (indicatorView != null) {
            removeView(indicatorView);
        }
        indicatorView = indicator;
        if (indicator != null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            addView(indicator, params);
            indicator.setPageSize(adapter == null ? 0 : adapter.getItemCount());
        }
        return this;
    }

    /** Builds the banner with no pages yet (refreshData fills it). */
    public void create() {
        create(new ArrayList<>());
    }

    /** Builds the banner on these pages and starts turning them. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        onPagesChanged();
    }

    /** Replaces the pages (an empty list stops the turning). */
    public void refreshData(List<T> data) {
        if (adapter == null) {
            return;
        }
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        onPagesChanged();
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startLoop() {
        if (!looping && adapter != null && adapter.getItemCount() > 1) {
            looping = true;
            handler.postDelayed(nextPage, DEFAULT_INTERVAL);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    private void onPagesChanged() {
        int count = adapter.getItemCount();
        if (indicatorView != null) {
            indicatorView.setPageSize(count);
            indicatorView.setCurrentPosition(Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0)));
        }
        stopLoop();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
