/*
 * Turns an item view type code and the message into a new row binder, and builds a new instance on
 * every call. Direction is passed as 0 for incoming and 1 for outgoing messages. isIncomingMessage
 * decides it: group messages compare the sender with the current user, and other messages check
 * msgStatus. Type 35 JSON messages are dispatched on their messageType string, and share_link is
 * further split on its parsed content. Any type, JSON subtype or call type that no branch matches
 * falls back to EmptyBinder.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.anotherworld.ConversationCache;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.concurrent.ConcurrentHashMap;

import app.profile.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息绑定器工厂类
 * <p>
 * 包含用于根据消息类型创建对应绑定器的逻辑
 */
public class MessageBinderFactory {

    public static ConcurrentHashMap<Integer,String> messageTypeNames = new ConcurrentHashMap<>();

    /**
     * Malformed JSON yields an empty object, so later optString/optBoolean calls fall back to
     * their defaults instead of throwing.
     */
    private static JSONObject parseJsonContent(JsonMsg msgContent) {
        JSONObject object;
        try {
            object = new JSONObject(msgContent.content);
        } catch (JSONException e) {
            e.printStackTrace();
            object = new JSONObject();
        }
        return object;
    }

    /**
     * 判断是否为对方消息
     *
     * @param item 消息对象
     * @return 是否为对方消息
     */
    public static boolean isIncomingMessage(ImMessage item) {
        GroupMsg groupMsg = item.getGroupMsg();
        if (groupMsg != null) {
            // equals is called on the current user id, so a null sender counts as incoming.
            return !UserSession.getCurrentUserId().equals(item.from);
        }
        // For non-group messages, only status 2 counts as incoming; every other status is treated
        // as sent.
        return item.getMsgStatus() == 2;
    }

