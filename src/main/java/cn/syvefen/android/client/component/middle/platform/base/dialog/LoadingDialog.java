/*
 * A process-wide singleton that shows a loading dialog over an activity and later dismisses it.
 * The dialog shows either a text message or a caller-supplied Lottie animation. Each show call
 * builds a fresh LoadingDialogWindow bound to an activity and tracks it through a weak reference.
 * It applies the cancel flags and fullScreen value current at that moment. Showing and dismissing
 * are run on the main thread; calls from other threads are logged as client errors but still
 * proceed. A single listener, also held weakly, receives the dismiss event of the windows these
 * methods create.
 */
package cn.syvefen.android.client.component.middle.platform.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.insight.log.core.SLogHolder;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import app.util2.DisplayUtils;

/**
 * @Description : 加载框
 */
@Deprecated
public class LoadingDialog {
    /**
     * Both cancel flags default to true and are copied into a window only when it is created, so
     * changing them does not affect a dialog already on screen.
     */
    private boolean cancelOnTouchOutside = true;
    private boolean cancelable = true;
    /**
     * Holds only the most recently created window; the weak reference lets it be collected once
     * nothing else keeps it alive.
     */
    private WeakReference<LoadingDialogWindow> dialogRef;
    /**
     * Weak, so a listener with no other strong reference can be collected and then silently never
     * called.
     */
    private WeakReference<OnDismiss> dismissListenerRef;
    /**
     * Read while a window is built: it picks the LoadingView style, clears dimming and sizes the
     * window in configureWindow.
     */
    public boolean fullScreen;

