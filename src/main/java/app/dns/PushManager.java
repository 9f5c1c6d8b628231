/*
 * Sets up device push for the app: init3 stores the enabled flag, registers a broadcast receiver
 * for tokens, runs the SDK initializer and probes the device maker to pick a channel code in the
 * static pushType. Tokens come back through two routes: the GET_TOKEN broadcast, and, for pushType
 * 5, a HonorPushHelper callback. Both routes hand the token and a channel code to the stored
 * PushInitListener. requestHeytapPermission and setMiUserAccount read pushType, so they only act
 * once init3 has set it.
 */
package app.dns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import cn.syvefen.android.callback.PushABGetter;
import cn.syvefen.android.callback.PushInitListener;
import cn.syvefen.android.callback.TransMsgReceiveListener;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.utils.AppLogger;
import cn.syvefen.android.utils.OSUtils;

import cn.cynevel.insight.log.core.SLogHolder;

import com.getui.gs.sdk.GsManager;
import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.dim.DimManager;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;

import honor.HonorPushHelper;
import pushsdk.PushSdkInitializer;

public class PushManager {
    /**
     * Static and shared by every caller; only init3 writes it, and only when push is enabled, so
     * it stays 0 until then.
     */
    public static int pushType; // 0-个推, 1-OPPO, 2-VIVO, 4-小米, 5-荣耀, 3-华为 ,6.华为个推
    private TransMsgReceiveListener transMsgListener;
    private PushABGetter abGetter;

    // 是否启用push
    public boolean enabled;

    /**
     * Set by init3 and cleared by clearListener; each token callback checks it for null and drops
     * the token when it is unset.
     */
    private PushInitListener initListener;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return InstanceHolder.instance;
    }

    private void initHonorPush(Context ctx) {
        HonorPushHelper.getInstance().init(ctx,true);
        // The token arrives asynchronously; on success it is passed on with pushType, which init3
        // has already set to 5 before calling this method.
        HonorPushHelper.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String token) {
                AppLogger.log("收到荣耀 token");
                AppLogger.logDetail("收到荣耀 token: " + token + ", pushType=" + pushType);
                if (initListener != null) {
                    initListener.onInitComplete(token, pushType);
                }
            }

            @Override
            public void onFailure(int resultCode, String errorString) {
                // Failure is only logged and sent as an analytics event carrying the code and
                // message; the listener is not told, so no token is delivered for this channel.
                AppLogger.log("荣耀 token error = " + resultCode + " ：" + errorString);
                HashMap<String, Object> map = new HashMap<>();
                map.put("errorCode", resultCode);
                map.put("errorMsg", errorString);
                RingAnalyticsV2.getInstance().onEvent("pef", "hornorpush_init_failed", map);
            }
        });
    }

    // 注册接收厂商token和个推cid的广播
    private void registerTokenReceiver(Context context) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseBundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                String token = "";
                try {
                    token = bundle.getString("token");
                } catch (NullPointerException e) {
                    SLogHolder.logger.e("PushManager", e.toString());
                    e.printStackTrace();
                }
                String cid = "";
                if (!TextUtils.isEmpty(token)) {
                    // Channel 5 is excluded because its token already arrives through
                    // initHonorPush; channel 0 is served by the cid branch below.
                    if (initListener != null && pushType != 0 && pushType != 5) {//非个推非荣耀，才是厂商token
                        AppLogger.log("收到厂商token");
                        AppLogger.logDetail("收到厂商token: " + token + ", pushType=" + pushType);
                        initListener.onInitComplete(token, pushType);
                    }
                }

                try {
                    cid = bundle.getString("cid");
                } catch (NullPointerException e) {
                    SLogHolder.logger.e("PushManager", e.toString());
                    e.printStackTrace();
                }
                // The cid is read independently of the token, so a broadcast carrying both
                // triggers two onInitComplete calls, and the cid is always reported with code 0.
                if (!TextUtils.isEmpty(cid)) {
                    if (initListener != null) {
                        AppLogger.log("收到个推token");
                        AppLogger.logDetail("收到个推token: " + cid + ", pushType=" + pushType);
                        // 个推token，pushType为0
                        initListener.onInitComplete(cid, 0);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GET_TOKEN");
        // From API 33 the receiver is registered as not exported; on older releases, senders must
        // instead hold a permission named after the package.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public void clearListener() {
        initListener = null;
    }

    public String getClientId(Context context) {
        return GsManager.getInstance().getGtcid(context);
    }

    public TransMsgReceiveListener getTransMsgListener() {
        return transMsgListener;
    }

    /**
     * With enabled false only the flag is stored, and pushType and the listener stay as they were.
     * The listener and receiver are installed before PushSdkInitializer.init runs.
     */
    public void init3(Context context, PushInitListener listener, boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            AppLogger.log("push init");
            GtcProvider.setContext(context);
            DimManager.getInstance().setAppListAndDeviceIdsCallable(true, false);
            initListener = listener;
            registerTokenReceiver(context);
            PushSdkInitializer.init(context);
            // The checks run in this order and the first match wins; for example, a device where
            // both isHonor and isHuawei hold gets 5.
            if (OSUtils.isOppo(context)) {
                pushType = 1;
            } else if (OSUtils.isVivo(context)) {
                pushType = 2;
            } else if (OSUtils.isHonor(context)) {
                pushType = 5;
                // 初始化荣耀
                initHonorPush(context);
            } else if (OSUtils.isHuawei()) {
                pushType = 3;
            } else if (OSUtils.isXiaomi()) {
                pushType = 4;
            } else if ("a".equals(abGetter.getAB("211503")) && OSUtils.supportsHuaweiGetui()) {
                pushType = 6;
            } else {
                pushType = 0;
            }
        }
    }

    public void initGetui(Context context) {
        GsManager.getInstance().init(context);
    }

    // 仅OPPO推送时申请通知权限
    public void requestHeytapPermission() {
        if (pushType == 1) {
            HeytapPushManager.requestNotificationPermission();
        }
    }

    public void setAbGetter(PushABGetter abGetter) {
        this.abGetter = abGetter;
    }

    public void setMiUserAccount(Context context, String userAccount) {
        // Applies only when init3 chose code 4; otherwise the account is ignored without any
        // error.
        if (pushType == 4) {
            MiPushClient.setUserAccount(context, userAccount, null);
        }
    }

    public void setTransMsgListener(TransMsgReceiveListener transMsgListener) {
        this.transMsgListener = transMsgListener;
    }

    /**
     * Loaded on the first getInstance call, so the JVM creates the instance lazily and only once.
     */
    private static class InstanceHolder {
        static PushManager instance = new PushManager();
    }
}
