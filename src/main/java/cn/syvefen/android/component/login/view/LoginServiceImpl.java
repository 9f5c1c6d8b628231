/*
 * Implements ILoginService behind the router path "/service/login", mostly by forwarding to
 * helpers: listener registration goes to UserEventHub, and one-tap pre-fetch goes to
 * FastLoginHelper. Logout is the main flow. With no other stored accounts, it reports the current
 * token and clears local state at once. Otherwise it sends one server logout per account token,
 * waits for all of them with Observable.zip, and then runs the same cleanup on the main thread.
 * getInviteConfigModel refreshes the invite config held in InviteCodeUtil and falls back to a JSON
 * copy cached in SKV.
 */
package cn.syvefen.android.component.login.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.abtest.ABTestManager;

import rxutil.SimpleObserver;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import cn.syvefen.android.client.component.middle.platform.api.NetCallback;
import cn.syvefen.android.client.component.middle.platform.api.NetCallbackBionic;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper;
import cn.syvefen.android.component.login.LoginModule;
import cn.syvefen.android.component.login.account.api.IAccountApi;
import cn.syvefen.android.component.login.account.bean.CommonBean;
import cn.syvefen.android.component.login.account.bean.InviteCodeBean;
import cn.syvefen.android.component.login.util.FastLoginHelper;
import cn.syvefen.android.component.login.util.InviteCodeUtil;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.component.login.util.NetCallbackHelper;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.chat.push.BadgeManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tencent.mmkv.MMKV;
import user.events.UserEventHub;

import app.profile.LoginLogger;
import app.profile.UserSession;

import io.reactivex.schedulers.Schedulers;
import app.jsbridge.ModuleRegistry;

import audio.AudioServiceHolder;

import app.thumbnail.ObjectStore;

import app.chat.report.RelationReporter;

import app.im3.CollectionUtils;

