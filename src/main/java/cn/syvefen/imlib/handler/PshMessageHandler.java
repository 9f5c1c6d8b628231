/*
 * Disconnects when a push command has type value 1, which is logged as being kicked out of login.
 * Every other push type is ignored.
 */
package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import app.im2.ImConnectionManager;
import app.im3.MsgTypeNames;

public class PshMessageHandler extends BaseMessageHandler {

    @Override
    public void handleMessage(CommandMessage msg) {
        if (msg.getPshCommand().getTypeValue() == 1) {
            MsgTypeNames.logDebug("收到消息 PSH, 被踢出登录");
            ImConnectionManager.getInstance().disconnect();
        }
    }
}
