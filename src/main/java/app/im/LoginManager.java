/*
 * Drives login and reports its progress to registered listeners. login posts onDoing, reads user
 * id, device id and token from ImSdkBridge, and either sends an AuthPacket or fails locally with
 * code 1. The result comes back through onLoginSuccess, which queues the first single-chat sync
 * and posts onSuccess, or through onLoginFailed, which posts onError and disconnects a second
 * later. Both paths update the connected flag and loginState.
 */
package app.im;

import android.text.TextUtils;

import cn.syvefen.imlib.handler.AckHandler;
import cn.syvefen.imlib.listener.LoginListener;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgFin;
import com.quarolor.im.protos.SyncCommand;

import java.util.ArrayList;
import java.util.List;

import app.im2.ImConnectionManager;

import app.im.packet.AuthPacket;

import app.imcore.ImConfig;

import im.protocol.command.SyncCommandWrapper;

import app.im3.PrefsUtils;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;

/**
 * 登陆管理器
 */
public class LoginManager {
    /**
     * Listeners are kept in insertion order with no duplicate check, so adding one twice makes it
     * fire twice; null entries are accepted and skipped when notifying.
     */
    private final List<LoginListener> listeners = new ArrayList<>();
    /**
     * Starts true and turns false only in onLoginFailed, until onLoginSuccess sets it back.
     */
    private boolean connected = true;
    /**
     * Zero after login starts or succeeds, otherwise the last failure code passed to
     * onLoginFailed.
     */
    private int loginState = 0;

    private LoginManager() {
    }

    /**
     * 获取登陆管理器实例
     */
    public static LoginManager getInstance() {
        return LoginManagerHolder.instance;
    }

    private static void scheduleDisconnect() {
        MsgTypeNames.logDebug("\u767b\u5f55\u5931\u8d25\uff0c\u7b49\u5f851s\u540e\u7684\u65ad\u5f00\u8fde\u63a5");
        ImConnectionManager.getInstance().disconnect();
    }

    private void notifyError(int code, String errorMsg) {
        for (LoginListener listener : listeners) {
            if (listener != null) {
                listener.onError(code, errorMsg);
            }
        }
    }

    private void notifySuccess() {
        for (LoginListener listener : listeners) {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }


    private void notifyDoing() {
        for (LoginListener listener : listeners) {
            if (listener != null) {
                listener.onDoing();
            }
        }
    }

    /**
     * 增加登陆结果监听
     *
     * @param listener {@link LoginListener}
     */
    public void addListener(LoginListener listener) {
        listeners.add(listener);
    }

    /**
     * 当前的登陆状态
     *
     * @return true：正在登陆；false：非登陆状态
     */
    public boolean isLoggingIn() {
        // 101-104 为登录进行中的状态码
        return loginState == 101 ||
                loginState == 102 ||
                loginState == 103 ||
                loginState == 104;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 开始登陆
     */
    public void login() {
        notifyLoginStart();
        String id = ImSdkBridge.getUserId();
        String deviceId = ImSdkBridge.getDeviceId();
        String token = ImSdkBridge.getToken();

        // Only an empty user id or token fails here; an empty device id is still sent. The local
        // failure takes the same delayed-disconnect path as a server-reported one.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            ImConfig.token = token;
            loginState = 0;
            ImConnectionManager.getInstance().sendPacket(new AuthPacket(id, deviceId, token));
        } else {
            onLoginFailed(1, "\u672c\u5730\u6821\u9a8c\uff0c\u53c2\u6570\u9519\u8bef");
            MsgTypeNames.logDebug("\u767b\u5f55\u5931\u8d25\uff0c\u672c\u5730\u53c2\u6570\u9519\u8bef");
        }
    }

    public void onLoginFailed(int code, String errorMsg) {
        connected = false;
        loginState = code;
        // The disconnect waits 1000 ms while the error callback is posted at once, so listeners
        // are told of the failure before the connection is closed.
        ThreadHelper.postMainDelayed(new SafeRunnable(() -> {
            //登录失败，1s后 断开链接
            scheduleDisconnect();
        }), 1000);

        ThreadHelper.postMain(new SafeRunnable(() -> {
            notifyError(code, errorMsg);
        }));
    }

    public void onLoginSuccess() {
        connected = true;
        loginState = 0;
        //登陆成功
        ImConnectionManager.getInstance().enqueuePacket(
                new SyncCommandWrapper(
                        PrefsUtils.getAckMsgId(),
                        PrefsUtils.getAckTimestamp(),
                        CommandMessage.Type.FIRST_SYNC,
                        SyncCommand.Type.SINGLECHAT
                ));
        // The sync request resumes from the ack message id and timestamp kept in preferences, and
        // single-chat status is marked in progress before listeners hear of success.
        AckHandler.setSingleChatStatus(MsgFin.Status.DOING);

        ThreadHelper.postMain(new SafeRunnable(() -> {
            notifySuccess();
        }));
    }

    public void notifyLoginStart() {
        ThreadHelper.postMain(new SafeRunnable(() -> {
            notifyDoing();
        }));
    }

    private static class LoginManagerHolder {
        static LoginManager instance = new LoginManager();
    }
}
