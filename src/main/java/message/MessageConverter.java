/*
 * Converts an outgoing ImMessage into the protocol command packet for its kind. It switches first
 * on the message's outer type, then on an inner type code for chat, order, report and room
 * messages. Most chat branches cast the content to its concrete msg class and pass the recipient,
 * the message id and the ChatMessage into a command constructor. Other kinds pass only the fields
 * their command needs. An unmatched code at either level leaves the packet null, and missing
 * pelmeVel or room content returns null early, so callers must expect a null packet.
 */
package message;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.DiceFingerMsg;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.RePostMsg;
import cn.syvefen.imlib.msg.chat.RingmateInviteMsg;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.msg.chat.UserCardMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.order.DeleteCmdMsg;
import cn.syvefen.imlib.msg.order.KickoutCmdMsg;
import cn.syvefen.imlib.msg.order.OrderCmdMsg;
import cn.syvefen.imlib.msg.report.LoginReportMsg;
import cn.syvefen.imlib.msg.report.RelationReportMsg;
import cn.syvefen.imlib.msg.report.ReportCmdMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;
import cn.syvefen.imlib.packet.Packet;

import com.quarolor.im.protos.MsgCommand;

import im.protocol.command.ImCommand;
import im.protocol.command.SyncCommandWrapper;

import app.pelmevel.TransCommandMsg;
import app.im.report.LoginReportMessage;
import app.im.report.RelationReportMessage;
import app.message.map.MapCommandMessage;
import app.groupmsg.GroupCommandMessage;

import im.protocol.chat.AudioMessage;
import im.protocol.chat.CallMessage;
import im.protocol.chat.CommandMessage;
import im.protocol.chat.DiceMessage;
import im.protocol.chat.ExpressionMessage;
import im.protocol.chat.ExtChatMessage;
import im.protocol.chat.FingerGuessMessage;
import im.protocol.chat.ImageMessage;
import im.protocol.chat.ImagesMessage;
import im.protocol.chat.JsonMessage;
import im.protocol.chat.MusicMessage;
import im.protocol.chat.PositionMessage;
import im.protocol.chat.PostMessage;
import im.protocol.chat.RingmateInviteMessage;
import im.protocol.chat.ShareTagMessage;
import im.protocol.chat.TextMessage;
import im.protocol.chat.TopChatMessage;
import im.protocol.chat.UserCardMessage;
import im.protocol.chat.VideoMessage;
import im.protocol.chat.VoiceChatMessage;

import im.protocol.order.DeleteCommand;
import im.protocol.order.KickoutCommand;

import im.protocol.room.RoomChatMessage;
import im.protocol.room.RoomReplyMessage;
import im.protocol.room.RoomSysMessage;

