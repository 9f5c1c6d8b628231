/*
 * Fragment counterpart of the platform activity base: it implements the same MVP view interfaces
 * on MartianFragment, creating the presenter in onCreate and detaching it in onDestroy. Alerts and
 * the ProgressDialog are built on the inherited activity field and silently skipped while it is
 * null. It also records each saved-state bundle for crash collection and owns a lazily created
 * main-thread Handler whose pending callbacks are removed on destroy. Unlike the activity base,
 * onDestroy does not dismiss the loading dialog.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.syvefen.android.client.component.middle.platform.tools.RingDialogTools;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.lib.basic.mvp.IAlertView;
import cn.syvefen.lib.basic.mvp.IErrorView;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IMessageView;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.mvp.IView;
import cn.syvefen.lib.basic.mvp.MartianFragment;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.util2.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.ToastUtils;

public abstract class BasePlatformFragment<TP extends IPresenter> extends MartianFragment
        implements IView, ILoadingView, IMessageView, IErrorView, IAlertView {

    protected TP presenter;
    protected ProgressDialog progressDialog;
    protected abstract TP createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate precedes view creation, so the presenter exists before any view code
        // runs.
        presenter = createPresenter();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has filled outState, then stores the fragment class name with the
        // bundle's toString text in CrashInfoCollectUtil.
        String fName = this.getClass().getName();
        String content = outState.toString();
        CrashInfoCollectUtil.addSingleInfo(fName, content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check covers a createPresenter that returned null; the view is detached
            // before pending handler work is cleared.
            presenter.detachView();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showText(message);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showText(errorMsg);
    }

    @Override
    public void showAlert(String title, String leftText, String rightText, AlertListener OnAlertListener) {
        showAlert(title, leftText, rightText, true, OnAlertListener);
    }

    @Override
    public void showAlert(String title, String leftText, String rightText, boolean isCanceledOnTouchOutside,
            AlertListener mAlertListener) {
        // As in the activity base, the caller's title text lands in the content slot with a null
        // title.
        showAlert(null, title, leftText, rightText, true, isCanceledOnTouchOutside, mAlertListener,
                null);
    }

    @Override
    public void showAlert(String title, String content, String leftText, String rightText,
            boolean isOutsideTouchable, boolean isCanceledOnTouchOutside,
            AlertListener alertListener, DismissListener alertDismissListener) {
        // Without a host activity there is no context for the dialog, so the alert is dropped
        // without notice.
        if (activity == null) {
            return;
        }
        RingDialogTools.DialogListener dialogListener = null;
        if (alertListener != null) {
            dialogListener = new RingDialogTools.DialogListener() {
                @Override
                public boolean onLeftBtnClick() {
                    return alertListener.onLeftBtnClick();
                }

                @Override
                public boolean onRightBtnClick() {
                    return alertListener.onRightBtnClick();
                }
            };
        }
        RingDialogTools.showDialogFull(activity, title, content, leftText, rightText,
                isOutsideTouchable, isCanceledOnTouchOutside, dialogListener,
                alertDismissListener != null ? (() -> alertDismissListener.onDismiss()) : null);
    }

    @Override
    public String getResourceStr(@StringRes int id) {
        return ResourceUtils.getString(id);
    }

    @Override
    public String[] getStringArray(@ArrayRes int id) {
        return ResourceUtils.getStringArray(id);
    }

    @Override
    public String getResourceStr(@StringRes int resId, Object... formatArgs) {
        return ResourceUtils.getFormattedString(resId, formatArgs);
    }

    @Override
    public int getDimens(@DimenRes int res) {
        return ResourceUtils.getDimenPixelSize(res);
    }

    @Override
    public int getResourceColor(@ColorRes int res) {
        return ResourceUtils.getColor(res);
    }

    @Override
    public Drawable getResourceDrawable(@DrawableRes int res) {
        return ResourceUtils.getDrawable(res);
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String content) {
        showLoading(content, true, true);
    }

    @Override
    public void showLoading(String content, boolean cancelable, boolean showDismiss) {
        // Skipped while the fragment has no activity to host the dialog.
        if (activity == null) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // 避免重复显示Dialog
                return;
            }
            // A hidden dialog is dismissed and nulled here, so a new one is built below; a visible
            // one already made the call a no-op.
            dismissProgress();
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        if (!CollectionUtils.isTextEmpty(content)) {
            progressDialog.setMessage(content);
        }
        progressDialog.setCancelable(cancelable);// 返回键是否影响
        progressDialog.setCanceledOnTouchOutside(showDismiss);// 点击外部是否关闭
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            dismissProgress();
        }
    }

    @Override
    public boolean loadingIsShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Scope comes from the fragment's own lifecycle, not its view lifecycle, e.g. a subscription
     * made in onViewCreated lasts until onDestroy, past onDestroyView.
     */
    @Override
    public <C> AutoDisposeConverter<C> disposeConverter() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    private void dismissProgress() {
        // Unlike the activity version, this dismisses even while the host is finishing.
        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Lazy creation checked twice around this fragment's monitor, always bound to the main looper.
     */
    @Override
    public Handler getHandler() {
        if (mHandler == null) {
            synchronized (this) {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mHandler;
    }

    /**
     * Created on the first getHandler call; onDestroy clears its pending callbacks.
     */
    private Handler mHandler;


}
