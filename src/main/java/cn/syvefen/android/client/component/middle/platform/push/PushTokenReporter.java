/*
 * Collects push tokens from PushManager, keeps the latest vendor token and the latest Getui token
 * in static fields, and reports each one through PushReporter with the current login state. init
 * gives PushManager an AB getter backed by TypedValueReader and a token listener. Each non-empty
 * token that arrives is stored by type and reported at once. reportAllTokens resends whatever
 * tokens are stored. applyNotifySetting maps a setting code to three MessagePrefs flags.
 */
package cn.syvefen.android.client.component.middle.platform.push;

import android.content.Context;
import android.os.Build;

import app.abtest.TypedValueReader;

import app.dns.PushManager;

import app.http.HttpCallback;

import app.profile.UserSession;

import cn.syvefen.android.callback.PushABGetter;
import cn.syvefen.android.callback.PushInitListener;
import cn.syvefen.android.client.component.middle.platform.base.PushReporter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.utils.AppLogger;

import app.prefs.MessagePrefs;

import java.util.HashMap;
import java.util.Map;

public class PushTokenReporter {

    /**
     * 厂商push token值
     */
    public static String companyPushToken;
    /**
     * 个推token值
     */
    public static String getuiPushToken;


    /**
     * The listener and the getter are built once as static fields, so init passes the same
     * instances on every call.
     */
    private static final PushInitListener tokenListener = (token, type) -> onTokenReceived(token, type);
    private static final PushABGetter abGetter = key -> parseAbValue(key);

    private static void onTokenReceived(String token, int type) {
        if (StringUtils.isEmpty(token)) return;
        boolean isLogin = UserSession.isLoggedIn();
        // A type above zero is treated as a vendor channel; zero or below is Getui. For example,
        // type 3 stores companyPushToken, but the channel name that is reported comes from
        // PushManager.pushType, not from this type.
        if (type > 0) {
            companyPushToken = token;
            reportCompanyToken(isLogin);
        } else {
            getuiPushToken = token;
            reportGetuiToken(isLogin);
        }
    }

    private static String parseAbValue(String key) {
        return TypedValueReader.getValue(key, String.class);
    }

    /**
     * 三方push  厂商,eg:Vivo
     * key为push类型；value为厂商名称
     */
    public static Map<Integer, String> pushChannelNames = new HashMap<>();

    static {
        // Key 0 maps to the device brand and the other keys to fixed channel names. A pushType
        // with no entry yields a null name in the report.
        pushChannelNames.put(0, Build.BRAND);
        pushChannelNames.put(1, "Oppo");
        pushChannelNames.put(2, "vivo_push");
        pushChannelNames.put(3, "huawei_push");
        pushChannelNames.put(4, "xiaomi_push");
        pushChannelNames.put(5, "honor_push");
        pushChannelNames.put(6, "flyme_push");
    }

    /**
     * One shared callback for both reports. It only logs the result, so a failed report is not
     * retried here.
     */
    private static final HttpCallback<Object> reportCallback = new HttpCallback<Object>() {
        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            AppLogger.log("push token 上报失败，" + "msg=" + msg);
        }

        @Override
        public void onNext(Object data) {
            AppLogger.log("push token 上报成功");
        }
    };

    /**
     * The AB getter is set before init3, so PushManager already has it when init3 runs.
     */
    public static void init(Context context, boolean isLogin) {
        PushManager.getInstance().setAbGetter(abGetter);
        PushManager.getInstance().init3(context, tokenListener, isLogin);
    }

    /**
     * 上报厂商token
     */
    public static void reportCompanyToken(boolean isLogin) {
        // Nothing is sent unless the token is non-empty and PushManager.pushType is above zero.
        // The token stays stored, so a later reportAllTokens can still send it.
        if (!StringUtils.isEmpty(companyPushToken) && PushManager.pushType > 0) {
            AppLogger.log("上报token type: " + pushChannelNames.get(PushManager.pushType) + "===" + companyPushToken);
            PushReporter.reportToken(companyPushToken, "company", pushChannelNames.get(PushManager.pushType), isLogin ? 1 : 0, reportCallback);
        }
    }

    /**
     * 上报个推token
     */
    public static void reportGetuiToken(boolean isLogin) {
        if (!StringUtils.isEmpty(getuiPushToken)) {
            AppLogger.log("上报token type: " + "个推" + ":" + getuiPushToken);
            // The Getui report also carries a channel name looked up by PushManager.pushType; when
            // pushType is 0 that name is Build.BRAND. Login state is sent as 1 or 0.
            PushReporter.reportToken(getuiPushToken, "getui", pushChannelNames.get(PushManager.pushType), isLogin ? 1 : 0, reportCallback);
        }
    }

    /**
     * 上报所有push——token
     *
     * @param isLogin
     */
    public static void reportAllTokens(boolean isLogin) {
        reportCompanyToken(isLogin);
        reportGetuiToken(isLogin);
    }


    /**
     * Example: setting 2 writes BELL_AND_CHAT 0, CHAT_ONLY 1 and ALL_RECEIVE 1. Any value other
     * than 1, 2 or 3 writes nothing.
     */
    public static void applyNotifySetting(int notifySetting) {
        switch (notifySetting) {
            case 1:
                MessagePrefs.saveNotifyOpen("BELL_AND_CHAT", 1);
                MessagePrefs.saveNotifyOpen("CHAT_ONLY", 1);
                MessagePrefs.saveNotifyOpen("ALL_RECEIVE", 0);
                break;
            case 2:
                MessagePrefs.saveNotifyOpen("BELL_AND_CHAT", 0);
                MessagePrefs.saveNotifyOpen("CHAT_ONLY", 1);
                MessagePrefs.saveNotifyOpen("ALL_RECEIVE", 1);
                break;
            case 3:
                MessagePrefs.saveNotifyOpen("BELL_AND_CHAT", 1);
                MessagePrefs.saveNotifyOpen("CHAT_ONLY", 0);
                MessagePrefs.saveNotifyOpen("ALL_RECEIVE", 1);
                break;
            default:
                break;
        }
    }


}
