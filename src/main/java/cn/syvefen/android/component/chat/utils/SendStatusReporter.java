/*
 * Reports the outcomes of outgoing IM messages to analytics and to the debug log.
 * registerSendStatusListener adds one cached listener to the IM manager, and each status callback
 * runs onSendStatus. onSendStatus picks events by status code, a config switch and an A/B typed
 * value, then hands each chosen event to trackMessageEvent. That method keeps only messages whose
 * msgType is 1, builds a field map, sends it under the "pef" category and echoes it through
 * logMessageStatus.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import app.abtest.TypedValueReader;
import chat.game.GameSessionManager;
import cn.mate.android.config.SConfiger;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.cynevel.insight.log.core.SLogHolder;

import java.util.HashMap;
import java.util.Map;

public class SendStatusReporter {
    private static String closeSendStatusKey = "key_close_send_chat_status";
    private static String featureCode = "211473";
    private static SendStatusListener sendStatusListener;

    /**
     * The listener is created once and cached, so repeated calls pass the same instance to
     * addSendStatusListener.
     */
    public static void registerSendStatusListener() {
        if (sendStatusListener == null) {
            sendStatusListener = SendStatusReporter::onSendStatus;
        }
        IMManager.getInstance().addSendStatusListener(sendStatusListener);
    }

    private static void onSendStatus(ImMessage imMessage, int sendStatus, String errorMsg) {
        // For status 5 with no error text, the message's "errorMsg" ext value is used instead.
        if (sendStatus == 5 && TextUtils.isEmpty(errorMsg)) {
            errorMsg = (String) imMessage.getExt("errorMsg");
        }
        if (sendStatus == 5 && TextUtils.isEmpty(errorMsg)) {
            errorMsg = (String) imMessage.getExt("errorMsg");
        }
        // This failure event depends only on the config switch being off, not on the typed value
        // below. A failing send can therefore be tracked under both failure event names.
        if (!SConfiger.getBoolean(closeSendStatusKey, false) && sendStatus == 5) {
            trackMessageEvent("chat_send_msg_fail", imMessage, errorMsg);
        }
        // Everything after this point runs only when the typed value read for featureCode equals
        // 'a'.
        if (TypedValueReader.getValue(featureCode, char.class) != 'a') {
            return;
        }
        // msgType stays -1 when there is no chat message, so such messages pass the 22/23 filter.
        int msgType = -1;
        if (imMessage != null && imMessage.getChatMessage() != null) {
            msgType = imMessage.getChatMessage().getMsgType();
        }
        if (msgType == 22 || msgType == 23) {
            return;
        }
        // Example: status 5, switch off, typed value 'a' and chat msgType 1 give two events,
        // chat_send_msg_fail and then chat_send_message_fail. Status 4 gives only
        // chat_send_message_success.
        if (sendStatus == 4) {
            trackMessageEvent("chat_send_message_success", imMessage, errorMsg);
        } else if (sendStatus == 5) {
            trackMessageEvent("chat_send_message_fail", imMessage, errorMsg);
        }
    }

    /**
     * Builds "key=value" pairs joined by commas, in HashMap iteration order. The empty-map branch
     * comes first, so substring always has one trailing comma to drop. For {type=1, to=x} the line
     * ends "====type=1,to=x", or the same pairs in reverse order.
     */
    private static void logMessageStatus(String event, HashMap<String, Object> map) {
        if (map == null || map.isEmpty()) {
            SLogHolder.logger.d(GameSessionManager.getLogTag(), "logMessageStatus: " + event);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : map.keySet()) {
            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(map.get(key));
            stringBuilder.append(",");
        }
        SLogHolder.logger.d(GameSessionManager.getLogTag(), "logMessageStatus: " + event + "====" + stringBuilder.substring(0, stringBuilder.length() - 1));
    }

    private static void trackMessageEvent(String event, ImMessage imMessage, String errorMsg) {
        if (imMessage == null || TextUtils.isEmpty(event)) {
            return;
        }
        // only single chat messages are tracked
        if (imMessage.msgType != 1) {
            return;
        }
        // type, msgId, from and to are always present; errMsg is added only when non-empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", imMessage.msgType);
        map.put("msgId", imMessage.msgId);
        map.put("from", imMessage.from);
        map.put("to", imMessage.to);
        if (!TextUtils.isEmpty(errorMsg)) {
            map.put("errMsg", errorMsg);
        }
        if (imMessage.getChatMessage() != null) {
            ChatMessage chatMessage = imMessage.getChatMessage();
            int msgType = chatMessage.msgType;
            map.put("msgType", msgType);
            // For chat type 35 the content is cast to JsonMsg and its messageType is copied. For
            // type 8 the extMap "type" entry is copied when present.
            if (msgType == 35 && chatMessage.getMsgContent() != null) {
                map.put("messageType", ((JsonMsg) imMessage.getChatMessage().getMsgContent()).messageType);
            } else if (msgType == 8) {
                Map<String, String> ext = chatMessage.extMap;
                if (ext != null && ext.containsKey("type")) {
                    map.put("messageType", imMessage.getChatMessage().extMap.get("type"));
                }
            }
        }
        RingAnalyticsV2.getInstance().onEvent("pef", event, map);
        logMessageStatus(event, map);
    }
}
