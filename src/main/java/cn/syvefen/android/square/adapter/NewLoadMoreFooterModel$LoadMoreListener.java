/*
 * One no-argument callback, onLoadMore, invoked by whoever holds the listener.
 */
package cn.syvefen.android.square.adapter;

public interface NewLoadMoreFooterModel$LoadMoreListener {
    void onLoadMore();
}
