/*
 * Tracks which RecyclerView items enter and leave view and reports how long each stayed visible.
 * The scroll listener added in the constructor keeps the first and last visible positions. When an
 * edge position changes, the view previously recorded at that edge is passed to trackViewExposure,
 * and a view that comes into view at an edge gets a fresh show-time tag and an immediate exposure
 * callback. trackViewExposure reads the view's item tag, a Post or an AdResponse, subtracts the
 * show-time tag from now, and passes the duration to the matching callback. The same listener
 * resumes Glide requests on scroll state changes.
 */
package cn.syvefen.android.square.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.ad.api.bean.AdResponse;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 打点
 *
 */
public class RecycleAutoUtils {
    /**
     * Both edge positions start at -1, so the first onScrolled always counts as a change.
     */
    public int firstPosition = -1;
    public int childCount = 0;
    public int itemCount = 0;
    public int lastPosition = -1;
    public boolean exposeEnabled;

    private boolean trackOnScroll = false;
    private boolean reportOnBind = false;
    private boolean reportOnInit = true;
    private RecyclerView recyclerView;
    /**
     * Holds the views at every position from firstPosition to lastPosition and is rebuilt whenever
     * either edge changes. findViewByPosition can return null, so entries may be null.
     */
    private List<View> visibleViews = new ArrayList<>();
    /**
     * The view recorded at each edge; its duration is reported when that edge moves.
     */
    private View lastItemView;
    private View firstItemView;
    private Callback postCallback;
    private AdCallback adCallback;

    /**
     * When false, scroll state changes leave Glide untouched.
     */
    private boolean resumeEnabled = true;

    private ImmediateCallback exposeCallback;

    public RecycleAutoUtils(RecyclerView recyclerView, boolean trackOnScroll, boolean reportOnInit) {
        this.recyclerView = recyclerView;
        this.trackOnScroll = trackOnScroll;
        this.reportOnInit = reportOnInit;
        initScrollListener();
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Returns before calling Glide when the context is missing or its Activity is
                // destroyed, because Glide.with throws on a destroyed Activity.
                if(!resumeEnabled) {
                    return;
                }
                Context context = RecycleAutoUtils.this.recyclerView.getContext();
                if (context == null) {
                    return;
                }
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }

                // Every scroll state resumes Glide requests for the list's context.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(context).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            Glide.with(context).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(context).resumeRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager, and the cast throws with any other layout
                // manager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int startIndex = layoutManager.findFirstVisibleItemPosition();
                int endIndex = layoutManager.findLastVisibleItemPosition();
                childCount = recyclerView.getLayoutManager().getChildCount();
                itemCount = recyclerView.getLayoutManager().getItemCount();

                //向下滑
                if (dy > 0) {
                    if (startIndex != firstPosition) {
                        if (firstItemView != null) {
                            trackViewExposure(firstItemView);
                        }
                        firstItemView = RecycleAutoUtils.this.recyclerView.getLayoutManager().getChildAt(0);
                    }

                    if (endIndex != lastPosition) {
                        lastItemView = RecycleAutoUtils.this.recyclerView.getLayoutManager().findViewByPosition(endIndex);
                        if (lastItemView != null) {
                            lastItemView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                        if (exposeCallback != null && lastItemView != null) {
                            exposeCallback.onExposure(lastItemView.getTag(R.id.key_item_post));
                        }
                    }
                } else {
                    //向上滑
                    if (endIndex != lastPosition) {
                        if (lastItemView != null) {
                            trackViewExposure(lastItemView);
                        }

                        lastItemView = RecycleAutoUtils.this.recyclerView.getLayoutManager().findViewByPosition(endIndex);
                    }
                    if (startIndex != firstPosition) {
                        firstItemView = RecycleAutoUtils.this.recyclerView.getLayoutManager().getChildAt(0);
                        if (firstItemView != null) {
                            firstItemView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                        if (exposeCallback != null && firstItemView != null) {
                            exposeCallback.onExposure(firstItemView.getTag(R.id.key_item_post));
                        }
                    }
                }

                //当前左右值变化重新计算
                if (startIndex != firstPosition || endIndex != lastPosition) {
                    firstPosition = startIndex;
                    lastPosition = endIndex;
                    visibleViews.clear();
                    for (int i = startIndex; i <= endIndex; i++) {
                        visibleViews.add(RecycleAutoUtils.this.recyclerView.getLayoutManager().findViewByPosition(i));
                    }

                }
            }
        });
    }

    /**
     * The duration is now minus the show-time tag. A missing or non-long tag leaves the tag at 0,
     * so the reported time equals the current epoch milliseconds. With a tag of 1000 and a current
     * time of 4500, the duration is 3500 ms.
     */
    private void trackViewExposure(View view) {
        Object object;
        if (view == null) return;
        object = view.getTag(R.id.key_item_post);
        long tag = 0;
        try {
            tag = (long) view.getTag(R.id.key_post_show_time);
        } catch (Exception ignored) {
        }
        long playTime = System.currentTimeMillis() - tag;
        if (object instanceof Post) {
            if (postCallback != null) {
                postCallback.trackPostItemView((Post) object, playTime);
            }
        } else if (object instanceof AdResponse) {
            if (adCallback != null) {
                adCallback.trackAdItemView((AdResponse) object, playTime);
            }
        }
    }

    /**
     * Restarts the show time of every known visible view and reports each one to exposeCallback,
     * skipping null entries.
     */
    public void exposeVisibleItems() {
        for (int i = 0; i < visibleViews.size(); i++) {
            View visibleView = visibleViews.get(i);
            if(null!=visibleView){
                visibleView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                if (exposeCallback != null) {
                    exposeCallback.onExposure(visibleView.getTag(R.id.key_item_post));
                }
            }
        }
    }

    public void setCallback(Callback callback) {
        this.postCallback = callback;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void setExposeCallback(ImmediateCallback exposeCallback) {
        this.exposeCallback = exposeCallback;
    }

    /**
     * Reports durations for all known visible views without resetting their show time.
     * trackViewExposure ignores null entries.
     */
    public void reportAllVisible() {
        for (int i = 0; i < visibleViews.size(); i++) {
            trackViewExposure(visibleViews.get(i));
        }
    }

    public interface Callback {
        void trackPostItemView(Post post, long time);
    }

    public interface AdCallback {
        void trackAdItemView(AdResponse ad, long time);
    }

    /**
     * Receives the view's key_item_post tag as it is, which may be any type or null.
     */
    public interface ImmediateCallback {
        void onExposure(Object item);
    }
}