    public static BaseTypeAdapter.AdapterBinder<ImMessage, ? extends EasyViewHolder> createBinder(ImMessage item, Activity object, IChatMsgListener listener, ImUserBean otherUser, RowToastFollow$OnFollowCardClickListener onFollowCardClickListener, RowShareBackground$IShareBgClick iShareBgClick, AbsScreenshotItem.IChatItemCloseable iChatSwipeClickListener, int itemViewType, AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener) {
        switch (itemViewType) {
            case 1: {
                // The cast assumes text content. A null content skips the fraud check and gets a
                // plain text binder.
                TextMsg content = (TextMsg) item.getChatMessage().getMsgContent();
                // Only incoming text with content type 1 becomes a fraud item; an outgoing message
                // of the same type still gets TextMsgBinder(1).
                if (isIncomingMessage(item) && content != null && content.type == 1) {
                    return new ChatFraudItem(otherUser,
                            onRowChatItemClickListener);
                }
                return isIncomingMessage(item) ? new TextMsgBinder(0, otherUser, onRowChatItemClickListener) :
                        new TextMsgBinder(1, otherUser, onRowChatItemClickListener);
            }
            case 2:
                return isIncomingMessage(item) ? new RowImage(0, object, listener, otherUser, onRowChatItemClickListener) : new RowImage(1, object, listener, otherUser, onRowChatItemClickListener);
            case 4:
                return isIncomingMessage(item) ? new RowVideo(0, listener, onRowChatItemClickListener, otherUser) : new RowVideo(1, listener, onRowChatItemClickListener, otherUser);
            case 5:
                // Looked up once and passed to whichever direction is built.
                boolean sepConversationById = ConversationCache.getInstance().isSepConversationById(item.getOtherId());
                return isIncomingMessage(item) ? new RowAudio(0, otherUser, listener, onRowChatItemClickListener, sepConversationById) :
                        new RowAudio(1, otherUser, listener, onRowChatItemClickListener, sepConversationById);
            case 8:
                // The chat listener is passed as the bubble-click listener, so expression taps
                // reach it through onImageBubbleClick.
                return isIncomingMessage(item) ? new ExpressionBinder(0, otherUser,
                        onRowChatItemClickListener, listener) :
                        new ExpressionBinder(1, otherUser, onRowChatItemClickListener, listener);
            // Types 9 and 19 share one prompt binder, which takes no direction.
            case 9:
            case 19:
                return new PromptText(listener);
            case 10:
                return isIncomingMessage(item) ? new ShareChatItem(0, otherUser, onRowChatItemClickListener) :
                        new ShareChatItem(1, otherUser, onRowChatItemClickListener);
            case 17:
                return new NoticeChatItem();
            // Types 21 and 28 both map to the withdrawn-message row.
            case 21:
            case 28:
                return new ChatWithdrawItem();
            case 22:
                // Always built with direction 0, whichever side sent the message.
                return new InputtingChatItem(0, otherUser, onRowChatItemClickListener);
            case 27:
                return new RowChatCardNew(otherUser);
            // Type 30 gets the same text binder as type 1, but without the fraud check.
            case 30:
                return isIncomingMessage(item) ? new TextMsgBinder(0, otherUser, onRowChatItemClickListener) :
                        new TextMsgBinder(1, otherUser, onRowChatItemClickListener);
            case 31:
                return isIncomingMessage(item) ? new CardChatItem(0, otherUser, onRowChatItemClickListener) :
                        new CardChatItem(1, otherUser, onRowChatItemClickListener);
            case 35: // JSON格式消息处理
                // messageType is compared constant-first, so a null messageType matches nothing
                // and falls through to EmptyBinder.
                JsonMsg jsonMsg = (JsonMsg) item.getChatMessage().getMsgContent();
                if ("text_warning".equals(jsonMsg.messageType)) {
                    return new WarningTextBinder();
                } else if ("little_tip_new".equals(jsonMsg.messageType)) {
                    return new RowTextLinkNew();
                } else if ("ROW_ITEM_RECEPTIONIST_USER_INFO".equals(jsonMsg.messageType)) {
                    return new ReceptionistCardBinder();
                } else if ("inpiration_dialogue".equals(jsonMsg.messageType)) {
                    return new InspirationReplyBinder();
                } else if ("little_tip".equals(jsonMsg.messageType)) {
                    return new RowTextLink(listener);
                } else if ("Invate_ChatRoom".equals(jsonMsg.messageType)) {
                    return isIncomingMessage(item) ? new RoomInviteItem(0, otherUser,
                            onRowChatItemClickListener) : new RoomInviteItem(1, otherUser,
                            onRowChatItemClickListener);
                } else if ("share_link".equals(jsonMsg.messageType)) {

                    // The content is parsed only for share_link, the one subtype whose binder
                    // depends on JSON fields.
                    JSONObject content = parseJsonContent(jsonMsg);
                    String subType = content.optString("subType", "");
                    // TopicShare is checked before the pet flag. The ternary is written inverted
                    // but still gives 0 for incoming and 1 for outgoing.
                    if (subType.equals("TopicShare")) {
                        return new TopicShareItem(!isIncomingMessage(item) ? 1 : 0, otherUser,
                                onRowChatItemClickListener);
                    }
                    // A missing or false isPetGame key falls through to RoomInviteItem2.
                    if (content.has("isPetGame") && content.optBoolean("isPetGame")) {
                        return isIncomingMessage(item) ? new PetInviteItem(0, otherUser,
                                onRowChatItemClickListener) :
                                new PetInviteItem(1, otherUser,
                                        onRowChatItemClickListener);
                    }
                    return isIncomingMessage(item) ? new RoomInviteItem2(0, otherUser,
                            onRowChatItemClickListener) :
                            new RoomInviteItem2(1, otherUser,
                                    onRowChatItemClickListener);
                } else if ("gift_notify".equals(jsonMsg.messageType)) {
                    return isIncomingMessage(item) ? new GiftNotifyBinder(0, otherUser,
                            onRowChatItemClickListener) :
                            new GiftNotifyBinder(1, otherUser,
                                    onRowChatItemClickListener);
                } else if ("refer_reply_card".equals(jsonMsg.messageType)) {
                    return isIncomingMessage(item) ? new RowTextMsgReply(0, otherUser,
                            onRowChatItemClickListener) : new RowTextMsgReply(1, otherUser,
                            onRowChatItemClickListener);
                } else if ("webLink".equals(jsonMsg.messageType)) {
                    return isIncomingMessage(item) ? new WebLinkChatItem(0, otherUser,
                            onRowChatItemClickListener) : new WebLinkChatItem(1, otherUser,
                            onRowChatItemClickListener);
                } else {
                    // Every other branch of this chain returns, so only an unmatched messageType
                    // reaches this break. It exits the switch to the EmptyBinder fallback and
                    // never falls into case 36.
                    break;
                }
            case 36:
                return new GuideWarningItem();
            case 37:
                return new RowToastDrainage(iChatSwipeClickListener);
            case 39:
                // The cast assumes call content; only call types 0 and 1 get a status row.
                CallMsg msg = (CallMsg) item.getChatMessage().getMsgContent();
                if (msg.type == 0 || msg.type == 1) {
                    return isIncomingMessage(item) ? new CallStatusItem(0, otherUser,
                            onRowChatItemClickListener) :
                            new CallStatusItem(1, otherUser,
                                    onRowChatItemClickListener);
                }
                break;

            default:
                break;
        }
        new StringBuilder().append("不支持的消息类型").append(itemViewType);
        // Reached by unmatched view types, unknown JSON subtypes and call types other than 0 or 1.
        return new EmptyBinder(otherUser, onRowChatItemClickListener);
    }

    public static BaseTypeAdapter.AdapterBinder<ImMessage, ? extends EasyViewHolder> createAudioBinder(ImMessage imMessage, IChatMsgListener mEntry, AbsChatDualItem.OnRowChatItemClickListener mItemClickListener, ImUserBean otherUser) {
        // Builds the same audio binder as case 5 of createBinder, without needing a view type.
        boolean sepConversationById = ConversationCache.getInstance().isSepConversationById(imMessage.getOtherId());
        return isIncomingMessage(imMessage) ? new RowAudio(0, otherUser, mEntry, mItemClickListener, sepConversationById) : new RowAudio(1, otherUser, mEntry, mItemClickListener, sepConversationById);
    }
}
