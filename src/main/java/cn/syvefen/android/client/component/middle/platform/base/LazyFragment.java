package cn.syvefen.android.client.component.middle.platform.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * A page fragment that loads its data late: {@link #lazyInitData()} runs once, the first time the
 * page is in front of the user when {@link #isLazyLoad()} is true (at once after its view is made
 * otherwise), and {@link #requestData()} runs once, the first time the page is visible with its
 * view made. Visibility is the user-visible hint (pager pages), hidden state (tab pages) and
 * resume. After the first time, the hint's changes go to {@link #onUserVisible()} and
 * {@link #onUserInvisible()} ({@link #onFirstUserInvisible()} for the first hide).
 */
public abstract class LazyFragment<TP extends IPresenter> extends BaseFragment<TP> {
    private boolean lazyInitDone;
    private boolean requested;
    private boolean firstVisibleDone;
    private boolean firstInvisibleDone;

    /** True when {@link #lazyInitData()} waits until the page is first seen. */
    protected boolean isLazyLoad() {
        return false;
    }

    /** The page's data loads in {@link #lazyInitData()}; pages may still load more here. */
    @Override
    protected void initData() {
    }

    /** Loads the page's data, once. */
    protected void lazyInitData() {
    }

    /** Requests the page's data, once, when it is first visible with its view. */
    protected void requestData() {
    }

    /** The page became visible again (after its first time). */
    public void onUserVisible() {
    }

    /** The page was hidden from the user for the first time. */
    public void onFirstUserInvisible() {
    }

    /** The page was hidden again. */
    public void onUserInvisible() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyLoad()) {
            runLazyInit();
        }
        loadIfVisible();
    }

    @Override
    public void onResume() {
        // MartianFragment calls onFirstUserVisible on the first resume that is visible.
        boolean visible = isPageVisible();
        super.onResume();
        if (visible) {
            firstVisibleDone = true;
        }
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadIfVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstVisibleDone) {
                // Before the first resume, MartianFragment's onResume makes the first call.
                if (isResumed()) {
                    firstVisibleDone = true;
                    onFirstUserVisible();
                }
            } else {
                onUserVisible();
            }
            loadIfVisible();
        } else if (firstVisibleDone) {
            if (!firstInvisibleDone) {
                firstInvisibleDone = true;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    private boolean isPageVisible() {
        return !isHidden() && getUserVisibleHint();
    }

    private void loadIfVisible() {
        if (!isResumed() || !isPageVisible() || getView() == null) {
            return;
        }
        runLazyInit();
        if (!requested && vh != null) {
            requested = true;
            requestData();
        }
    }

    private void runLazyInit() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            lazyInitData();
        }
    }
}
