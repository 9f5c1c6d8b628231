/*
 * Wraps one instant-messaging message of any kind: addressing, ids, send status, local and server
 * timestamps, and a single typed payload kept in a key-value map. Static factories build outgoing
 * messages from the current user, with an id from TimeUtils2.generateId, and incoming ones from
 * CommandMessage objects, taking the id and addressing from the command. Readers pick the payload
 * accessor that matches msgType. Each typed getter casts the same "MSGOBJECT" entry, and all but
 * getChatMessage yield null when the entry is missing or of another class. The same map also
 * carries free-form extras through putExt and the typed get*Ext readers, which fall back to
 * defaults instead of throwing.
 */
package cn.syvefen.imlib.msg;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.msg.map.MapMsg;
import cn.syvefen.imlib.msg.notify.NotifyMsg;
import cn.syvefen.imlib.msg.order.OrderCmdMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.msg.report.ReportCmdMsg;
import cn.syvefen.imlib.msg.resp.RespCmdMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.sync.SyncCmdMsg;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.RespCommand;
import com.quarolor.im.protos.TransCommand;

import app.im.TimeUtil;
import app.im.ImSdkBridge;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.im3.TimeUtils2;
import app.im3.JsonUtils;

/**
 * Implements Serializable so a message can pass whole through Java serialization. Every value
 * placed in maps goes through putValue, whose bound keeps it Serializable, while the status
 * callback is transient and is dropped on that path.
 */
public class ImMessage implements Serializable {

    /**
     * Listener for send-status changes; it extends Serializable even though ImMessage holds it
     * only through a transient weak reference.
     */
    public interface MsgStatusCallBack extends Serializable{
        void onStatusChange(int code,String desciption);
    }

    /**
     * Source-retention IntDef, so these values are checked only by lint at compile time; at run
     * time msgType is a plain int and any number can be stored.
     */
    @IntDef({MsgType.MSG_TYPE_CHAT, MsgType.RESP_CMD, MsgType.TRANS_CMD, MsgType.ORDER_CMD, MsgType.REPORT_CMD, MsgType.ROOM_MESSAGE,
            MsgType.MAP_MESSAGE, MsgType.GROUP_MESSAGE, MsgType.PUSH_MESSAGE, MsgType.NOTIFY_MESSAGE, MsgType.SYNC_CMD})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface MsgType {
        // Each factory below sets exactly one of these codes, and the payload it stores is the
        // class whose getter matches that code, for example GROUP_MESSAGE with getGroupMsg.
        int MSG_TYPE_CHAT = 1;
        int RESP_CMD = 2;
        int NOTIFY_MESSAGE = 3;
        int PUSH_MESSAGE = 4;
        int TRANS_CMD = 5;
        int ORDER_CMD = 6;
        int REPORT_CMD = 7;
        int ROOM_MESSAGE = 8;
        int MAP_MESSAGE = 9;
        int GROUP_MESSAGE = 10;
        int SYNC_CMD = 11;
    }

