/*
 * Decides whether an incoming IM message should raise a notification, based on its type and its
 * ext flags.
 */
package app.chat.push;

import cn.syvefen.imlib.handler.MessageExtConst;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.push.PushMsg;

/**
 * @description 消息通知过滤
 */
public class PushFilter {

    /**
     * @param message 消息
     * @return 是否需要推送
     */
    public static boolean shouldNotify(ImMessage message) {
        try {
            // Type 4 is shown when the WUKONG_SHOW flag is set or there is no push payload.
            // Otherwise it is shown unless offlinePush reads as true.
            if (message.getMsgType() == 4) {
                if (message.getBooleanExt(MessageExtConst.WUKONG_SHOW)) {
                    return true;
                }
                PushMsg pushMessage = message.getPushMessage();
                if (pushMessage == null) {
                    return true;
                }
                // parseBoolean is true only for "true" in any letter case; a missing or other
                // value gives false, so the message is shown.
                return !Boolean.parseBoolean((pushMessage.getExt("offlinePush")));
            } else {
                return message.getBooleanExt(MessageExtConst.WUKONG_SHOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception is thrown, so a failure suppresses the notification.
        return false;
    }
}
