package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import app.im2.ImConnectionManager;
import app.im3.LooperDispatcher;
import app.im3.PrefsUtils;
import com.quarolor.im.protos.AckCommand;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgFin;
import com.quarolor.im.protos.SyncCommand;

import app.im3.MsgTypeNames;

import im.protocol.command.GroupFinCommand;
import im.protocol.command.MsgFinCommand;
import im.protocol.command.SyncCommandWrapper;
import im.protocol.command.SyncFinCommand;

public class AckHandler extends BaseMessageHandler {

    /**
     * One message id shared by every reset task, so removeMessages(timerId) cancels whichever
     * reset is pending before a new one is posted.
     */
    private static final int timerId = LooperDispatcher.nextSequence();

    private static MsgFin.Status singleChatStatus = MsgFin.Status.TODO;
    private static MsgFin.Status groupChatStatus = MsgFin.Status.TODO;

    /**
     * Acts only while group status is DOING and restarts the 6000 ms countdown. A steady stream of
     * group ACKs keeps the status DOING, and 6 s without a reschedule turns it DONE.
     */
    public static void scheduleStatusReset() {
        MsgFin.Status current = groupChatStatus;
        if (current == MsgFin.Status.DOING) {
            LooperDispatcher.removeMessages(timerId);
            LooperDispatcher.sendDelayed(() -> markGroupDone(), 6000L, timerId);
        }
    }

    private static void markGroupDone() {
        groupChatStatus = MsgFin.Status.DONE;
    }
    public synchronized static void setSingleChatStatus(MsgFin.Status status) {
        singleChatStatus = status;
    }

    public synchronized static void setGroupChatStatus(MsgFin.Status status) {
        groupChatStatus = status;
        LooperDispatcher.removeMessages(timerId);
        scheduleStatusReset();
    }

    @Override
    public void handleMessage(CommandMessage message) {
        AckCommand ack = message.getAckCommand();
        if (ack.getType() == AckCommand.Type.SYNC || ack.getType() == AckCommand.Type.MSG) {
            MsgTypeNames.logDebug("收到消息 ACK " + (ack.getType() == AckCommand.Type.SYNC ? "SYNC" : "MSG") +
                    ", isRemain=" + ack.getRemain() + ", readLastMsgId=" + ack.getReadLastMsgId() + ", timestamp=" + ack.getTimestamp());
            PrefsUtils.saveAck(ack.getReadLastMsgId(), ack.getTimestamp());
            // More messages remain, so the next SINGLECHAT page is requested from the acked id and
            // timestamp, and single sync is marked in progress.
            if (ack.getRemain()) {
                ImConnectionManager.getInstance().enqueuePacket(new SyncCommandWrapper(ack.getReadLastMsgId(),
                        ack.getTimestamp(),
                        CommandMessage.Type.SYNC,
                        SyncCommand.Type.SINGLECHAT));
                singleChatStatus = MsgFin.Status.DOING;
            } else if (ack.getType() == AckCommand.Type.SYNC) {
                ImConnectionManager.getInstance().enqueuePacket(new SyncFinCommand(ack.getReadLastMsgId(), ack.getTimestamp()));
                singleChatStatus = MsgFin.Status.DONE;
            } else {
                // Last page of a MSG ack: the current single-chat status is reported in MsgFin
                // without changing it.
                ImConnectionManager.getInstance().enqueuePacket(new MsgFinCommand(ack.getReadLastMsgId(), ack.getTimestamp(), singleChatStatus));
            }
        } else if (ack.getType() == AckCommand.Type.GROUP_SYNC) {
            MsgTypeNames.logDebug("收到消息 ACK GROUP_SYNC" +
                    ", isRemain=" + ack.getRemain());
            if (ack.getRemain()) {
                String timestamp = ack.getTimestamp();
                // A remaining-group ACK with an empty timestamp during an active group sync is
                // dropped without requesting another page.
                if (TextUtils.isEmpty(timestamp) && groupChatStatus == MsgFin.Status.DOING) {
                    return;
                }
                ImConnectionManager.getInstance().enqueuePacket(new SyncCommandWrapper(ack.getReadLastMsgId(),
                        timestamp,
                        CommandMessage.Type.SYNC,
                        SyncCommand.Type.GROUPCHAT));
                // Each group page request restarts the 6 s reset countdown.
                scheduleStatusReset();
            }
        } else if (ack.getType() == AckCommand.Type.GROUP_MSG) {
            MsgTypeNames.logDebug("收到消息 ACK GROUP_MSG" +
                    ", isRemain=" + ack.getRemain() + ", readLastMsgId=" +
                    ack.getReadLastMsgId() + ", timestamp=" + ack.getTimestamp());
            String timestamp = ack.getTimestamp();
            String readLastMsgId = ack.getReadLastMsgId();
            // Every GROUP_MSG ack is confirmed with GroupFin before deciding whether to fetch
            // more.
            ImConnectionManager.getInstance().enqueuePacket(new GroupFinCommand(readLastMsgId, timestamp));
            if (ack.getRemain()) {
                ImConnectionManager.getInstance().enqueuePacket(new SyncCommandWrapper(readLastMsgId,
                        timestamp,
                        CommandMessage.Type.SYNC,
                        SyncCommand.Type.GROUPCHAT));
                scheduleStatusReset();
            } else {
                // No remaining group messages ends group sync at once, without waiting for the
                // timer.
                groupChatStatus = MsgFin.Status.DONE;
            }
        }
    }
}
