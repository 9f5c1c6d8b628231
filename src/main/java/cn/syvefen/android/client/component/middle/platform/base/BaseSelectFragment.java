/*
 * Fragment base that loads its data once, on the first moment it is both visible and has its view.
 * It inflates a layout holding an EasyRecyclerView and starts the refresh spinner at once;
 * visibility is checked in onViewCreated and on every setUserVisibleHint call, and both paths go
 * through requestDataIfVisible, which calls requestData at most once per instance.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.mvp.IPresenter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.syvefen.android.client.component.middle.platform.R;

/**
 * 只有在fragment可见的时候才进行数据的请求
 *
 * @param <TP> 子类P层
 */
public abstract class BaseSelectFragment<TP extends IPresenter> extends BaseFragment<TP> {

    protected EasyRecyclerView recyclerView;
    /**
     * Set after the first requestData call and never cleared, e.g. a page shown, hidden and shown
     * again requests only once.
     */
    private boolean dataRequested;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_room_list_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setRefreshingColorResources(R.color.color_s_01);
        // The spinner is on before any request; nothing in this class turns it off.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean isVisible = getUserVisibleHint();
        requestDataIfVisible(isVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; the request then waits for onViewCreated.
        requestDataIfVisible(isVisibleToUser);
    }

    /**
     * 可见时只请求一次数据；vh为空说明初始化未完成，无法requestData
     */
    private void requestDataIfVisible(boolean shouldVisible) {
        if (shouldVisible && vh != null && !dataRequested) {
            requestData();
            dataRequested = true;
        }
    }

    protected void requestData() {

    }

}
