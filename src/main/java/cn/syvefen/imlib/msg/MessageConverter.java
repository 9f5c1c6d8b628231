/*
 * A stored row is read by parsing its JSON with fromJson and then copying column values over it.
 * restorePayload re-types the payload held in the MSGOBJECT ext, since Gson reads an Object-typed
 * value back as a generic map rather than as GroupMsg or ChatMessage. Chat content is re-typed by
 * looking msgType up in CONTENT_TYPES, so those keys must match the numbers convert assigns. The
 * static Gson and map are filled once at class load and only read after that.
 */
package cn.syvefen.imlib.msg;

import android.text.TextUtils;

import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.GroupMsgDb;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.msg.chat.UserCardMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.group.GroupMsg;

import com.google.gson.Gson;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.PicMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts between stored rows (ChatMsgDb, GroupMsgDb) and ImMessage, and turns received chat
 * commands into ImMessage. A row keeps the whole message as JSON in msgContent; its columns hold
 * what queries filter on and win over the JSON when read back.
 */
public class MessageConverter {
    /**
     * Shared by every conversion; a Gson instance keeps no per-call state and can be used from
     * several threads.
     */
    private static final Gson GSON = new Gson();
    /** Chat message type -> class of its content, for reading content back from JSON. */
    private static final Map<Integer, Class<?>> CONTENT_TYPES = new HashMap<>();

    static {
        // Keys are the msgType numbers convert sets, e.g. PIC becomes 2 there and 2 maps to ImgMsg
        // here; content of a type missing here (such as 0, 9 or 20) is dropped on restore.
        CONTENT_TYPES.put(1, TextMsg.class);
        CONTENT_TYPES.put(18, TextMsg.class);
        CONTENT_TYPES.put(19, PromptMsg.class);
        CONTENT_TYPES.put(2, ImgMsg.class);
        CONTENT_TYPES.put(3, ImgMsgs.class);
        CONTENT_TYPES.put(4, VideoMsg.class);
        CONTENT_TYPES.put(5, AudioMsg.class);
        CONTENT_TYPES.put(8, ExpressionMsg.class);
        CONTENT_TYPES.put(10, UserCardMsg.class);
        CONTENT_TYPES.put(26, TopChatMsg.class);
        CONTENT_TYPES.put(29, ExtChatMsg.class);
        CONTENT_TYPES.put(30, VoiceChatMsg.class);
        CONTENT_TYPES.put(31, ShareTagMsg.class);
        CONTENT_TYPES.put(32, StringMsg.class);
        CONTENT_TYPES.put(33, PositionMsg.class);
        CONTENT_TYPES.put(35, JsonMsg.class);
        CONTENT_TYPES.put(39, CallMsg.class);
    }

    /**
     * Produces the JSON kept in a row's msgContent, which fromJson reads back.
     */
    public static String toJson(ImMessage message) {
        return GSON.toJson(message);
    }

    /** Reads the JSON of a message back, with its payload (and its quote's) in their own classes. */
    private static ImMessage fromJson(String json, boolean group) {
        // An empty or null msgContent gives a blank message, so the columns are still copied onto
        // something.
        ImMessage message = TextUtils.isEmpty(json) ? new ImMessage() : GSON.fromJson(json, ImMessage.class);
        restorePayload(message, group);
        return message;
    }

    private static void restorePayload(ImMessage message, boolean group) {
        // The payload arrives as a generic map, so it is written to a JSON tree and parsed again
        // into its real class.
        Object raw = message.getExt("MSGOBJECT");
        // The caller's group flag, not the JSON, picks GroupMsg or ChatMessage.
        if (raw != null && group) {
            message.setGroupMessage(GSON.fromJson(GSON.toJsonTree(raw), GroupMsg.class));
        } else if (raw != null) {
            ChatMessage chat = GSON.fromJson(GSON.toJsonTree(raw), ChatMessage.class);
            Class<?> type = CONTENT_TYPES.get(chat.msgType);
            if (chat.msgContent != null) {
                // For example msgType 2 turns the map into ImgMsg, while a type with no entry gets
                // null instead of the generic map.
                chat.msgContent = type == null ? null : GSON.fromJson(GSON.toJsonTree(chat.msgContent), type);
            }
            message.setChatMessage(chat);
        }
        // A quote is restored with the same group flag; recursion stops at the first message
        // without a quote.
        if (message.quoteMsg != null) {
            restorePayload(message.quoteMsg, group);
        }
    }

    public static ImMessage fromChatMsg(ChatMsgDb db) {
        if (db == null) {
            return null;
        }
        ImMessage message = fromJson(db.msgContent, false);
        // Columns are applied after parsing, so a status changed only in its column wins over the
        // JSON value.
        message.msgId = db.msgId;
        message.msgStatus = db.msgStatus;
        message.msgReceiveStatus = db.msgReceiveStatus;
        message.serverTime = db.serverTime;
        message.date = db.date;
        return message;
    }

    /**
     * Alias of fromChatMsg, as is fromDb.
     */
    public static ImMessage toImMessage(ChatMsgDb db) {
        return fromChatMsg(db);
    }

    public static ImMessage fromDb(ChatMsgDb db) {
        return fromChatMsg(db);
    }

    /** With withQuote, the quoted message is read from the store by the row's quoteMsgId. */
    public static ImMessage buildFromChatMsg(ChatMsgDb db, boolean withQuote) {
        ImMessage message = fromChatMsg(db);
        // The null check comes first, so a null row never reaches db.quoteMsgId; if the store
        // returns null for that id, quoteMsg becomes null, replacing any quote restored from the
        // JSON.
        if (message != null && withQuote && !TextUtils.isEmpty(db.quoteMsgId)) {
            message.quoteMsg = fromChatMsg(ChatDbManager.getInstance().getMsgDb(db.quoteMsgId));
        }
        return message;
    }