    /**
     * The holder class is initialised on first call, so the single instance is created lazily and
     * once.
     */
    public static LoadingDialog getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * UI线程 dismiss 加载框
     */
    public void dismiss() {
        // Off-main-thread calls are only reported; dismissal still goes ahead below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            SLogHolder.logger.writeClientError(100709001, "LoadingDialog dismiss on wrong thread " + Thread.currentThread().getName());
        }
        // The actual dismissal is run on the main thread through LightExecutor.
        LightExecutor.runBodyOnMain(this::dismissDialog);
    }

    /**
     * Dismisses only the tracked window and only while it is showing, with its activity still
     * alive and neither finishing nor destroyed; the Unit return type lets it serve as the
     * executor body.
     */
    private Unit dismissDialog() {
        if (dialogRef == null) {
            return null;
        }
        final LoadingDialogWindow dialogWindow = dialogRef.get();
        if (dialogWindow != null && dialogWindow.isShowing()) {
            // A null activityRef means the window was already dismissed through this path, so
            // nothing more is done and dialogRef is left as is.
            if (dialogWindow.activityRef != null) {
                try {
                    if (dialogWindow.activityRef.get() != null) {
                        // For a finishing or destroyed activity the method returns early, leaving
                        // dialogRef set.
                        if (dialogWindow.activityRef.get().isFinishing() || dialogWindow.activityRef.get().isDestroyed()) {
                            return null;
                        }
                        dialogWindow.dismiss();
                        // Drops the activity reference so the window no longer points at it.
                        dialogWindow.activityRef.clear();
                        dialogWindow.activityRef = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SLogHolder.logger.e("SoulDialog_Dismiss", "LoadingDialog dismiss exception " + e.getMessage());
                }
                // Cleared even when dismiss threw or the activity had already been collected, so
                // isShowing2 reports false afterwards.
                dialogRef = null;
            }
        }
        return null;
    }

    /**
     * check加载框显示状态
     */
    public boolean isShowing2() {
        // True only while the latest window is still reachable and showing; earlier windows are
        // not considered.
        return dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing();
    }

    /**
     * 设置是否可点击取消
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 设置加载框关闭监听
     */
    public void setOnDismissListener(OnDismiss listener) {
        dismissListenerRef = new WeakReference<>(listener);
    }

    /**
     * 设置是否可以点击外部取消加载框
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    /**
     * 显示加载进度框
     */
    public void show() {
        // An empty message is ignored by setMsg, so the default animation stays.
        showMessage("");
    }

    /**
     * UI线程 显示进度条
     */
    public void show(Activity activity) {
        showWithMessage(activity, "");
    }

    public void showWithMessage(Activity activity, String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            SLogHolder.logger.writeClientError(100709001, "LoadingDialog show on wrong thread " + Thread.currentThread().getName());
        }
        // A missing, finishing or destroyed activity makes the call a silent no-op.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The activity's class must appear in the app's activity stack; the check is by class, not
        // instance.
        if (!MartianApp.getInstance().isActivityInStack(activity.getClass())) {
            return;
        }
        final LoadingDialogWindow dialogWindow = new LoadingDialogWindow(activity);
        // Any earlier window is not dismissed here; it simply stops being tracked.
        dialogRef = new WeakReference<>(dialogWindow);
        dialogWindow.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialogWindow.setCancelable(cancelable);
        if (fullScreen) {
            // In full-screen mode the area behind the dialog is not dimmed.
            dialogWindow.getWindow().setDimAmount(0f);
        }
        // runOnUiThread runs the block at once when already on the main thread, otherwise posts
        // it.
        activity.runOnUiThread(() -> showWindowWithMessage(dialogWindow, msg));
        dialogWindow.setOnDismissListener(this::dispatchDismiss);
    }

    /**
     * The message is set on the already built LoadingView before show, and a BadTokenException
     * from an invalid activity window is caught and only printed.
     */
    private static void showWindowWithMessage(LoadingDialogWindow dialogWindow, String msg
    ) {
        dialogWindow.setMsg(msg);
        try {
            dialogWindow.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String msg) {
        // The current activity may be null; showWithMessage then returns without showing.
        Activity activity = MartianApp.getInstance().getCurrentActivity();
        showWithMessage(activity, msg);
    }

    /**
     * Accepts a String asset name, a File or an Integer raw id, per LoadingView.setLottie; other
     * values keep the default animation. The activity comes from AppListenerHelper, no stack check
     * is made, and dimming is always cleared.
     */
    public void showLottie(@Nullable Object lottie) {
        Activity activity = AppListenerHelper.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final LoadingDialogWindow dialogWindow = new LoadingDialogWindow(activity);
        dialogRef = new WeakReference<>(dialogWindow);
        dialogWindow.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialogWindow.setCancelable(cancelable);
        dialogWindow.getWindow().setDimAmount(0f);
        activity.runOnUiThread(() -> showWithLottie(dialogWindow, lottie));
        dialogWindow.setOnDismissListener(this::dispatchLottieDismiss);
    }

    private static void showWithLottie(
            LoadingDialogWindow dialogWindow, Object lottie) {
        dialogWindow.setLottie(lottie);
        try {
            dialogWindow.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the dismiss to the registered listener if it is still reachable.
     */
    private void dispatchDismiss(DialogInterface dialog) {
        if (dismissListenerRef != null) {
            OnDismiss listener = dismissListenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    private void dispatchLottieDismiss(DialogInterface dialog) {
        if (dismissListenerRef != null) {
            OnDismiss listener = dismissListenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    public interface OnDismiss {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * An inner class, so it reads the singleton's fullScreen flag and dialogRef directly.
     */
    class LoadingDialogWindow extends Dialog {
        private LoadingView loadingView;

        WeakReference<Activity> activityRef;

        LoadingDialogWindow(@NonNull Context context) {
            super(context);
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            activityRef = new WeakReference<>((Activity) context);
            initLoadingView();
        }

        private void initLoadingView() {
            // fullScreen is read now, so the view style is fixed when the window is created.
            loadingView = new LoadingView(getContext(), fullScreen);
        }

        private void configureWindow() {
            // Must run before setContentView, which is why onCreate calls configureWindow first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (LoadingDialog.this.fullScreen) {
                // Sizes the tracked window to full screen width by the activity's content height,
                // with full opacity.
                LoadingDialogWindow loadingDialogWindow = dialogRef.get();
                WindowManager.LayoutParams params = loadingDialogWindow.getWindow().getAttributes();
                params.alpha = 1.0f;
                params.height = DisplayUtils.getContentHeight(activityRef.get());
                params.width = DisplayUtils.getScreenWidth();
            }
            // Colour 0 is fully transparent, so only the loading view is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        public void setLottie(Object lottie) {
            loadingView.setLottie(lottie);
        }

        public void setMsg(String msg) {
            // A null or empty message leaves the view and its animation untouched.
            if (StringUtils.isEmpty(msg)) {
                return;
            }
            loadingView.setMsg(msg);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            configureWindow();
            setContentView(loadingView);
        }

    }

    private static class InstanceHolder {
        static LoadingDialog instance = new LoadingDialog();
    }
}