@Router(path = "/service/login")
public class LoginServiceImpl implements ILoginService {
    /**
     * The class has no instance fields, so there is nothing to set up here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void preGetPhone() {
        SLogHolder.logger.d("fastlogin", "preGetPhone");
        // Pre-fetches the one-tap login number only when UserSession.getToken() is empty.
        if (TextUtils.isEmpty(UserSession.getToken())) {
            SLogHolder.logger.d("fastlogin", "isEmpty");
            FastLoginHelper.getInstance().preGetPhone();
        }
    }

    @Override
    public void launchCodeValidActivity(@NonNull AppCompatActivity activity, @NonNull String phone, @NonNull String areaCode, @NonNull String requestCode) {
        // Always passes the fixed type RESET_PASSWORD and empty strings for the last three
        // arguments.
        CodeValidActivity.launch(activity, phone, areaCode, "RESET_PASSWORD", "", "", "");
    }

    @Override
    public void isMeasureRequired(NetCallback callback) {
        // Both measure checks answer by rejecting the callback: the plain variant uses a new
        // NetCallbackHelper instance, and the Bionic variant uses a static call.
        new NetCallbackHelper().reject(callback);
    }

    @Override
    public void isMeasureRequiredBionic(@NonNull NetCallbackBionic callback) {
        NetCallbackHelper.rejectBionic(callback);
    }

    @Override
    public void initLoginModule() {
        ModuleRegistry.registerModule(new LoginModule());
    }

    @Override
    public void launchNewTask() {
        // Runs the full logout path, the same as calling logout() directly.
        logout();
    }

    @Override
    public void registerLoginListener(@NonNull Callback callback) {
        // Login listeners go to UserEventHub's primary list and switch-user listeners to its
        // secondary list. Logout listeners go to a separate list, which notifyLogout in
        // logoutAndClearData calls.
        UserEventHub.INSTANCE.addCallback(callback);
    }

    @Override
    public void unRegisterLoginListener(@NonNull Callback callback) {
        UserEventHub.INSTANCE.removeCallback(callback);
    }

    @Override
    public void registerSwitchUserListener(@NonNull Callback callback) {
        UserEventHub.INSTANCE.addSecondaryCallback(callback);
    }

    @Override
    public void unRegisterSwitchListener(@NonNull Callback callback) {
        UserEventHub.INSTANCE.removeSecondaryCallback(callback);
    }

    @Override
    public void registerLogoutListener(@NonNull LogoutListener logoutListener) {
        UserEventHub.INSTANCE.addLogoutListener(logoutListener);
    }

    @Override
    public void unRegisterLogoutListener(@NonNull LogoutListener logoutListener) {
        UserEventHub.INSTANCE.removeLogoutListener(logoutListener);
    }

    public static void subUserLogin(boolean checkUser, boolean needFastLogin) {
        // Opens the sub-user login route, passing both flags as boolean extras.
        SoulRouter.instance().build("/account/subUserLogin")
                .withBoolean("checkUser", checkUser)
                .withBoolean("needFastLogin", needFastLogin)
                .navigate();
    }

    static void onLogoutFinished() {
        // Reached only from the zip observer in logout, which runs on the main thread.
        logoutAndClearData();
    }

    private static void logoutUser(String token, ObservableEmitter<Boolean> emitter) throws Exception {
        // The request runs on the io scheduler. Success and error both emit true and never
        // complete, so a failed server logout still counts as answered and does not hold up local
        // cleanup.
        ApiConstants.ACCOUNT.createService(IAccountApi.class).logout(token)
                .subscribeOn(Schedulers.io()).subscribe(new HttpSubscriber<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                emitter.onNext(true);
            }

            @Override
            public void error(int code, String message) {
                emitter.onNext(true);
            }
        });
    }

    private static Boolean zipResult(Object[] objects) throws Exception {
        // Ignores each request's value and always yields true, so the zipped output only signals
        // that every request has answered.
        return true;
    }

    private static void clearPendingCallbacks() {
        // Sets the badge's unread count to zero; it is called 50 ms after logoutAndClearData posts
        // it.
        BadgeManager.getInstance().setUnreadCount(0);
    }

    /**
     * Clears local login state after logout. exitUserId is saved before UserSession.logout(), so
     * UserSession.getCurrentUserIdEcpt() is still read before logout() runs.
     */
    private static void logoutAndClearData() {
        LoginLogger.log("LoginServiceImpl_logoutAndClearData", true);
        // Badge updates are switched off first, before the unread count is reset later.
        BadgeManager.enabled = false;
        ChatService chatService = SoulRouter.instance().service(ChatService.class);
        // The chat service may be absent, in which case this step is skipped.
        if (chatService != null) {
            chatService.setChatUtilsReqedStatus(false);
        }
        GuideHelper.tipCount = 0;
        IAudioService audioService = AudioServiceHolder.getService();
        // Closes audio only when a service exists and is running.
        if (audioService != null && audioService.isRunning())
            audioService.close(Reason.SUBJECTIVE);
        LevitateWindow.dismissAll(LevitateWindow.getFirstInstance(), LevitateWindow.getSecondInstance());
        MMKV.defaultMMKV().putString("exitUserId", UserSession.getCurrentUserIdEcpt());
        UserSession.logout();
        // Runs after UserSession.logout(), so the A/B test sync happens with the session already
        // cleared.
        ABTestManager.syncAll();
        RelationReporter.clearMessageCache();

        // new Handler() binds to the calling thread's Looper, so this method must run on a Looper
        // thread. The reset fires 50 ms later, after listeners are notified and ObjectStore is
        // cleared.
        new Handler().postDelayed(() -> clearPendingCallbacks(), 50);
        UserEventHub.INSTANCE.notifyLogout();
        ObjectStore.getShared().clear();
    }

