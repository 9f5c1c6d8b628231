package cn.syvefen.android.square.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * requestData runs at most once per instance. It runs the first time the fragment is both visible
 * and has vh set. Either callback may arrive first, so both check.
 */
public abstract class LazyFragment<TP extends IPresenter> extends BaseFragment<TP> {
    private boolean loaded;
    private boolean firstVisible = true;
    private boolean firstInvisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDataIfVisible(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible(isVisibleToUser);
        // The first change each way gets its own callback; later ones go to onUserVisible and
        // onUserInvisible.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (firstInvisible) {
                firstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /** The fragment became visible to the user for the first time. */
    public void onFirstUserVisible() {
    }

    /** The fragment became visible again. */
    public void onUserVisible() {
    }

    /** The fragment was hidden from the user for the first time. */
    public void onFirstUserInvisible() {
    }

    /** The fragment was hidden again. */
    public void onUserInvisible() {
    }

    private void loadDataIfVisible(boolean visible) {
        // loaded is never cleared, so recreating the view does not request again.
        if (visible && vh != null && !loaded) {
            requestData();
            loaded = true;
        }
    }

    /**
     * 执行懒加载数据
     */
    protected void requestData() {
    }
}
