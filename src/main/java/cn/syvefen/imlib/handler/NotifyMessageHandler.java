/*
 * Turns notify commands into received notify ImMessages, copying type, content, message type and
 * ext map. The whole batch is delivered to every MsgListener's onCmdMsgReceive on the main thread,
 * and an empty batch posts nothing.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.notify.NotifyMsg;

import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;

public class NotifyMessageHandler extends BaseMessageHandler {

    private void notifyNotifyMsgs(List<ImMessage> imMsgs) {
        ThreadHelper.postMain(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (MsgListener msgListener : IMManager.getInstance().getMsgListeners()) {
                    msgListener.onCmdMsgReceive(imMsgs);
                }
            }
        }));
    }

    @Override
    public void handleMessages(List<CommandMessage> msgs) {
        List<ImMessage> notifyMsgs = new ArrayList<>();
        // Each command yields exactly one message, and a new NotifyMsg is built for each one.
        for (CommandMessage msg : msgs) {
            NotifyMsg notifyMsg = new NotifyMsg();
            MsgTypeNames.logDebug("收到消息 NOTIFY, messageId=" + msg.getCmdId() + ", type=" + msg.getNotifyCommand().getTypeValue());
            // Only type values 0 and 1 are copied. Any other value leaves notifyMsg.type as
            // NotifyMsg initialises it.
            switch (msg.getNotifyCommand().getTypeValue()) {
                case 0:
                    notifyMsg.type = 0;
                    break;
                case 1:
                    notifyMsg.type = 1;
                    break;
            }
            //content
            notifyMsg.content = msg.getNotifyCommand().getContent();
            //subType
            notifyMsg.subType = msg.getNotifyCommand().getMessageType();
            //extMap
            notifyMsg.extMap = new HashMap<>(msg.getNotifyCommand().getExtMapMap());
            // The ext map above is copied into a new HashMap, so changes to notifyMsg.extMap do
            // not write through to the command's map.
            notifyMsgs.add(ImMessage.createNotifyReceiveMsg(notifyMsg, msg));
        }
        if (!notifyMsgs.isEmpty()) {
            notifyNotifyMsgs(notifyMsgs);
        }
    }
}
