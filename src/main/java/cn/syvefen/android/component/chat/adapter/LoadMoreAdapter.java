/*
 * Base for RecyclerArrayAdapter lists: it adds a load-more footer that calls the given listener,
 * and a no-more footer that subclasses can swap by overriding initNoMore.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 默认加载更多Adapter
 */
@Deprecated
public abstract class LoadMoreAdapter<T> extends RecyclerArrayAdapter<T> {

    public LoadMoreAdapter(Context c, OnLoadMoreListener l) {
        super(c);
        initNoMore();
        setMore(R.layout.judy_item_loadmore, l);
    }

    /**
     * Runs from the constructor before subclass field initializers have run, so an override must
     * not read subclass fields.
     */
    protected void initNoMore() {
        setNoMore(R.layout.judy_item_nomore);
    }


}
