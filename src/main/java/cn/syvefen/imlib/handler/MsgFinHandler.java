package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import app.im3.MsgTypeNames;

/** End of a single-chat sync: records the sync status the server reports. */
class MsgFinHandler extends BaseMessageHandler {
    /** Ext key set on messages that arrived while filling a sync gap. */
    public static final String SYNC_FLAG_KEY = "sync_flag";

    @Override
    public void handleMessage(CommandMessage msg) {
        MsgTypeNames.logDebug("收到消息 MSG_FIN, status=" + msg.getMsgFin().getStatus());
        AckHandler.setSingleChatStatus(msg.getMsgFin().getStatus());
    }
}