    /**
     * 退出登录
     */
    public static void logout() {
        LoginLogger.log("LoginServiceImpl_logout", true);
        // With no other accounts, the current token is only reported and local state cleared
        // synchronously; this branch sends no server logout request.
        if (AccountDb.getOtherUsers().size() == 0) {
            List<String> tokens = new ArrayList<>();
            tokens.add(UserSession.getToken());
            RelationReporter.reportUserDeleted(true, tokens);
            logoutAndClearData();
        } else {
            List<String> tokens = new ArrayList<>();
            tokens.add(UserSession.getToken());
            List<String> encryptUserIds = new ArrayList<>();
            // Walks the other accounts from last to first, keeping only those that still have a
            // stored token, and collects their decrypted ids. For example, with three other
            // accounts where the middle one has no token, two ids are collected.
            for (int i = AccountDb.getOtherUsers().size() - 1; i >= 0; i--) {
                String userIdEcpt = ((Mine) AccountDb.getOtherUsers().get(i)).userIdEcpt;
                String token = UserSession.getTokenForUser(userIdEcpt);
                if (!TextUtils.isEmpty(token)) {
                    encryptUserIds.add(UserSession.decryptUserId(userIdEcpt));
                }
            }
            if (!CollectionUtils.isEmpty(tokens) || !CollectionUtils.isEmpty(encryptUserIds)) {
                RelationReporter.reportMainAndViceDeleted(tokens, encryptUserIds);
            }
            // Encrypted ids of the other accounts come first, then the current token. Each id is
            // mapped back to a token with the same c then q lookup; the current token is used as is.
            List<String> ids = new ArrayList<>();
            ids.addAll(encryptUserIds);
            List<Observable<Boolean>> observableList = new ArrayList<>();
            // The token is looked up before Observable.create, so each lambda captures its own
            // value. Observable.create is lazy, so each request is sent only when zip subscribes.
            for (String id : ids) {
                String token = UserSession.getTokenForUser(UserSession.encryptUserId(id));
                observableList.add(Observable.create(emitter -> {
                    logoutUser(token, emitter);
                }));
            }
            for (String currentToken : tokens) {
                observableList.add(Observable.create(emitter -> {
                    logoutUser(currentToken, emitter);
                }));
            }
            // zip emits after every source has emitted once. observeOn moves the observer to the
            // main thread, which the Handler in logoutAndClearData relies on.
            Observable.zip(observableList, LoginServiceImpl::zipResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            onLogoutFinished();
                        }

                        @Override
                        public void onComplete() {
                            onLogoutFinished();
                        }
                    });
        }
    }

    @Override
    public void cancelLoginWarner() {
        // Cancels pending warnings for the four login methods: password, code, WeChat and one-tap.
        SWarner.cancel(LoginWarn.PASSWORD_LOGIN.getCode());
        SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
        SWarner.cancel(LoginWarn.WECHAT_LOGIN.getCode());
        SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
    }

    @Override
    public void getInviteConfigModel() {
        // A fresh config is kept in memory and cached as JSON. A null response or an error falls
        // back to the cached JSON read from SKV.multi(), and nothing changes if that cache is
        // empty.
        ApiConstants.WEST_WORLD.subscribeWithNetworkCheck(ApiConstants.WEST_WORLD.createService(IAccountApi.class).getInviteConfigModel(), new SimpleHttpCallback<InviteCodeBean>() {
            @Override
            public void onNext(InviteCodeBean inviteCodeBean) {
                if (inviteCodeBean != null) {
                    InviteCodeUtil.inviteCodeBean = inviteCodeBean;
                    SKV.multi().putString("inviteCodeBean", GsonTool.entityToJson(inviteCodeBean));
                } else {
                    String str = SKV.multi().getString("inviteCodeBean", "");
                    if (!TextUtils.isEmpty(str)) {
                        InviteCodeUtil.inviteCodeBean = GsonTool.jsonToEntity(str, InviteCodeBean.class);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Calls the base handler first, then restores the config from the cached JSON.
                super.onError(code, error);
                String str = SKV.multi().getString("inviteCodeBean", "");
                if (!TextUtils.isEmpty(str)) {
                    InviteCodeUtil.inviteCodeBean = GsonTool.jsonToEntity(str, InviteCodeBean.class);
                }
            }
        }, false);
    }
}