public class MessageConverter {
    /**
     * Builds at most one command per call and returns it as a Packet. Nothing is sent or stored
     * here; the result depends only on the message's getters.
     */
    public static Packet toPacket(ImMessage message) {
        // Stays null when no case matches. For example, outer type 1 with inner type 40 falls
        // through both switches and returns null.
        ImCommand packet = null;
        // Outer codes, judged by what each branch reads: 1 chat, 5 pelmeVel, 6 order, 7 report, 8
        // room, 9 map, 10 group, 11 sync.
        switch (message.getMsgType()) {
            case 1:
                ChatMessage chatMessage = message.getChatMessage();
                // Inner chat codes are not in numeric order. Each content cast is unchecked until
                // runtime, so content that does not match its code throws ClassCastException.
                switch (chatMessage.getMsgType()) {
                    case 1:
                        TextMsg textMsg = (TextMsg) chatMessage.getMsgContent();
                        packet = new TextMessage(message.getTo(), MsgCommand.Type.TEXT, textMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 19:
                        PromptMsg promptMsg = (PromptMsg) chatMessage.getMsgContent();
                        // Prompt (19) reuses TextMessage with the PROMPT type but passes only the
                        // prompt's text string, not the msg object.
                        packet = new TextMessage(message.getTo(), MsgCommand.Type.PROMPT, promptMsg.text, message.getMsgId(), message.getChatMessage());
                        break;
                    case 2:
                        ImgMsg imgMsg = (ImgMsg) message.getChatMessage().getMsgContent();
                        // Image and video messages also pass the ChatMessage's snapChat value into
                        // their command.
                        packet = new ImageMessage(message.getTo(), message.getChatMessage().getSnapChat(), message.getMsgId(), imgMsg,message.getChatMessage());
                        break;
                    case 4:
                        VideoMsg videoMsg = (VideoMsg) message.getChatMessage().getMsgContent();
                        packet = new VideoMessage(message.getTo(), message.getChatMessage().getSnapChat(), videoMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 5:
                        AudioMsg audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
                        packet = new AudioMessage(message.getTo(), audioMsg, message.getMsgId(),message.getChatMessage());
                        break;
                    case 8:
                        ExpressionMsg expressionMsg = (ExpressionMsg) message.getChatMessage().getMsgContent();
                        packet = new ExpressionMessage(message.getTo(), expressionMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 33:
                        PositionMsg positionMsg = (PositionMsg) message.getChatMessage().getMsgContent();
                        packet = new PositionMessage(message.getTo(), positionMsg, message.getMsgId(),message.getChatMessage());
                        break;
                    case 9:
                        // Recall (9) has no content of its own, only the RECALL type with
                        // recipient, id and ChatMessage. Codes 20, 22, 23, 24 and 25 use the same
                        // shape with other types.
                        packet = new CommandMessage(message.getTo(), MsgCommand.Type.RECALL, message.getMsgId(), message.getChatMessage());
                        break;
                    case 29:
                        ExtChatMsg extMsg = (ExtChatMsg) message.getChatMessage().getMsgContent();
                        packet = new ExtChatMessage(message.getTo(), extMsg, message.getMsgId(),message.getChatMessage());
                        break;
                    case 12:
                        DiceFingerMsg diceMsg= (DiceFingerMsg) message.getChatMessage().getMsgContent();
                        // Codes 12 and 13 both cast to DiceFingerMsg and pass only its number. 12
                        // builds a dice command and 13 a finger-guess command.
                        packet = new DiceMessage(message.getTo(),diceMsg.number,message.getMsgId(),message.getChatMessage());
                        break;
                    case 13:
                        DiceFingerMsg diceFingerMsg= (DiceFingerMsg) message.getChatMessage().getMsgContent();
                        packet = new FingerGuessMessage(message.getTo(),diceFingerMsg.number,message.getMsgId(),message.getChatMessage());
                        break;
                    case 3:
                        ImgMsgs imgMsgs = (ImgMsgs) message.getChatMessage().getMsgContent();
                        // The multi-image command receives the list from ImgMsgs rather than the
                        // wrapper itself.
                        packet = new ImagesMessage(message.getTo(), imgMsgs.imgMsgList, message.getMsgId(),message.getChatMessage());
                        break;
                    case 34:
                        MusicMsg musicMsg = (MusicMsg) message.getChatMessage().getMsgContent();
                        packet = new MusicMessage(message.getTo(), musicMsg, message.getMsgId(),message.getChatMessage());
                        break;
                    case 35:
                        // JSON (35), like call (39), also passes the ChatMessage's notice and
                        // hands over the local chatMessage as the last argument.
                        packet = new JsonMessage(message.getTo(),(JsonMsg) message.getChatMessage().getMsgContent(),message.getMsgId(),message.getChatMessage().getNotice(),chatMessage);
                        break;
                    case 26:
                        TopChatMsg topChatMsg = (TopChatMsg) message.getChatMessage().getMsgContent();
                        // Top chat passes only the mark value from its content.
                        packet = new TopChatMessage(message.getTo(), topChatMsg.mark, message.getMsgId(),message.getChatMessage());
                        break;
                    case 18:
                        TextMsg textMsg1 = (TextMsg) message.getChatMessage().getMsgContent();
                        // Code 18 reuses TextMessage with the SHAREBG_INVITATION type and the
                        // whole TextMsg.
                        packet = new TextMessage(message.getTo(), MsgCommand.Type.SHAREBG_INVITATION, textMsg1, message.getMsgId(), message.getChatMessage());
                        break;
                    case 6:
                        RePostMsg repostMsg = (RePostMsg) message.getChatMessage().getMsgContent();
                        // Repost (6) is serialized with toJson and sent as a PostMessage typed
                        // REPOST. Code 32 instead passes a StringMsg's raw content typed POST.
                        packet = new PostMessage(message.getTo(), repostMsg.toJson(), message.getMsgId(), MsgCommand.Type.REPOST, message.getChatMessage());
                        break;
                    case 32:
                        StringMsg stringMsg = (StringMsg) message.getChatMessage().getMsgContent();
                        packet = new PostMessage(message.getTo(), stringMsg.content, message.getMsgId(), MsgCommand.Type.POST, message.getChatMessage());
                        break;
                    case 10:
                        UserCardMsg cardMsg = (UserCardMsg) message.getChatMessage().getMsgContent();
                        // The user card is serialized to JSON before being handed to its command.
                        packet = new UserCardMessage(message.getTo(), cardMsg.toJson(), message.getMsgId(), message.getChatMessage());
                        break;
                    case 30:
                        VoiceChatMsg voiceChatMsg = (VoiceChatMsg) message.getChatMessage().getMsgContent();
                        packet = new VoiceChatMessage(message.getTo(), voiceChatMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 20:
                        packet = new CommandMessage(message.getTo(), MsgCommand.Type.REPORT, message.getMsgId(), message.getChatMessage());
                        break;
                    case 39:
                        CallMsg callMsg = (CallMsg) message.getChatMessage().getMsgContent();
                        packet = new CallMessage(message.getTo(), callMsg, message.getMsgId(), message.getChatMessage().getNotice(), chatMessage);
                        break;
                    case 22:
                        packet = new CommandMessage(message.getTo(), MsgCommand.Type.INPUTSTART, message.getMsgId(), message.getChatMessage());
                        break;
                    case 23:
                        packet = new CommandMessage(message.getTo(), MsgCommand.Type.INPUTEND, message.getMsgId(), message.getChatMessage());
                        break;
                    case 15:
                        RingmateInviteMsg ringmateInviteMsg = (RingmateInviteMsg) message.getChatMessage().getMsgContent();
                        // The invite command carries only the invite status from its content.
                        packet = new RingmateInviteMessage(message.getTo(),ringmateInviteMsg.status, message.getMsgId(), message.getChatMessage());
                        break;
                    case 31:
                        ShareTagMsg shareTagMsg = (ShareTagMsg) message.getChatMessage().getMsgContent();
                        packet = new ShareTagMessage(message.getTo(), shareTagMsg, message.getMsgId(), message.getChatMessage());
                        break;
                    case 25:
                        packet = new CommandMessage(message.getTo(), MsgCommand.Type.READ, message.getMsgId(), message.getChatMessage());
                        break;
                    case 24:
                        packet = new CommandMessage(message.getTo(), MsgCommand.Type.READALL, message.getMsgId(), message.getChatMessage());
                        break;
                }
                // Exits the outer switch whether or not an inner case matched.
                break;
            case 5:
                PelmeVelMsg pelmeVelMsg = message.getPelmeVel();
                // A missing pelmeVel payload returns null immediately instead of building an empty
                // command.
                if (pelmeVelMsg == null) {
                    return null;
                }
                // This command takes only recipient, payload and id, with no ChatMessage.
                packet = new TransCommandMsg(message.getTo(), pelmeVelMsg, message.getMsgId());
                break;
            case 6:
                OrderCmdMsg orderCmdMsg = message.getOrderCmd();
                // Order type 0 is kickout and 1 is delete; any other type leaves the packet null.
                // Neither command receives the recipient or message id.
                switch (orderCmdMsg.type) {
                    case 0:
                        KickoutCmdMsg kickoutCmdMsg = (KickoutCmdMsg) orderCmdMsg.getMsgContent();
                        // The kickout command is built from the kicker, asser and timestamp fields
                        // alone.
                        packet = new KickoutCommand(kickoutCmdMsg.kicker, kickoutCmdMsg.asser, kickoutCmdMsg.timestamp);
                        break;
                    case 1:
                        DeleteCmdMsg deleteCmdMsg = (DeleteCmdMsg) orderCmdMsg.getMsgContent();
                        // The delete command receives only the content's list.
                        packet = new DeleteCommand(deleteCmdMsg.list);
                        break;
                }
                break;
            case 7:
                ReportCmdMsg reportCmdMsg = message.getReportCmd();
                // Only report types 0 (login) and 3 (relation) build a packet; for example type 1
                // returns null.
                switch (reportCmdMsg.getType()){
                    case 0:
                        LoginReportMsg loginReportMsg = (LoginReportMsg) reportCmdMsg.getMsgContent();
                        // The login report copies client type, login type, from, to and timestamp
                        // from the content, in that order.
                        packet = new LoginReportMessage(loginReportMsg.getClientType(),
                                loginReportMsg.getLoginType(),
                                loginReportMsg.getFrom(),
                                loginReportMsg.getTo(),
                                loginReportMsg.getTimestamp());
                        break;
                    case 3:
                        RelationReportMsg relationReportMsg = (RelationReportMsg) reportCmdMsg.getMsgContent();
                        // The relation report takes the master and vice ids and their delete
                        // counterparts. It reads the msgId field directly instead of calling
                        // getMsgId().
                        packet = new RelationReportMessage(relationReportMsg.getMasterId(),
                                relationReportMsg.getViceId(),
                                relationReportMsg.getDeleteMasterId(),
                                relationReportMsg.getDeleteViceId(),
                                message.msgId);
                        break;
                }
                break;
            case 9:
                // Map commands pass the recipient, the map message and the id with no inner
                // dispatch.
                packet = new MapCommandMessage(message.getTo(), message.getMapMessage(), message.getMsgId());
                break;
            case 10:
                // The group id comes from the group message itself, so getGroupMsg() is read twice
                // here.
                packet = new GroupCommandMessage(message.getGroupMsg(), message.getMsgId(), message.getGroupMsg().groupId);
                break;
            case 11:
                // The sync command wraps only the vice ids; no recipient or message id is passed.
                packet = new SyncCommandWrapper(message.getSyncCmdMsg().getViceIds());
                break;
            case 8:
                RoomMsg roomMsg = message.getRoomMsg();
                // A missing room payload returns null before the type switch is reached.
                if (roomMsg == null) {
                    return null;
                }
                switch (roomMsg.getType()) {
                    // Room types 1, 2 and 5 all become RoomChatMessage, 3 a reply and 4 a system
                    // message. A room message of type 6 leaves the packet null.
                    case 1:
                    case 2:
                    case 5:
                        packet = new RoomChatMessage(roomMsg, message.getMsgId(), message.getTo());
                        break;
                    case 3:
                        packet = new RoomReplyMessage(roomMsg, message.getMsgId(), message.getTo());
                        break;
                    case 4:
                        packet = new RoomSysMessage(roomMsg, message.getMsgId(), message.getTo());
                        break;
                }
                break;
        }
        // Either the built command or null when a code was not handled.
        return packet;
    }
}