    /**
     * Only two states are declared. Send factories for chat, group, room and map start at
     * SEND_BEGIN, and the chat, group, room, notify, push and map receive factories use
     * SEND_SUCCESS. Factories such as createReportSendMsg or createSendPelmeVel leave msgStatus at
     * 0, which is neither.
     */
    @IntDef({MsgStatus.SEND_BEGIN, MsgStatus.SEND_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgStatus {
        /**
         * 消息发送中
         */
        int SEND_BEGIN = 1;
        /**
         * 消息发送成功
         */
        int SEND_SUCCESS = 2;
    }

    /**
     * Declares no values, so annotating with it adds no lint constraint.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Ack {
    }

    public @interface MsgReceiveStatus {
    }

    /**
     * Marks msgSource; with no values to check against, any int passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgSource {
    }


    /**
     * Holds the payload under key "MSGOBJECT" and any extras under caller-chosen keys in one map,
     * so a putExt call with key "MSGOBJECT" replaces the payload. shallowCopy hands this same map
     * object to the copy, so writes through either message are seen by both.
     */
    private HashMap<String, Object> maps;

    /**
     * The callback stays reachable only while something else holds it strongly, so
     * getMsgStatusCallBack may later return null. Because the field is transient, a deserialized
     * message always starts without a callback.
     */
    private transient WeakReference<MsgStatusCallBack> callBackRef;

    //消息id
    public String msgId;
    //消息类型
    public @MsgType
    int msgType;
    //发送者id
    public String from;
    //接收者id
    public String to;
    //发送转态
    public @MsgStatus
    int msgStatus;

    /**
     * No factory here sets it, so it stays 0 unless setMsgReceiveStatus is called, and shallowCopy
     * does not carry it over.
     */
    public @MsgReceiveStatus
    int msgReceiveStatus;
    //本地时间
    public long localTime;

    //服务器时间
    public long serverTime;

    /**
     * Likewise never set by the factories and not copied by shallowCopy.
     */
    public @MsgSource
    int msgSource;

    /**
     * Only read and written through its accessor pair here; shallowCopy leaves it null on the copy
     * and toString omits it.
     */
    public String acceptedMsgId;

    // 消息时间
    public String date;
    // 引用的消息
    public ImMessage quoteMsg;

    /**
     * The only place that puts values into maps; its Serializable bound is what keeps the whole
     * map serializable.
     */
    private <T extends Serializable> void putValue(String key, T value) {
        maps.put(key, value);
    }

    /**
     * The map is created here and is otherwise only reassigned by shallowCopy on a fresh copy, so
     * maps is non-null for every instance.
     */
    public ImMessage() {
        maps = new HashMap<>();
    }

    public void setAcceptedMsgId(String acceptedMsgId) {
        this.acceptedMsgId = acceptedMsgId;
    }

    public String getAcceptedMsgId() {
        return acceptedMsgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(@MsgType int msgType) {
        this.msgType = msgType;
    }


    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }


    public @MsgStatus
    int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(@MsgStatus int msgStatus) {
        this.msgStatus = msgStatus;
    }


    public int getMsgReceiveStatus() {
        return msgReceiveStatus;
    }

    public void setMsgReceiveStatus(int msgReceiveStatus) {
        this.msgReceiveStatus = msgReceiveStatus;
    }


    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public int getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(@MsgSource int msgSource) {
        this.msgSource = msgSource;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Stores the time and, for values above 1, refreshes date from it. The two-argument overload
     * then runs with updateDate true and repeats the same store and format. Values of 0 or 1 leave
     * date as it was; for example, a new message given 0 keeps date null.
     */
    public void setServerTime(long serverTime) {

        this.serverTime = serverTime;
        if (serverTime > 1) {
            date = TimeUtils2.formatTimestamp(serverTime);
        }
        setServerTime(serverTime, true);
    }

    /**
     * Passing updateDate false stores the time but keeps the current date text, even for values
     * above 1.
     */
    public void setServerTime(long serverTime, boolean updateDate) {
        this.serverTime = serverTime;
        if (updateDate && serverTime > 1) {
            date = TimeUtils2.formatTimestamp(serverTime);
        }
    }

    /**
     * A missing entry returns null, and a different payload class throws ClassCastException, which
     * is caught so the result is also null. The typed getters below follow the same pattern, apart
     * from getChatMessage.
     */
    public RespCmdMsg getRespCmd() {
        try {
            return (RespCmdMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the TRANS_CMD payload written by createReceivePelmeVel and createSendPelmeVel.
     */
    public PelmeVelMsg getPelmeVel() {
        try {
            return (PelmeVelMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setPelmeVel(PelmeVelMsg pelmeVel) {
        putValue("MSGOBJECT", pelmeVel);
    }

    /**
     * Like every payload setter, this overwrites whatever payload was stored before, so a message
     * carries one payload at a time.
     */
    public void setRespCmd(RespCmdMsg pelmeVel) {
        putValue("MSGOBJECT", pelmeVel);
    }

    /**
     * Unlike the other getters, a failed cast does not produce null. The stack trace is printed,
     * then the stored object is serialized with JsonUtils.toJson2 and parsed back as a ChatMessage
     * built from whatever fields that JSON holds.
     */
    public ChatMessage getChatMessage() {
        try {
            return (ChatMessage) maps.get("MSGOBJECT");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any exception thrown by the conversion itself is not caught here and reaches the
            // caller.
            return JsonUtils.fromJson2(JsonUtils.toJson2(maps.get("MSGOBJECT")), ChatMessage.class);
        }
    }

    public void setChatMessage(ChatMessage chatMessage) {
        putValue("MSGOBJECT", chatMessage);
    }

    public GroupMsg getGroupMsg() {
        try {
            return (GroupMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setGroupMessage(GroupMsg groupMessage) {
        putValue("MSGOBJECT", groupMessage);
    }

    public RoomMsg getRoomMsg() {
        try {
            return (RoomMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setRoomMessage(RoomMsg roomMessage) {
        putValue("MSGOBJECT", roomMessage);
    }

    public ReportCmdMsg getReportCmd() {
        try {
            return (ReportCmdMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Pairs with getReportCmd; the setter and getter have different names but share the MSGOBJECT
     * key.
     */
    public void setReportMsg(ReportCmdMsg reportMsg) {
        putValue("MSGOBJECT", reportMsg);
    }

    public OrderCmdMsg getOrderCmd() {
        try {
            return (OrderCmdMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setOrderMsg(OrderCmdMsg orderCmdMsg) {
        putValue("MSGOBJECT", orderCmdMsg);
    }

    public MapMsg getMapMessage() {
        try {
            return (MapMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setMapMessage(MapMsg mapMessage) {
        putValue("MSGOBJECT", mapMessage);
    }

    public SyncCmdMsg getSyncCmdMsg() {
        try {
            return (SyncCmdMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setSyncCmdMsg(SyncCmdMsg syncCmdMsg) {
        putValue("MSGOBJECT", syncCmdMsg);
    }

    public NotifyMsg getNotifyMessage() {
        try {
            return (NotifyMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setNotifyMessage(NotifyMsg notifyMessage) {
        putValue("MSGOBJECT", notifyMessage);
    }

    public PushMsg getPushMessage() {
        try {
            return (PushMsg) maps.get("MSGOBJECT");
        } catch (Exception e) {
            return null;
        }
    }

    public void setPushMessage(PushMsg pushMessage) {
        putValue("MSGOBJECT", pushMessage);
    }

    /**
     * Null clears the field rather than wrapping null, so getMsgStatusCallBack only needs to test
     * callBackRef.
     */
    public void setMsgStatusCallBack(MsgStatusCallBack msgStatusCallBack) {

        if (msgStatusCallBack != null)
            callBackRef = new WeakReference<>(msgStatusCallBack);
        else
            callBackRef = null;
    }

    /**
     * Returns null in three cases: no callback was set, it was cleared, or its referent was
     * garbage-collected.
     */
    public MsgStatusCallBack getMsgStatusCallBack() {
        if (callBackRef != null) {
            return callBackRef.get();
        }
        return null;
    }

    /**
     * Example: if the current user is "a", a message from "a" to "b" gives "b", and a message from
     * "b" also gives "b", so the result is the peer in a one-to-one chat. For group and room
     * receive messages, to holds the group or room id, so the current user's own messages yield
     * that id. A null from gives "", but a null to can still be returned.
     */
    public String getOtherId() {
        if (from == null) {
            return "";
        }
        if (from.equals(ImSdkBridge.getUserId())) {
            return to;
        } else {
            return from;
        }
    }

    /**
     * Extras share the map with the payload; see maps for the key collision with "MSGOBJECT".
     */
    public void putExt(String key, Serializable val) {
        putValue(key, val);
    }

    /**
     * A missing key unboxes null and throws NullPointerException, and a value of another class
     * throws ClassCastException; both are swallowed and false is returned.
     */
    public boolean getBooleanExt(String key) {
        boolean ret = false;
        try {
            ret = (boolean) maps.get(key);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * The cast goes through Integer, so a value stored as a Long, such as putExt("n", 5L), reads
     * back as 0, not 5.
     */
    public int getIntExt(String key) {
        int ret = 0;
        try {
            ret = (int) maps.get(key);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * In the same way, a value stored as an Integer with putExt("n", 5) reads back here as 0,
     * since only a Long unboxes to long.
     */
    public long getLongExt(String key) {
        long ret = 0;
        try {
            ret = (long) maps.get(key);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Null, empty and non-String values all come back as "", so callers cannot tell an absent key
     * from an empty value.
     */
    public String getStringExt(String key) {
        String ret = "";
        try {
            String value = (String) maps.get(key);
            if (!TextUtils.isEmpty(value)) {
                ret = value;
            }
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * The cast is unchecked, so a wrong T only fails as a ClassCastException at the caller's
     * assignment; a missing key returns null.
     */
    public <T> T getExt(String key) {

        return (T) maps.get(key);

    }

    /**
     * Copies id, addressing, type, times, ack flag and status, and wraps the current callback in a
     * new weak reference. acceptedMsgId, msgSource, msgReceiveStatus and quoteMsg stay at their
     * defaults on the copy.
     */
    public ImMessage shallowCopy() {
        ImMessage result = new ImMessage();
        result.setMsgId(this.msgId);
        result.setFrom(this.from);
        result.setTo(this.to);
        result.setMsgType(this.msgType);

        // The callback is read once here; if its referent has already been collected, the copy
        // gets no callback.
        MsgStatusCallBack callBack = null;
        if (callBackRef != null)
            callBack = callBackRef.get();

        result.setMsgStatusCallBack(callBack);
        // Assigns the same HashMap object, so putExt or a payload setter on either message changes
        // both.
        result.maps = this.maps;
        result.setLocalTime(this.localTime);
        // Goes through setServerTime, so the copy's date is re-formatted from the time when it
        // exceeds 1 and stays null otherwise.
        result.setServerTime(this.serverTime);
        result.setIsAck(this.isAck);
        result.setMsgStatus(this.msgStatus);
        return result;
    }

    /**
     * Declared after shallowCopy but still copied by it; no factory sets it, so it is 0 unless
     * set.
     */
    public int isAck;

    public int getIsAck() {
        return isAck;
    }

    public void setIsAck(int isAck) {
        this.isAck = isAck;
    }

    /**
     * Prints the weak-reference object and the whole payload map, but leaves out acceptedMsgId,
     * date, quoteMsg and msgReceiveStatus.
     */
    @Override
    public String toString() {
        return "ImMessage{" +
                "maps=" + maps +
                ", callBackRef=" + callBackRef +
                ", msgId='" + msgId + '\'' +
                ", msgType=" + msgType +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", msgStatus=" + msgStatus +
                ", localTime=" + localTime +
                ", isAck=" + isAck +
                ", serverTime=" + serverTime +
                ", msgSource=" + msgSource +
                '}';
    }


    /**
     * Sets only the id and type; status, times, addressing and payload are left for the caller to
     * fill in.
     */
    public static ImMessage createChatMsg() {
        ImMessage result = new ImMessage();
        result.setMsgId(TimeUtils2.generateId());
        result.setMsgType(ImMessage.MsgType.MSG_TYPE_CHAT);
        return result;
    }

    /**
     * Overload chain: a missing msgId comes from TimeUtils2.generateId and a missing serverTime
     * from TimeUtil.serverTime, both ending in the four-argument form.
     */
    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String toUserId) {
        return createChatSendMsg(chatMessage, toUserId, TimeUtils2.generateId());
    }

    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String toUserId, String msgId) {
        return createChatSendMsg(chatMessage, toUserId, msgId, TimeUtil.serverTime());
    }

    /**
     * The sender is always the current user from ImSdkBridge. localTime uses the device clock
     * while serverTime is the given value, from which setServerTime derives date when it is above
     * 1.
     */
    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String toUserId, String msgId, long serverTime) {
        ImMessage result = new ImMessage();

        result.setMsgStatus(ImMessage.MsgStatus.SEND_BEGIN);
        result.setLocalTime(System.currentTimeMillis());
        result.setServerTime(serverTime);

        result.setFrom(ImSdkBridge.getUserId());
        result.setTo(toUserId);

        result.setChatMessage(chatMessage);
        result.setMsgType(ImMessage.MsgType.MSG_TYPE_CHAT);
        result.setMsgId(msgId);
        return result;
    }

    /**
     * Builds a received chat from a sender id only: the message id is generated here rather than
     * taken from a command, and the recipient is the current user.
     */
    public static ImMessage createChatReceiveMsg(ChatMessage message, String fromUserId) {
        ImMessage result = new ImMessage();
        result.setChatMessage(message);
        result.setMsgType(ImMessage.MsgType.MSG_TYPE_CHAT);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_SUCCESS);
        result.setMsgId(TimeUtils2.generateId());
        result.setLocalTime(System.currentTimeMillis());
        result.setServerTime(TimeUtil.serverTime());
        result.setTo(ImSdkBridge.getUserId());
        result.setFrom(fromUserId);
        return result;
    }


    /**
     * to, from and timestamp all come from the command's msgCommand part, and the id comes from
     * its cmdId.
     */
    public static ImMessage createChatReceiveMsg(ChatMessage message, CommandMessage commandMessage) {
        ImMessage result = new ImMessage();
        result.setChatMessage(message);
        result.setMsgType(ImMessage.MsgType.MSG_TYPE_CHAT);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_SUCCESS);
        result.setMsgId(commandMessage.getCmdId());

        result.setLocalTime(System.currentTimeMillis());
        result.setTo(commandMessage.getMsgCommand().getTo());
        result.setFrom(commandMessage.getMsgCommand().getFrom());
        result.setServerTime(commandMessage.getMsgCommand().getTimestamp());
        return result;
    }

    /**
     * Mutates the passed GroupMsg by writing the current user id into it before wrapping it, so
     * the caller's object changes too.
     */
    public static ImMessage createGroupSendMsg(GroupMsg groupMsg, String to) {
        groupMsg.userId = ImSdkBridge.getUserId();

        ImMessage result = new ImMessage();
        result.setGroupMessage(groupMsg);
        result.setMsgType(ImMessage.MsgType.GROUP_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_BEGIN);
        result.setMsgId(TimeUtils2.generateId());
        result.setLocalTime(System.currentTimeMillis());
        result.setServerTime(TimeUtil.serverTime());
        result.setTo(to);
        result.setFrom(ImSdkBridge.getUserId());
        return result;
    }

    /**
     * The report message gets only an id, payload and type; no status, times or addressing are
     * set.
     */
    public static ImMessage createReportSendMsg(ReportCmdMsg reportCmd) {
        String msgId = TimeUtils2.generateId();
        return createReportSendMsg(reportCmd, msgId);
    }

    public static ImMessage createReportSendMsg(ReportCmdMsg reportCmd, String msgId) {
        ImMessage result = new ImMessage();
        result.setMsgId(msgId);
        result.setReportMsg(reportCmd);
        result.setMsgType(ImMessage.MsgType.REPORT_CMD);
        return result;
    }

    /**
     * Sets the type only, with no id or payload.
     */
    public static ImMessage createReportMsg() {
        ImMessage result = new ImMessage();
        result.setMsgType(ImMessage.MsgType.REPORT_CMD);
        return result;
    }

    /**
     * Same shape as createGroupSendMsg, except the RoomMsg is stored unchanged.
     */
    public static ImMessage createRoomSendMsg(RoomMsg roomMsg, String to) {
        ImMessage result = new ImMessage();
        result.setRoomMessage(roomMsg);
        result.setMsgType(ImMessage.MsgType.ROOM_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_BEGIN);
        result.setMsgId(TimeUtils2.generateId());
        result.setLocalTime(System.currentTimeMillis());
        result.setServerTime(TimeUtil.serverTime());

        result.setTo(to);
        result.setFrom(ImSdkBridge.getUserId());
        return result;
    }

    /**
     * Addressing comes from the command's groupCommand, with to as the group id and from as the
     * sending user. getOtherId therefore returns the sender, or the group id when the sender is
     * the current user.
     */
    public static ImMessage createGroupReceiveMsg(GroupMsg msg, CommandMessage commandMessage) {
        ImMessage result = new ImMessage();
        result.setGroupMessage(msg);
        result.setMsgType(ImMessage.MsgType.GROUP_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_SUCCESS);
        result.setMsgId(commandMessage.getCmdId());

        result.setLocalTime(System.currentTimeMillis());
        result.setServerTime(commandMessage.getGroupCommand().getTimestamp());
        result.setTo(commandMessage.getGroupCommand().getGroupId());
        result.setFrom(commandMessage.getGroupCommand().getUserId());
        return result;
    }

    /**
     * Same as createGroupReceiveMsg but reads chatRoomCommand, using the room id as to.
     */
    public static ImMessage createRoomReceiveMsg(RoomMsg msg, CommandMessage commandMessage) {
        ImMessage result = new ImMessage();
        result.setRoomMessage(msg);
        result.setMsgType(ImMessage.MsgType.ROOM_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_SUCCESS);
        result.setMsgId(commandMessage.getCmdId());

        result.setLocalTime(System.currentTimeMillis());
        result.setServerTime(commandMessage.getChatRoomCommand().getTimestamp());
        result.setTo(commandMessage.getChatRoomCommand().getRoomId());
        result.setFrom(commandMessage.getChatRoomCommand().getUserId());
        return result;
    }

    /**
     * The id comes from the cmdId argument, and no addressing or status is set; the payload is
     * built with RespCmdMsg.convert.
     */
    public static ImMessage createReceiveRespCmd(RespCommand respCommand, String cmdId) {
        ImMessage message = new ImMessage();
        message.setLocalTime(System.currentTimeMillis());
        message.setServerTime(TimeUtil.serverTime());
        message.setMsgType(MsgType.RESP_CMD);
        message.setMsgId(cmdId);

        message.setRespCmd(RespCmdMsg.convert(respCommand));
        return message;
    }

    /**
     * Addressing and id come from the command, but serverTime is TimeUtil.serverTime() at build
     * time rather than any timestamp from transCommand.
     */
    public static ImMessage createReceivePelmeVel(CommandMessage commandMessage) {
        TransCommand transCommand = commandMessage.getTransCommand();

        ImMessage message = new ImMessage();
        message.setLocalTime(System.currentTimeMillis());
        message.setServerTime(TimeUtil.serverTime());

        message.setFrom(transCommand.getFrom());
        message.setTo(transCommand.getTo());
        message.setMsgType(ImMessage.MsgType.TRANS_CMD);
        message.setMsgId(commandMessage.getCmdId());

        message.setPelmeVel(PelmeVelMsg.convert(transCommand));
        return message;
    }

    /**
     * The sending counterpart; msgStatus is not set and stays 0.
     */
    public static ImMessage createSendPelmeVel(PelmeVelMsg pelmeVel, String to) {
        ImMessage message = new ImMessage();
        message.setLocalTime(System.currentTimeMillis());
        message.setServerTime(TimeUtil.serverTime());

        message.setFrom(ImSdkBridge.getUserId());
        message.setTo(to);
        message.setMsgType(ImMessage.MsgType.TRANS_CMD);
        message.setPelmeVel(pelmeVel);
        message.setMsgId(TimeUtils2.generateId());
        return message;
    }

    /**
     * No time is set, so localTime and serverTime stay 0 and date stays null.
     */
    public static ImMessage createNotifyReceiveMsg(NotifyMsg message, CommandMessage commandMessage) {
        ImMessage result = new ImMessage();
        result.setNotifyMessage(message);
        result.setMsgType(ImMessage.MsgType.NOTIFY_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_SUCCESS);
        result.setMsgId(commandMessage.getCmdId());
        result.setTo(commandMessage.getNotifyCommand().getTo());
        result.setFrom(commandMessage.getNotifyCommand().getFrom());
        return result;
    }

    /**
     * Sets the type only.
     */
    public static ImMessage createOrderMsg() {
        ImMessage result = new ImMessage();
        result.setMsgType(ImMessage.MsgType.ORDER_CMD);
        return result;
    }

    /**
     * Addressing comes from the command's pushMessage receiver and sender; as with notify
     * messages, no times are set.
     */
    public static ImMessage createPushReceiveMsg(PushMsg message, CommandMessage commandMessage) {
        ImMessage result = new ImMessage();
        result.setPushMessage(message);
        result.setMsgType(ImMessage.MsgType.PUSH_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_SUCCESS);
        result.setMsgId(commandMessage.getCmdId());
        result.setTo(commandMessage.getPushMessage().getReceiver());
        result.setFrom(commandMessage.getPushMessage().getSender());
        return result;
    }

    /**
     * commandMessage supplies only the cmdId; addressing and times stay unset.
     */
    public static ImMessage createMapReceiveMsg(MapMsg mapMsg, CommandMessage commandMessage) {
        ImMessage result = new ImMessage();
        result.setMapMessage(mapMsg);
        result.setMsgType(ImMessage.MsgType.MAP_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_SUCCESS);
        result.setMsgId(commandMessage.getCmdId());
        return result;
    }

    /**
     * to is set to "" rather than left null, and from is the current user.
     */
    public static ImMessage createMapSendMsg(MapMsg mapMsg) {
        ImMessage result = new ImMessage();
        result.setMapMessage(mapMsg);
        result.setMsgType(ImMessage.MsgType.MAP_MESSAGE);
        result.setMsgStatus(ImMessage.MsgStatus.SEND_BEGIN);

        result.setFrom(ImSdkBridge.getUserId());
        result.setTo("");
        result.setMsgId(TimeUtils2.generateId());
        result.setLocalTime(System.currentTimeMillis());
        result.setServerTime(TimeUtil.serverTime());
        return result;
    }

    /**
     * Sets only the id, payload and type; no status, times or addressing.
     */
    public static ImMessage createSyncSendMsg(SyncCmdMsg syncCmdMsg) {
        ImMessage result = new ImMessage();
        result.setMsgId(TimeUtils2.generateId());
        result.setSyncCmdMsg(syncCmdMsg);
        result.setMsgType(ImMessage.MsgType.SYNC_CMD);
        return result;
    }

    /**
     * 群聊插入空挡消息（群聊）
     */
    public static ImMessage createGroupGapMsg(String referencedGroupId, long referencedSvrTime) {
        // The gap entry is a GroupMsg of TYPE_GAP flagged saveDb, carrying the referenced group id
        // and a fixed text.
        GroupMsg gapMsg = new GroupMsg();
        gapMsg.groupId = referencedGroupId;
        gapMsg.type = GroupMsg.TYPE_GAP;
        gapMsg.text = "空挡消息";
        gapMsg.saveDb = true;
        ImMessage gapNode = new ImMessage();
        gapNode.setGroupMessage(gapMsg);
        gapNode.setMsgType(ImMessage.MsgType.GROUP_MESSAGE);
        gapNode.setMsgId(TimeUtils2.generateId());
        // The server time comes from the referenced value instead of the clock, and no status,
        // addressing or localTime is set.
        gapNode.setServerTime(referencedSvrTime);
        return gapNode;
    }
}
