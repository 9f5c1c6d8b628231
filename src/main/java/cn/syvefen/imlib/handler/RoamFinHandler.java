package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import app.im3.MsgTypeNames;

/** End of a roaming (history) transfer: nothing more will come for it. */
class RoamFinHandler extends BaseMessageHandler {

    @Override
    public void handleMessage(CommandMessage msg) {
        MsgTypeNames.logDebug("收到消息 ROAM_FIN, msgId=" + msg.getCmdId());
    }
}
