/*
 * Fragment base that swaps the platform ProgressDialog loading indicator for the LoadingDialog
 * singleton. Unlike BaseActivity it calls the singleton directly without posting, so these methods
 * must be called on the main thread.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * @param <TP> 子类P层
 */
public abstract class BaseFragment<TP extends IPresenter> extends BasePlatformFragment<TP> {

    @Override
    public void showLoading(String message) {
        showLoading(message, true, true);
    }

    @Override
    public void showLoading(String message, boolean cancelable, boolean isCanceledOnTouchOutside) {
        LoadingDialog.getInstance().setCancelable(cancelable);
        LoadingDialog.getInstance().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        LoadingDialog.getInstance().showMessage(message);
    }

    @Override
    public void showLoading() {
        // Passes an empty message rather than the null the platform base uses.
        showLoading("");
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    public boolean isShowing() {
        return LoadingDialog.getInstance().isShowing2();
    }

    @Override
    public boolean loadingIsShowing() {
        return isShowing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listener is set on the shared singleton, so it stays attached for later shows, including
     * ones started from other screens.
     */
    public void setOnDismiss(LoadingDialog.OnDismiss onCancel) {
        LoadingDialog.getInstance().setOnDismissListener(onCancel);
    }

}
