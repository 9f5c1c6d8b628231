/*
 * Adds page transition rules, EventBus registration and a shared loading dialog to the platform
 * activity base. On creation it reads a closePageAnimation intent extra and an optional
 * AnimationSwitch class annotation to pick the enter animation, and finish applies the same rules
 * to the exit animation. EventBus registration in create is paired with unregistration in
 * onDestroy, both gated by enableEventBus. Its loading methods replace the base ProgressDialog
 * with the LoadingDialog singleton, posted to the main thread.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.lib.common.annotation.AnimationSwitch;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.executors.LightExecutor;

import com.syvefen.android.client.component.middle.platform.R;

import org.greenrobot.eventbus.Subscribe;

import app.eventbus.EventBusHelper;
import app.model3.BaseBean;

/**
 * @param <TP> 子类P层
 */
public abstract class BaseActivity<TP extends IPresenter> extends BasePlatformActivity<TP> {

    static {
        // Runs once when the class loads, before any subclass instance exists, so vector drawables
        // referenced from resources can be inflated through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Read from the intent in create; when true both the opening and closing transitions are
     * switched off.
     */
    protected boolean closePageAnimation = false;

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        super.create(savedInstanceState);
        AnimationSwitch animationSwitch = this.getClass().getAnnotation(AnimationSwitch.class);
        closePageAnimation = getIntent().getBooleanExtra("closePageAnimation", false);
        // Decision: the extra set to true means no animation at all; otherwise slide in from the
        // right, unless the class carries AnimationSwitch with enable() false, in which case the
        // default transition is left untouched.
        if (!closePageAnimation) {
            if (animationSwitch != null) {
                if (animationSwitch.enable()) {
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no);
                }
            } else {
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no);
            }
        } else {
            overridePendingTransition(0, 0);
        }
        // A subclass overriding enableEventBus must return the same value here and in onDestroy,
        // or registration and unregistration fall out of step.
        if (enableEventBus()) {
            EventBusHelper.register(this);
        }
        setSwipeBackEnable(true);
        DeviceUtils.loadDeviceInfoAsync();
    }

    /**
     * EventBus接收方法
     */
    @Subscribe
    public void handleEvent(BaseBean data) {

    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        showLoading(message, true, true);
    }

    @Override
    public void showLoading(String message, boolean cancelable, boolean isCanceledOnTouchOutside) {
        // Posted to the main thread so worker threads can call it; this overrides the base
        // ProgressDialog version, so the base onDestroy's dismissLoading call reaches
        // dismissLoading below.
        LightExecutor.runBodyOnMain(() -> {
            LoadingDialog.getInstance().setCancelable(cancelable);
            LoadingDialog.getInstance().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            LoadingDialog.getInstance().showMessage(message);
            return null;
        });
    }

    public void dismissLoading() {
        LightExecutor.runBodyOnMain(() -> {
            LoadingDialog.getInstance().dismiss();
            return null;
        });
    }

    public boolean loadingIsShowing() {
        return LoadingDialog.getInstance().isShowing2();
    }

    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Rounds dp times screen density, e.g. 16 dp at density 2.75 gives 44 px.
     */
    protected int dpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().density));
    }

    @Override
    public void finish() {
        // The exit transition is set after super.finish() so it applies to this finish, following
        // the same rules as create.
        super.finish();
        AnimationSwitch animationSwitch = this.getClass().getAnnotation(AnimationSwitch.class);
        if (!closePageAnimation) {
            if (animationSwitch != null) {
                if (animationSwitch.enable()) {
                    overridePendingTransition(0, R.anim.slide_out_to_right);
                }
            } else {
                overridePendingTransition(0, R.anim.slide_out_to_right);
            }
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (enableEventBus()) {
            EventBusHelper.unregister(this);
        }
    }
}