    public static ImMessage fromGroupMsg(GroupMsgDb db) {
        if (db == null) {
            return null;
        }
        ImMessage message = fromJson(db.msgContent, true);
        // Only msgId and serverTime are taken from columns here; the remaining columns are used
        // only when the JSON held no group payload.
        message.msgId = db.msgId;
        message.serverTime = db.serverTime;
        // With no group payload (empty msgContent or no MSGOBJECT ext), the body is rebuilt from
        // columns, with groupId set to String.valueOf(sessionId).
        if (message.getGroupMsg() == null) {
            GroupMsg groupMsg = new GroupMsg();
            groupMsg.groupId = String.valueOf(db.sessionId);
            groupMsg.userId = db.senderId;
            groupMsg.type = db.msgType;
            groupMsg.showType = db.showType;
            groupMsg.text = db.text;
            message.setGroupMessage(groupMsg);
            // Only this path sets GROUP_MESSAGE; a restored payload keeps the type from its JSON.
            message.setMsgType(ImMessage.MsgType.GROUP_MESSAGE);
        }
        return message;
    }

    /**
     * Alias of fromGroupMsg, as is fromGroupMsgDb.
     */
    public static ImMessage toImMessage(GroupMsgDb db) {
        return fromGroupMsg(db);
    }

    public static ImMessage fromGroupMsgDb(GroupMsgDb db) {
        return fromGroupMsg(db);
    }

    /** Builds the received chat message of a MSG command; the content follows the command's type. */
    public static ImMessage convert(CommandMessage msg) {
        // Callers get null for a null command or one without a MsgCommand.
        if (msg == null || !msg.hasMsgCommand()) {
            return null;
        }
        MsgCommand command = msg.getMsgCommand();
        // The peer is the other party: with from A, to B and current user A, the peer is B and the
        // session is single_B; a message from B also gives B.
        String peer = command.getFrom().equals(app.im.ImSdkBridge.getUserId()) ? command.getTo() : command.getFrom();
        ChatMessage chat = ChatMessage.create(peer);
        chat.setNotice(command.getNotice());
        chat.setSnapChat(command.getSnapChat());
        // Extras are copied for every type, including those the switch ignores.
        chat.putAllTransExtMap(command.getExtMapMap());
        // Each case's number must equal its CONTENT_TYPES key for the content to survive storage;
        // TEXT and SHAREBG_INVITATION differ only by type 1 versus 18.
        switch (command.getType()) {
            case TEXT:
                chat.setMsgType(1);
                chat.setMsgContent(new TextMsg(command.getTextMsg().getText(), command.getTextMsg().getType()));
                break;
            case SHAREBG_INVITATION:
                chat.setMsgType(18);
                chat.setMsgContent(new TextMsg(command.getTextMsg().getText(), command.getTextMsg().getType()));
                break;
            case PROMPT:
                chat.setMsgType(19);
                chat.setMsgContent(new PromptMsg(command.getTextMsg().getText()));
                break;
            case PIC:
                chat.setMsgType(2);
                chat.setMsgContent(toImgMsg(command.getPicMessage()));
                break;
            case VOICE:
                chat.setMsgType(5);
                // The local path starts empty.
                chat.setMsgContent(new AudioMsg(command.getVoiceMessage().getUrl(), "", command.getVoiceMessage().getDuration(), command.getVoiceMessage().getWord()));
                break;
            case EXPRESSION:
                chat.setMsgType(8);
                // Width and height are 0 because only the info string is read.
                chat.setMsgContent(new ExpressionMsg(command.getExpressionMessage().getInfo(), 0, 0));
                break;
            // Recall and report set only a type, with no content.
            case RECALL:
                chat.setMsgType(9);
                break;
            case REPORT:
                chat.setMsgType(20);
                break;
            case EXT_CMD:
                chat.setMsgType(29);
                chat.setMsgContent(new ExtChatMsg(command.getExtChatMessage().getContent(), command.getExtChatMessage().getType()));
                break;
            case COMMON:
                chat.setMsgType(35);
                chat.setMsgContent(new JsonMsg(command.getCommonMessage().getMessageType(), command.getCommonMessage().getContent()));
                break;
            case MEDIACALL:
                fillCallInfo(chat, msg);
                break;
            // Unlisted types keep msgType 0 and no content.
            default:
                break;
        }
        ImMessage message = ImMessage.createChatReceiveMsg(chat, msg);
        message.acceptedMsgId = msg.getAcceptedMsgId();
        return message;
    }

    private static ImgMsg toImgMsg(PicMessage pic) {
        ImgMsg img = new ImgMsg();
        img.imageUrl = pic.getImageUrl();
        img.imageW = (int) pic.getImageW();
        img.imageH = (int) pic.getImageH();
        return img;
    }

    /** A media call: type 39 with the call's type and kind (voice or video). */
    public static void fillCallInfo(ChatMessage chatMessage, CommandMessage msg) {
        // The enum numbers are stored, so values this client has no name for are kept;
        // voiceChatMsg stays null.
        CallMsg callMsg = new CallMsg();
        callMsg.type = msg.getMsgCommand().getCallMessage().getTypeValue();
        callMsg.callType = msg.getMsgCommand().getCallMessage().getCallTypeValue();
        chatMessage.setMsgType(39);
        chatMessage.setMsgContent(callMsg);
    }
}
