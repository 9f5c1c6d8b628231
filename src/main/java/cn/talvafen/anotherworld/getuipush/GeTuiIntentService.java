/*
 * Receives callbacks from the push SDK's intent service. The device token and the client ID are
 * each broadcast under the action "GET_TOKEN", with the extra "token" or "cid" respectively.
 * Pass-through payloads are decoded to a string and handed to the listener held by PushManager.
 * Notification arrivals are logged and recorded for analytics, and the remaining callbacks do
 * nothing.
 */
package cn.talvafen.anotherworld.getuipush;

import android.content.Context;
import android.content.Intent;

import cn.syvefen.android.utils.AppLogger;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.analytics3.PushAnalyticsLogger;
import app.dns.PushManager;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onReceiveDeviceToken(Context context, String s) {
        // Drops the first three characters, for example "abcXYZ" becomes "XYZ"; a string shorter
        // than three characters throws StringIndexOutOfBoundsException.
        s = s.substring(3);
        // Shares its action with the client ID broadcast, so receivers tell the two apart by the
        // extra key.
        Intent intent = new Intent("GET_TOKEN");
        intent.putExtra("token", s);
        sendBroadcast(intent);
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        Intent intent = new Intent("GET_TOKEN");
        intent.putExtra("cid", s);
        sendBroadcast(intent);
    }

    /**
     * 可以接受透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // A message with no ID or no payload is dropped silently.
        if (gtTransmitMessage == null) return;
        String messageId = gtTransmitMessage.getMessageId();
        if (messageId == null) return;
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload == null) return;
        AppLogger.info("个推 收到透传，msgId=" + messageId);
        // With no listener registered, the payload is discarded after logging.
        if (PushManager.getInstance().getTransMsgListener() != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            PushManager.getInstance().getTransMsgListener().onReceiveTransMsg(data);
        }
    }


    /**
     * 个推接收通知
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        if (gtNotificationMessage == null) return;
        String messageId = gtNotificationMessage.getMessageId();
        if (messageId == null) return;
        AppLogger.info("个推 收到推送，msgId=" + messageId);
        PushAnalyticsLogger.logPushArrive(messageId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        AppLogger.debug("个推 点击");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }
}
