/*
 * Base activity implementing the MVP view interfaces on top of MartianActivity. onCreate builds
 * the presenter, then runs the subclass init inside a deferred bind-event window; the view methods
 * turn presenter requests into toasts, RingDialogTools alerts, a ProgressDialog and ResourceUtils
 * lookups. The loading dialog and a lazily created main-thread Handler are the state it owns, and
 * onDestroy clears the handler's pending callbacks and dismisses loading. Subclasses supply
 * createPresenter and init.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.syvefen.android.client.component.middle.platform.tools.RingDialogTools;
import cn.syvefen.lib.basic.mvp.IAlertView;
import cn.syvefen.lib.basic.mvp.IErrorView;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IMessageView;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.mvp.IView;
import cn.syvefen.lib.basic.mvp.MartianActivity;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.util2.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.ToastUtils;

public abstract class BasePlatformActivity<TP extends IPresenter> extends MartianActivity
        implements IView, ILoadingView, IMessageView, IErrorView, IAlertView {
    /**
     * Assigned from createPresenter in onCreate before init runs, so init can use it.
     */
    protected TP presenter;
    /**
     * Current loading dialog; null when none has been shown or after a dismissal.
     */
    protected ProgressDialog progressDialog;
    protected abstract TP createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        setSwipeBackEnable(true);
        // bindEvent runs once init() has set the content and filled the fields it uses.
        beginDeferBindEvent();
        init(savedInstanceState);
        endDeferBindEvent();
    }

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        super.create(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable and message posted through getHandler, so none runs
        // against a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Dispatches to any subclass override, e.g. the LoadingDialog version in BaseActivity.
        dismissLoading();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Exceptions while restoring saved view state are printed and swallowed, so the activity
        // continues with whatever state was restored before the failure.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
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
    public void showAlert(String title, String leftText, String rightText, AlertListener listener) {
        showAlert(title, leftText, rightText, true, listener);
    }

    @Override
    public void showAlert(String title, String leftText, String rightText, boolean isCanceledOnTouchOutside,
            AlertListener mAlertListener) {
        // This overload passes null as the dialog title and the caller's title text as the
        // content, with outside touch enabled.
        showAlert(null, title, leftText, rightText, true, isCanceledOnTouchOutside, mAlertListener,
                null);
    }

    @Override
    public void showAlert(String title, String content, String leftText, String rightText,
            boolean isOutsideTouchable, boolean isCanceledOnTouchOutside,
            AlertListener alertListener, DismissListener alertDismissListener) {
        // Adapts the view-layer AlertListener to the dialog's listener, passing its boolean
        // results through; a null listener gives a null dialog listener, and the dismiss callback
        // below follows the same null mapping.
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
        Context context = this;
        RingDialogTools.showDialogFull(context, title, content, leftText, rightText, isOutsideTouchable,
                isCanceledOnTouchOutside, dialogListener,
                alertDismissListener != null ? (() -> alertDismissListener.onDismiss()) : null);
    }

    @Override
    public Context getContext() {
        return this;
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
        // When a dialog is already showing the call returns, ignoring the new content and flags;
        // one that exists but is hidden is dismissed and replaced.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // 避免重复显示Dialog
                return;
            }
            dismissProgress();
        }

        // A new dialog on each show; the message is set only for non-empty text, and showDismiss
        // controls closing on an outside tap.
        progressDialog = new ProgressDialog(this);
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
     * Binds Rx subscriptions to this activity's lifecycle: AutoDispose disposes at the matching
     * end event, e.g. a subscription made in onCreate ends in onDestroy.
     */
    @Override
    public <C> AutoDisposeConverter<C> disposeConverter() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    private void dismissProgress() {
        // While the activity is finishing, the dialog is neither dismissed nor released, so
        // progressDialog keeps its reference.
        if (isFinishing()) return;
        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Lazy creation checked twice around this instance's monitor; the handler always posts to the
     * main looper, whichever thread asks for it.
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
     * Created on the first getHandler call; onDestroy clears its callbacks but does not reset it
     * to null.
     */
    private Handler mHandler;

}
