/*
 * Converts each map command into a received map ImMessage via MapMsg.convert and passes the batch
 * to every MsgListener's onCmdMsgReceive on the main thread. Nothing is stored, and an empty batch
 * posts nothing.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.map.MapMsg;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MapCommand;

import java.util.ArrayList;
import java.util.List;

import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;

public class MapMessageHandler extends BaseMessageHandler {

    private void notifyMapMsgs(List<ImMessage> imMsgs) {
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
        List<ImMessage> mapMsgs = new ArrayList<>();
        // Every command yields exactly one message, in input order, with no filtering.
        for (CommandMessage msg : msgs) {
            MapCommand mapCmd = msg.getMapCommand();
            MsgTypeNames.logDebug("收到消息 MAP, messageId=" + msg.getCmdId() + ", type=" + mapCmd.getType());
            mapMsgs.add(ImMessage.createMapReceiveMsg(MapMsg.convert(mapCmd), msg));
        }

        if (!mapMsgs.isEmpty()) {
            notifyMapMsgs(mapMsgs);
        }
    }
}
