/*
 * Wraps the server calls for a user's backup list: setting or cancelling a target user through the
 * same `setBackupUserState2` endpoint, checking a password, and fetching the list into a static
 * cache. Cancelling chains into a fetch, so its callback receives the refreshed list rather than
 * the cancel response. It also opens an H5 help page and sends a reset-password SMS code before
 * routing to the code-validation page. Callers hear back only through `onNext`; no method here
 * passes an error to `callBackObject`.
 */
package cn.syvefen.android.component.chat.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.client.component.middle.platform.bean.SetBackup;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.utils.SharedPreferenceUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLog;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import app.concern.SuperStarRequests;
import app.util2.CollectionUtils2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;
import web.UrlBuilder;

public class BackupUserHelper {
    /**
     * Shared by all callers and replaced wholesale on each successful fetch. It starts empty and
     * is never set to null by this class.
     */
    public static List<BackupUser> backupUsers = new ArrayList<BackupUser>();

    /**
     * 设置备胎
     */
    public static void setBackupUser(String targetUserIdEcpt, CallBackObject callBackObject) {
        // Only the target id is set here, while `cancelBackupUser` sets only the cancel id on the
        // same body type; both go to the same endpoint.
        SetBackup body = new SetBackup();
        body.setTaregetUserIdEcpt(targetUserIdEcpt);
        ChatUserApi.INSTANCE
                .setBackupUserState2(body.getTargetUserIdEcpt(), body.getCancelTargetUserIdEcpt(),
                        new SimpleHttpCallback<Object>() {
                            @Override
                            public void onNext(Object o) {
                                callBackObject.callSuc(o);
                            }
                        });

    }

    public static void checkBackupUser(String password, CallBackObject callBackObject) {
        // The password is sent as its MD5 digest, not as the raw text.
        SuperStarRequests.validatePassword(Md5Utils.getMd5(password), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                callBackObject.callSuc(o);
            }
        });
    }

    /**
     * 删除备胎
     */
    public static void cancelBackupUser(String cancelTaregetUserIdEcpt,
                                        CallBackObject callBackObject) {
        SetBackup body = new SetBackup();
        body.setCancelTaregetUserIdEcpt(cancelTaregetUserIdEcpt);
        ChatUserApi.INSTANCE
                .setBackupUserState2(body.getTargetUserIdEcpt(), body.getCancelTargetUserIdEcpt(),
                        new SimpleHttpCallback<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // After a successful cancel the list is fetched again, so the
                                // static cache and the caller see the updated list; the callback
                                // receives that list, not the cancel result.
                                BackupUserHelper.fetchBackupUsers(callBackObject);
                            }
                        });
    }

    public static void fetchBackupUsers(CallBackObject callBackObject) {
        ChatUserApi.INSTANCE.getBackupList2(new SimpleHttpCallback<List<BackupUser>>() {
            @Override
            public void onNext(List<BackupUser> backupUsers1) {
                // A null or empty response resets the cache to a new empty list, so it never
                // becomes null. The callback still gets the raw response, which may be null.
                if (!CollectionUtils2.isEmpty(backupUsers1)) {
                    backupUsers = backupUsers1;
                } else {
                    backupUsers = new ArrayList<>();
                }
                callBackObject.callSuc(backupUsers1);
            }
        });
    }

    public static void openBackupH5() {
        SoulRouter.instance()
                .route("/H5/H5Activity")
                .withString("url", UrlBuilder.buildUrl(Const.H5URL.vipQaDetail, null))
                .withBoolean("isShare", false)
                .navigate();
    }

    public static void sendResetPasswordCode(Activity activity) {
        // Returns early when the activity is already destroyed, since the success path navigates
        // from it.
        if (GlideUtils.isContextDestroyed(activity)) {
            return;
        }
        // Area and phone come from stored preferences and default to "" when absent.
        String area = SharedPreferenceUtils.get("preArea", "");
        String phone = SharedPreferenceUtils.get("prePhone", "");

        // With no stored phone the user gets a toast and no request is made. An empty area is
        // still sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showText("手机号为空");
            return;
        }
        AccountApiHelper.sendSmsCode(area, phone,
                "RESET_PASSWORD",
                new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        // Failure is only logged, and no navigation happens.
                        super.onError(errorCode, message);
                        SLog.INSTANCE.d("login",
                                "发送验证码失败" + errorCode + message);
                    }

                    @Override
                    public void onNext(Object o) {
                        SLog.INSTANCE.d("login",
                                "发送验证码成功，进入验证码页面");

                        // The validation page gets the same phone, area and `RESET_PASSWORD` type
                        // that the code was requested with.
                        SoulRouter.instance().build("/login/codeValidActivity")
                                .withString("Phone", phone)
                                .withString("Area", area)
                                .withString("validCodeType",
                                        "RESET_PASSWORD")
                                .navigate(activity);
                    }
                }, "", "", "");
    }
}
