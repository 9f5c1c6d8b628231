/*
 * Checks with the server whether a function is allowed for the current user and, when it is not,
 * shows a blocking dialog over the given activity. checkStatus picks the chat-limit endpoint for
 * code 100003, sending targetUserId, and the generic function-status endpoint for any other code.
 * Each response is stored in funcSwitch, passed to showDialog when autoShowDialog is set, then
 * forwarded to the caller's listener. The dialog's confirm and dismiss handlers then open an H5
 * page, finish the activity or press back. For chat checks the object also observes the activity
 * lifecycle, so coming back from the H5 page reloads the status.
 */
package cn.syvefen.android.square.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.profile.UserSession;

import common.dialog.ForbidDialog;

import cn.syvefen.android.client.component.middle.platform.bean.FuncSwitch;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.cynevel.android.component.SoulRouter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import web.UrlBuilder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FuncSwitchNet implements LifecycleObserver {
    private int funcCode;
    private Activity activity;
    private FuncSwitch funcSwitch;
    private ForbidDialog dialog;
    /**
     * Must be set before checkStatus for code 100003, because it is sent as the chat-check target
     * and is also copied onto the dialog each time it is shown.
     */
    public String targetUserId;
    private boolean backPressEnabled = true;
    private boolean autoShowDialog = true;
    /**
     * Set when confirm opened the H5 page; it stops the dismiss handler from finishing the
     * activity and makes onResume reload the status once.
     */
    private boolean navigatedToH5 = false;

    public FuncSwitchNet(int functionCode, Activity activity) {
        this.funcCode = functionCode;
        this.activity = activity;
    }

    private void pressBack() {
        if (activity != null && !activity.isDestroyed()) {
            activity.onBackPressed();
        }
    }

    /**
     * Generic path: the response is cached before showDialog runs, so the dialog reads the new
     * value, and the caller's listener is called only after that.
     */
    private void loadFuncStatus(SimpleHttpCallback<FuncSwitch> listener) {
        fetchFuncStatus(funcCode, new SimpleHttpCallback<FuncSwitch>() {

            @Override
            public void onNext(FuncSwitch funcSwitch) {
                FuncSwitchNet.this.funcSwitch = funcSwitch;
                if (autoShowDialog) {
                    showDialog();
                }
                if (listener != null) {
                    listener.onNext(funcSwitch);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                if (listener != null) {
                    listener.onError(code, errorMessage);
                }
            }
        });
    }

    private void finishActivity() {
        if (activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * While the session is a placeholder this returns without sending a request and without
     * calling the listener, so callers get no onNext and no onError.
     */
    public static void fetchChatStatus(String userId, SimpleHttpCallback<FuncSwitch> listener) {
        if (UserSession.isPlaceholder()) return;
        ApiConstants.CHAT.subscribeWithNetworkCheck(
                ApiConstants.CHAT.createService(IBaseApi.class).getFuncChatStatues(userId), listener, false);
    }

    public static void fetchFuncStatus(int funcCode, SimpleHttpCallback<FuncSwitch> listener) {
        if (UserSession.isPlaceholder()) return;
        ApiConstants.APIA.subscribeWithNetworkCheck(
                ApiConstants.APIA.createService(IBaseApi.class).getFuncStatues(funcCode), listener, false);
    }


    /**
     * Cancels the dialog and logs the click with the server button text, or the default label when
     * there is none. A URL then opens the H5 page; without one, a non-cancelable chat block
     * finishes the activity, and any other case presses back only if that is enabled.
     */
    private void onConfirmClick(View v) {
        dialog.cancel();
        Map<String, Object> map = new HashMap<>();
        map.put("button_content", (funcSwitch == null || TextUtils.isEmpty(funcSwitch.buttonText)) ? "我知道了" : funcSwitch.buttonText);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_RestrictConfirm", map);
        if (!TextUtils.isEmpty(funcSwitch.url)) {
            SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(funcSwitch.url, null)).withBoolean("isShare", false).navigate();
            navigatedToH5 = true;
        } else {
            if (funcCode == 100003 && !funcSwitch.cancelAble) {
                finishActivity();
            } else if (backPressEnabled) {
                pressBack();
            }
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // Finishes the activity only for a non-cancelable chat block that did not lead to the H5
        // page, and then only when the dismiss comes from a null or non-ForbidDialog source or
        // from a ForbidDialog with dismissConfirmed set.
        if (funcCode == 100003 && !funcSwitch.cancelAble && !navigatedToH5) {
            if (dialog != null && dialog instanceof ForbidDialog && !((ForbidDialog) dialog).dismissConfirmed) {
                return;
            }
            finishActivity();
        }
    }

    private void registerLifecycle() {
        // Only an AppCompatActivity exposes a Lifecycle here; with any other Activity the
        // ON_RESUME and ON_DESTROY handlers are not delivered.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(this);
        }
    }

    public void loadStatus() {
        checkStatus(null);
    }

    public void checkStatus(SimpleHttpCallback<FuncSwitch> listener) {
        // -1 is treated as uninitialised; the constructor stores whatever code it is given without
        // checking it.
        if (funcCode == -1) {
            throw new RuntimeException("FuncSwitchNet not init");
        }
        if (funcCode == 100003) {
            checkChatStatus(targetUserId, listener);
        } else {
            loadFuncStatus(listener);
        }
    }

    public void checkChatStatus(String userId, SimpleHttpCallback<FuncSwitch> listener) {
        fetchChatStatus(userId, new SimpleHttpCallback<FuncSwitch>() {

            @Override
            public void onNext(FuncSwitch funcSwitch) {
                FuncSwitchNet.this.funcSwitch = funcSwitch;
                if (autoShowDialog) {
                    FuncSwitchNet.this.showDialog();
                    // Only the chat path registers the observer, so on the generic path onResume
                    // is not delivered and returning from the H5 page reloads nothing.
                    registerLifecycle();
                }
                if (listener != null) {
                    listener.onNext(funcSwitch);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                if (listener != null) {
                    listener.onError(code, errorMessage);
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removes the observer so the destroyed activity's lifecycle no longer holds a reference
        // to this object.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The flag is cleared before reloading so one return from the H5 page triggers one reload;
        // with autoShowDialog set, the reload shows or dismisses the dialog by the new status.
        if (navigatedToH5) {
            navigatedToH5 = false;
            loadStatus();
        }
    }

    public FuncSwitchNet setBackPressEnabled(boolean backPressEnabled) {
        this.backPressEnabled = backPressEnabled;
        return this;
    }

    public void setAutoShowDialog(boolean autoShowDialog) {
        this.autoShowDialog = autoShowDialog;
    }

    /**
     * Returns false only when the blocking dialog is shown. With no cached status it starts a
     * load, unless the activity is finishing, and still returns true after dismissing any open
     * dialog.
     */
    public boolean showDialog() {
        if (funcSwitch == null) {
            //没数据自动加载 再次确认activity状态
            if (activity.isFinishing()) {
                return true;
            }
            // The load is asynchronous, so this returns before the result arrives; with
            // autoShowDialog set the response calls showDialog again with the new data.
            loadStatus();
        } else if (!funcSwitch.status) {
            // The dialog is built once, from the first blocked status; later calls reuse it and
            // only refresh the target user, both listeners and the unban countdown.
            if (dialog == null) {
                dialog = new ForbidDialog(activity, funcSwitch);
            }
            dialog.targetUserId = targetUserId;
            dialog.setConfirmListener(this::onConfirmClick);
            dialog.setOnDismissListener(this::onDialogDismiss);
            dialog.showCountdown(funcSwitch.unbanTime);
            return false;
        }
        // 当前处于允许状态时,dimiss dialog
        if (dialog != null) {
            dialog.dismiss();
        }
        return true;
    }

    /**
     * Retrofit endpoints for this class; both status checks return a FuncSwitch wrapped in
     * HttpResult.
     */
    interface IBaseApi {

        @GET("chat/limit/friendly/check")
        Observable<HttpResult<FuncSwitch>> getFuncChatStatues(@Query("targetUserIdEcpt") String targetUserIdEcpt);

        @GET("auth/function/status")
        Observable<HttpResult<FuncSwitch>> getFuncStatues(@Query("functionCode") int functionCode);

        /**
         * 设置禁用功能
         */
        @POST("auth/function/create")
        @FormUrlEncoded
        Observable<HttpResult<Object>> forbidFunc(@Field("functionCode") int functionCode, @Field("reason") String reason);
    }
}
