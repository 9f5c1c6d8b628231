/*
 * Builds the short one-line preview text for an instant message by implementing the IM library's
 * DigestHandler. getMessageDigest returns "" for a null message and hands messages whose outer
 * type is 10 to getGroupDigest. For all other messages it switches on the inner chat message type.
 * Most cases map to a fixed resource string or a field of the content, while type 35 JSON messages
 * branch again on their messageType. getGroupDigest resolves a sender display name and puts "name:
 * " in front of many previews the current user did not send. Several group branches also write the
 * rendered text back into the message, reset per-group stored flags or schedule a database update,
 * so computing a digest is not read-only.
 */
package cn.syvefen.android.component.chat.helper;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.context.AppHolder;
import app.util3.AppUtils;
import app.chat.db3.ChatDatabaseHolder;
import app.chat.db3.ImGroupDao;
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.utils.GroupInviteTextBuilder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ChatPushBean;
import cn.syvefen.android.component.chat.bean.MpSmartQaMsgContent;
import cn.syvefen.android.component.chat.bean.RingMpNewsBean;
import cn.syvefen.android.component.db.GroupChatDbManager;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.component.signal.SignalReplyModel;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.digest.DigestHandler;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.utils.ext.StringExtKt;
import cn.cynevel.android.component.SoulRouter;

import com.google.gson.internal.LinkedTreeMap;

import app.config.ConfigCenter;
import app.chat.message2.StatusHolder;
import app.eventbus.EventBusHelper;
import app.im.ImSdkBridge;
import app.profile.UserSession;
import app.util2.ColorResUtils;
import task.NamedTask;
import app.im3.CollectionUtils;
import app.im3.JsonUtils;
import app.im3.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息摘要处理器
 */
public class ChatDigestHandler implements DigestHandler {

    private final String digestVersion = "1";

    /**
     * Returns the preview for a single-chat message, or hands group messages to getGroupDigest.
     * Most branches set msg and then break, so any inner type that is not handled (22, 40,
     * default) and any branch that sets nothing yields "". Two branches return early and skip msg:
     * type 19 with the "chatTipsGuide" tip, and type 29 with ext type 7.
     */
    @Override
    public String getMessageDigest(ImMessage message) {
        if (message == null) {
            return "";
        }
        // An outer type of 10 marks a group message; its preview is built only from getGroupMsg(),
        // and the inner chat message is not read.
        if (message.getMsgType() == 10) {
            return getGroupDigest(message);
        }
        String msg = "";
        switch (message.getChatMessage().getMsgType()) {
            case 28:
            case 21:
            case 1:
                // Inner types 28, 21 and 1 all carry a TextMsg, so the cast holds only for those
                // three values.
                TextMsg msgContent = (TextMsg) message.getChatMessage().getMsgContent();
                msg = msgContent.text;
                // The text is replaced by a fixed placeholder only when all of these hold: the
                // status is 2, the content type is 1, and either the "is_net_answer" preference is
                // false or the router's MsgService reports this message id as locked. Example:
                // status 2, type 1, preference true and not locked keeps the original text.
                if (message.getMsgStatus() == 2 && msgContent.type == 1
                        && (!PrefsUtils.getBoolean("is_net_answer") || SoulRouter.instance().service(MsgService.class).isLockedMessageByMsgId(message.getMsgId()))) {
                    msg = IMManager.getInstance().getContext().getResources().getString(R.string.prompt_im_only);
                }
                break;
            case 3:
            case 2:
                // Types 3 and 2 share one fixed resource label; the image content itself is never
                // inspected.
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_pic_im_only);
                break;
            case 4:         //视频
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_video_im_only);
                break;
            case 5:         //语音
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_voice_im_only);
                // The voice preview is the resource label followed directly by the recognized
                // words when they are non-empty. With words "hi" it is label + "hi"; with a null
                // AudioMsg or empty words it is only the label.
                StringBuilder sb = new StringBuilder(msg);
                AudioMsg audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
                if (audioMsg != null && !TextUtils.isEmpty(audioMsg.word)) {
                    sb.append(audioMsg.word);
                }
                msg = sb.toString();
                break;
            case 6:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                break;
            case 7:
            case 8:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.expression_im_only);
                break;
            case 9:
                // A non-empty "outToast" ext is wrapped in square brackets, so "abc" becomes
                // "[abc]". Without it, the code picks one of two resource strings depending on
                // whether the sender equals the current IM user id.
                String outToast = message.getChatMessage().getStringTransExt("outToast");
                if (!TextUtils.isEmpty(outToast)) {
                    msg = "[" + outToast + "]";
                } else {
                    if (!TextUtils.isEmpty(message.getFrom()) && message.getFrom().equals(ImSdkBridge.getUserId())) {
                        msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_you_resend_a_msg_im_only);
                    } else {
                        msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_other_resend_a_msg_im_only);
                    }
                }
                break;
            case 10:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_user_introduce_im_only);
                break;
            case 12:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_caiquan_im_only);
                break;
            case 13:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_shaizi_im_only);
                break;
            case 15:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_can_you_accept_be_soulmate_im_only);
                break;
            case 16:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_focus_tip_im_only);
                break;
            case 17:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_long_click_tip_im_only);
                break;
            case 18:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_chat_bg_im_only);
                break;
            case 19:
                // When the ext "type" is "chatTipsGuide" and a conversation with a session exists
                // for the other party, that session's lastMsgText is returned as it stands. In
                // every other case, including a missing conversation or session, the PromptMsg
                // text is used.
                String msgStatus = message.getChatMessage().getStringTransExt("type");
                if ("chatTipsGuide".equals(msgStatus)) {
                    Conversation conversation = ChatManager.getInstance().getConversationByTo(message.getOtherId());
                    if (null != conversation && null != conversation.getImSession()) {
                        return conversation.getImSession().lastMsgText;
                    }
                }
                msg = ((PromptMsg) message.getChatMessage().getMsgContent()).text;
                break;
            case 27:            //对方发了友好卡片
                TextMsg textMsgContent = (TextMsg) message.getChatMessage().getMsgContent();
                // An empty friendly-card text gives "" so no preview is shown. Any non-empty text
                // gives the same fixed resource label; the card text itself is not shown.
                if (TextUtils.isEmpty(textMsgContent.text)) {
                    msg = "";
                } else {
                    msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_friendly_card_im_only);
                }
                break;
            // Type 22 deliberately yields an empty preview.
            case 22:
                break;
            case 29:
                ExtChatMsg extChatMsg = (ExtChatMsg) message.getChatMessage().getMsgContent();
                // Only ext type 7 produces a preview, which is the raw content returned directly;
                // every other ext type yields "".
                if (extChatMsg.type == 7) {
                    return extChatMsg.content;
                }
                break;
            case 30:
                VoiceChatMsg voiceChatMsg = (VoiceChatMsg) message.getChatMessage().getMsgContent();
                msg = voiceChatMsg.content;
                break;
            case 31:
            case 32:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                break;
            case 33:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_position_im_only);
                break;
            case 34:
                msg = IMManager.getInstance().getContext().getResources().getString(R.string.music_im_only);
                break;
            case 35:
                // Type 35 JSON messages branch on messageType. A null JsonMsg yields "", and a
                // messageType that matches none of the listed values falls back to the notice
                // field.
                JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                if (jsonMsg != null) {
                    // The link model is parsed up front for every JSON message, but it is read
                    // only by the "webLink" branch below.
                    WebLinkModel webLinkModel = JsonUtils.fromJson2(jsonMsg.content, WebLinkModel.class);
                    if ("webLink".equals(jsonMsg.messageType)) {
                        try {
                            // linkState "1" gives the link label followed by the page title, and
                            // "2" or "4" gives the external link. Any other value, or a missing
                            // state, leaves "". Any exception, including a failed cast of the ext
                            // value, is swallowed and the preview stays "".
                            String linkState = (String) jsonMsg.getExt("linkState");
                            if (linkState != null) {
                                if ("1".equals(linkState)) {
                                    msg = "[链接]" + webLinkModel.getTitle();
                                } else if ("2".equals(linkState) || "4".equals(linkState)) {
                                    msg = webLinkModel.getExternalLink();
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    } else if ("Invite_GroupChat".equals(jsonMsg.messageType)) {
                        msg = "[邀请]";
                    } else if ("Invate_ChatRoom".equals(jsonMsg.messageType)) {
                        msg = "「快来加入超好玩的轰趴派对」";
                    } else if ("Invite_VideoParty".equals(jsonMsg.messageType)) {
                        // The party name comes from the config center, with a fixed default, and
                        // is formatted into a resource template. The group path (type 20) uses the
                        // same text.
                        String partyName = ConfigCenter.INSTANCE.getString("video_party_name", "视频派对");
                        msg = String.format(AppHolder.getContext().getString(R.string.c_ct_share_video_party_im_only), partyName);
                    } else if ("avatar_gift_card".equals(jsonMsg.messageType)) {
                        msg = "[超萌捏脸卡]";
                    } else if ("guard_prop_gift".equals(jsonMsg.messageType)
                            || "gift_notify".equals(jsonMsg.messageType)
                            || "gift_vip_notify".equals(jsonMsg.messageType)) {
                        msg = "送你一个小惊喜";
                    } else if (TextUtils.equals("knead_face_image", jsonMsg.messageType) || TextUtils.equals("knead_face_image_pay", jsonMsg.messageType)) {
                        msg = "[Soul 超萌捏脸]";
                    } else if ("planet_activity".equals(jsonMsg.messageType)) {
                        msg = "[活动匹配]";
                    } else if ("share_link".equals(jsonMsg.messageType)) {
                        // share_link starts from the generic link label. A shareSource of 8 or 13
                        // replaces it with one of two fixed invitation texts; any other value or a
                        // missing value keeps the label.
                        Integer shareSource = (Integer) jsonMsg.getExt("shareSource");
                        msg = "[链接]";
                        if (shareSource != null) {
                            if (shareSource == 8) {
                                msg = "「快来加入超好玩的狼人魅影」";
                            } else if (shareSource == 13) {
                                msg = "「发现一个好玩的AI仿生体」";
                            }
                        }
                    } else if ("video_match_invite".equals(jsonMsg.messageType) ||
                            "video_match_record_share".equals(jsonMsg.messageType)) {
                        msg = IMManager.getInstance().getContext().getString(R.string.c_ct_video_match_invite_msg_page_hint);
                    } else if ("qq_music".equals(jsonMsg.messageType)) {
                        msg = "[音乐]";
                    } else if ("share_music_post".equals(jsonMsg.messageType) || "share_musicstory_post".equals(jsonMsg.messageType)) {
                        msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                    } else if ("dice_game_invide".equals(jsonMsg.messageType)) {
                        msg = "[摇骰子]快来和我一起摇骰子吧";
                    } else if ("invite_follow".equals(jsonMsg.messageType)) {
                        msg = "[对方邀请您关注]";
                    } else if ("gift_moji_goods".equals(jsonMsg.messageType)) {
                        msg = "送你一个心选好物";
                    } else if ("miracle_house".equals(jsonMsg.messageType)) {
                        msg = "「解忧奇妙铺」请你帮我解决一个问题";
                    } else if ("miracle_house_msg".equals(jsonMsg.messageType)) {
                        msg = ColorResUtils.getString(R.string.c_ct_relieve_answer_message_digest);
                    } else if ("mh_new_msg".equals(jsonMsg.messageType)) {
                        msg = "[解忧奇妙铺]" + jsonMsg.getExt("content");
                    } else if ("sochat_vibrate_words".equals(jsonMsg.messageType)) {
                        msg = jsonMsg.notice;
                    } else if ("campaign_invite".equals(jsonMsg.messageType)) {
                        msg = (String) jsonMsg.getExt("content");
                    } else if ("soul_match".equals(jsonMsg.messageType)) {
                        msg = jsonMsg.content;
                    } else if ("game_together".equals(jsonMsg.messageType)) {
                        msg = jsonMsg.content;
                    } else if ("match_teamgame".equals(jsonMsg.messageType)) {
                        // The game-account preview picks between two fixed labels: status 2 gives
                        // the first, and any other status gives the second.
                        msg = message.getMsgStatus() == 2 ? "[对方发来一条游戏账号信息]" : "[你发来一条游戏账号信息]";
                    } else if ("popup_it".equals(jsonMsg.messageType)) {
                        // At status 2 the "content" ext is formatted into one resource template;
                        // otherwise the "notice" ext is formatted into the other template.
                        if (message.getMsgStatus() == 2) {
                            String body = (String) jsonMsg.getExt("content");
                            msg = String.format(IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_popup_it_str), body);
                        } else {
                            String body = (String) jsonMsg.getExt("notice");
                            msg = String.format(IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_popup_it_me_str), body);
                        }
                    } else if ("TOPIC_MATCH_RECOMMEND".equals(jsonMsg.messageType)) {
                        String body = (String) jsonMsg.getExt("content");
                        msg = String.format("[提示]%s", body);
                    } else if ("pat_it".equals(jsonMsg.messageType)) {
                        // At status 2 the "content" ext fills the first template. Otherwise an
                        // empty content gives a fixed resource string, and a non-empty content
                        // formats the "notice" ext into the third template.
                        if (message.getMsgStatus() == 2) {
                            String body = (String) jsonMsg.getExt("content");
                            msg = String.format(IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_pat_it_str), body);
                        } else {
                            if (TextUtils.isEmpty(jsonMsg.content)) {
                                msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_pat_me_str);
                            } else {
                                String body = (String) jsonMsg.getExt("notice");
                                msg = String.format(IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_pat_it_me_str), body);
                            }
                        }
                    } else if ("poke_it".equals(jsonMsg.messageType)) {
                        msg = "[戳一下]";
                    } else if ("signal_reply".equals(jsonMsg.messageType)) {
                        // The preview is the reply content taken from the payload of the parsed
                        // SignalReplyModel.
                        SignalReplyModel signalReplyModel = JsonUtils.fromJson2(jsonMsg.content, SignalReplyModel.class);
                        msg = signalReplyModel.getPayload().getReplyContent();
                    } else if ("soul_user_back_card".equals(jsonMsg.messageType)) {
                        try {
                            if (!TextUtils.isEmpty(jsonMsg.content)) {
                                // Gson parses the content into a HashMap whose nested objects
                                // become LinkedTreeMap, which is why the entries are cast. The
                                // sender picks the card: the current user reads
                                // myCard.sessionText, anyone else reads friendCard.sessionText. A
                                // missing card leaves ""; any exception is printed and msg stays
                                // "".
                                HashMap hashMapMap = JsonUtils.fromJson2(jsonMsg.content, HashMap.class);
                                if (hashMapMap != null) {
                                    if (!TextUtils.isEmpty(message.getFrom()) && message.getFrom().equals(ImSdkBridge.getUserId())) {
                                        LinkedTreeMap myCard = (LinkedTreeMap) hashMapMap.get("myCard");
                                        if (myCard != null) {
                                            msg = (String) myCard.get("sessionText");
                                        }
                                    } else {
                                        LinkedTreeMap friendCard = (LinkedTreeMap) hashMapMap.get("friendCard");
                                        if (friendCard != null) {
                                            msg = (String) friendCard.get("sessionText");
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("bubble_explode".equals(jsonMsg.messageType)) {
                        if (!TextUtils.isEmpty(jsonMsg.content)) {
                            try {
                                // optString returns "" for missing keys, so an absent field adds
                                // empty text to the template instead of failing.
                                JSONObject jsonObject = new JSONObject(jsonMsg.content);
                                String signature = jsonObject.optString("signature");
                                String sendSignature = jsonObject.optString("sendSignature");
                                String moodTip = jsonObject.optString("moodTip");
                                String stateTip = jsonObject.optString("stateTip");
                                String desc = jsonObject.optString("desc");
                                if (message.getMsgStatus() == 2) {  // 对方发送过来的消息
                                    // A signature longer than 7 characters is cut to its first 8
                                    // characters plus "...". A 10-character "abcdefghij" becomes
                                    // "abcdefgh...", an exactly 8-character "abcdefgh" becomes
                                    // "abcdefgh...", and a 7-character value stays as it is.
                                    if (StringExtKt.isNotBlank(sendSignature) && sendSignature.length() > 7) {
                                        sendSignature = sendSignature.substring(0, 8) + "...";
                                    }
                                    // A non-empty desc is appended to stateTip after a full-width
                                    // colon: stateTip "busy" with desc "work" becomes "busy：work".
                                    if (StringExtKt.isNotBlank(desc)) {
                                        stateTip = stateTip + "：" + desc;
                                    }
                                    msg = AppUtils.getApplication().getString(R.string.c_ct_bubble_bottom_received, sendSignature, moodTip, stateTip);
                                } else {
                                    // Sent bubbles use the own "signature" field with the same
                                    // 8-character rule, where received bubbles use
                                    // "sendSignature"; each direction also has its own template.
                                    if (StringExtKt.isNotBlank(signature) && signature.length() > 7) {
                                        signature = signature.substring(0, 8) + "...";
                                    }
                                    if (StringExtKt.isNotBlank(desc)) {
                                        stateTip = stateTip + "：" + desc;
                                    }
                                    msg = AppUtils.getApplication().getString(R.string.c_ct_bubble_bottom_send, signature, moodTip, stateTip);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("question_answer".equals(jsonMsg.messageType)) {
                        msg = (String) jsonMsg.getExt("answer");
                    } else if ("set_question".equals(jsonMsg.messageType)) {
                        msg = "";
                    } else if ("gift_moji_return".equals(jsonMsg.messageType)) {
                        msg = jsonMsg.notice;
                    } else if ("voice_card".equals(jsonMsg.messageType)) {
                        msg = "[对方通过声音名片发来了消息]";
                    } else if ("love_bell_speed_up_push".equals(jsonMsg.messageType)) {
                        msg = jsonMsg.content;
                    } else if ("soulmate_speed_up_expiration".equals(jsonMsg.messageType) || "soulmate_speed_up".equals(jsonMsg.messageType)) {
                        msg = jsonMsg.notice;
                    } else if ("refer_reply_card".equals(jsonMsg.messageType)) {
                        msg = (String) jsonMsg.getExt("answer");
                    } else if ("personalize_shop_cute_face".equals(jsonMsg.messageType)) {
                        msg = "[送你一个头像，快来看看吧～]";
                    } else if ("show_question".equals(jsonMsg.messageType)) {
                        msg = "";
                    } else if ("water_gun".equals(jsonMsg.messageType)) {
                        msg = AppHolder.getContext().getString(R.string.c_ct_water_gun_content);
                    } else if ("cat_paw".equals(jsonMsg.messageType)) {
                        msg = AppHolder.getContext().getString(R.string.c_ct_cat_paw_content);
                    } else if ("clapping_head".equals(jsonMsg.messageType)) {
                        msg = AppHolder.getContext().getString(R.string.c_ct_clapping_head);
                    } else if ("MP_NEWS".equals(jsonMsg.messageType)) {
                        if (!TextUtils.isEmpty(jsonMsg.content)) {
                            List<RingMpNewsBean> ringMpNewsBeans = JsonUtils.fromJsonList(jsonMsg.content, RingMpNewsBean.class);
                            // Only the first news item is read, and a blank content or empty list
                            // leaves "". Labels are tried in order: the TUI_REN_AND_TAG show type
                            // with a non-empty supply list gives a fixed text, then a non-empty
                            // title, then a video media URL with media type "video", then a
                            // picture URL. If none applies, "" is kept.
                            if (ringMpNewsBeans.size() > 0) {
                                RingMpNewsBean ringMpNewsBean = ringMpNewsBeans.get(0);
                                if (ringMpNewsBean != null) {
                                    if ("TUI_REN_AND_TAG".equals(ringMpNewsBean.getShowType()) && !CollectionUtils.isEmpty(ringMpNewsBean.getSupplyList())) {
                                        msg = "哇哦，遇见同城的有趣灵魂！";

                                    } else if (!TextUtils.isEmpty(ringMpNewsBean.getTitle())) {
                                        msg = ringMpNewsBean.getTitle();
                                    } else if (!TextUtils.isEmpty(ringMpNewsBean.getMediaUrl()) && "video".equals(ringMpNewsBean.getMediaType())) {
                                        msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_video_im_only);
                                    } else if (!TextUtils.isEmpty(ringMpNewsBean.getPicUrl())) {
                                        msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_pic_im_only);
                                    }
                                }
                            }

                        }
                    } else if ("little_tip".equals(jsonMsg.messageType)) {
                        msg = "";
                    } else if ("MP_FEEDBACK_NEWS".equals(jsonMsg.messageType)) {
                        // The preview is the flattened text of the parsed smart-QA content; a null
                        // parse result leaves "".
                        MpSmartQaMsgContent mpSmartQaMsgContent = JsonUtils.fromJson2(jsonMsg.content, MpSmartQaMsgContent.class);
                        if (mpSmartQaMsgContent != null) {
                            msg = mpSmartQaMsgContent.getFlatMsgContent();
                        }
                    } else if ("ktv_share_card".equals(jsonMsg.messageType)) {
                        msg = "[分享]";
                    } else if ("mask_bistro_topic_multi_choice_msg".equals(jsonMsg.messageType)) {
                        msg = (String) jsonMsg.getExt("msgContent");
                    } else if ("REL_POLICY".equals(jsonMsg.messageType)) {
                        // A non-empty content is parsed as a ChatPushBean and its preview text is
                        // used; an empty content gives a fixed bracketed label.
                        if (!TextUtils.isEmpty(jsonMsg.content)) {
                            msg = JsonUtils.fromJson2(jsonMsg.content, ChatPushBean.class).getPreviewText();
                        } else {
                            msg = "[内容卡片消息]";
                        }
                    } else {
                        // Fallback for every messageType not listed above: the message's notice
                        // field.
                        msg = jsonMsg.notice;
                    }
                }
                break;
            case 39:
                // The call result picks a fixed label. callType 1 depends on status 2, callType 4
                // depends on the boolean ext "notCloseFriend", and any callType not listed gives a
                // generic call label.
                int callType = ((CallMsg) message.getChatMessage().getMsgContent()).callType;
                switch (callType) {
                    case 1:
                        if (message.getMsgStatus() == 2) {
                            msg = "[已取消]";
                        } else {
                            msg = "[对方未应答]";
                        }
                        break;
                    case 3:
                        msg = "[通话结束]";
                        break;
                    case 2:
                        msg = "[已拒绝]";
                        break;
                    case 5:
                        msg = "[已取消]";
                        break;
                    case 4:
                        boolean notCloseFriend = message.getChatMessage().getBooleanTransExt("notCloseFriend");
                        if (notCloseFriend) {
                            msg = "[未接通]";
                        } else {
                            msg = "[对方忙]";
                        }
                        break;
                    default:
                        msg = "[通话消息]";
                        break;
                }
                break;
            case 40:
                break;
            case 41:
                msg = "[新动态] 更新了签名，找ta聊聊吧？";
                break;
            case 42:
                // A non-empty "title" ext is preferred; otherwise a fixed update prompt is shown.
                msg = (message.getChatMessage() != null && !TextUtils.isEmpty(message.getChatMessage().getStringTransExt("title"))) ?
                        message.getChatMessage().getStringTransExt("title") : "[新动态] 更新了瞬间，找ta聊聊吧？";
                break;
            default:
                break;
        }
        return msg;
    }

    //群消息摘要
    private String getGroupDigest(ImMessage message) {
        // isSelf is true only when the group message's userId equals the logged-in user id and the
        // message has a non-empty from. Many branches below use it to leave out the sender prefix.
        boolean isSelf = false;
        if (UserSession.getCurrentUserId().equals(message.getGroupMsg().userId) && !TextUtils.isEmpty(message.getFrom())) {
            isSelf = true;
        }
        // The display name is tried in order: the locally stored alias for (group, sender), then
        // the stored group nickname, then the "signature" entry and finally the "nickname" entry
        // of userInfoMap when that map exists. It can still end up empty or null.
        String name = GroupChatDbManager.getAlias(message.to, message.from);
        if (TextUtils.isEmpty(name)) {
            name = GroupChatDbManager.getGroupNickName(message.to, message.from);
            if (TextUtils.isEmpty(name) && message.getGroupMsg().userInfoMap != null) {
                name = message.getGroupMsg().userInfoMap.get("signature");
            }
            if (TextUtils.isEmpty(name) && message.getGroupMsg().userInfoMap != null) {
                name = message.getGroupMsg().userInfoMap.get("nickname");
            }
        }

        String msg = "";

        // Many cases build "name:  label" for other senders and the bare label for the user's own
        // messages; the separator is a colon followed by two spaces.
        switch (message.getGroupMsg().type) {
            case 11:
            case 22:
            case 15:
                if (isSelf) {
                    msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                } else {
                    msg = name + ":  " + IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                }
                break;
            case 12:
                msg = "[群公告]" + message.getGroupMsg().text;
                break;
            case 13:
                if (isSelf) {
                    msg = "[快来加入超好玩的轰趴派对]";
                } else {
                    msg = name + ":  [快来加入超好玩的轰趴派对]";
                }
                break;
            case 14:
                if (isSelf) {
                    msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_user_introduce_im_only);
                } else {
                    msg = name + ":  " + IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_user_introduce_im_only);
                }
                break;
            case 16:
                // The "link" entry of dataMap is parsed as a JsonMsg. A title that contains the
                // fixed keyword gets its own bracketed label; any other title gets the generic
                // link label.
                JsonMsg jsonMsg = JsonUtils.fromJson2(message.getGroupMsg().dataMap.get("link"), JsonMsg.class);
                if (!TextUtils.isEmpty((CharSequence) jsonMsg.getExt("title")) && ((String) jsonMsg.getExt("title")).contains("狼人")) {
                    if (isSelf) {
                        msg = "[Soul狼人]";
                    } else {
                        msg = name + ":  [Soul狼人]";
                    }
                } else {
                    if (isSelf) {
                        msg = "[链接]";
                    } else {
                        msg = name + ":  [链接]";
                    }
                }
                break;
            case 17:
                if (isSelf) {
                    msg = "[音乐故事]";
                } else {
                    msg = name + ":  [音乐故事]";
                }
                break;
            case 18:
                // A missing linkState yields "". When the state is present, a non-self prefix is
                // added, and a null name becomes an empty name rather than being dropped.
                String linkState = message.getGroupMsg().dataMap.get("linkState");
                if (linkState != null) {
                    WebLinkModel webLinkModel = JsonUtils.fromJson2(message.getGroupMsg().dataMap.get("webLink"), WebLinkModel.class);
                    String prefix = "";
                    if (!isSelf) { // 非当前用户发的消息，添加头部
                        prefix = (name == null ? "" : name) + ":  ";
                    }
                    if ("1".equals(linkState)) {
                        msg = prefix + "[链接]" + webLinkModel.getTitle();
                    } else if ("2".equals(linkState) || "4".equals(linkState)) {
                        msg = prefix + webLinkModel.getExternalLink();
                    }
                }
                break;
            case 19:
            case 8:
                if (isSelf) {
                    msg = message.getGroupMsg().text;
                } else {
                    msg = name + ":  " + message.getGroupMsg().text;
                }
                break;
            case 20:
                // Same party text as the single-chat "Invite_VideoParty" case: the configured name
                // formatted into the resource template.
                String partyName = ConfigCenter.INSTANCE.getString("video_party_name", "视频派对");
                String partyText = String.format(AppHolder.getContext().getString(R.string.c_ct_share_video_party_im_only), partyName);
                if (isSelf) {
                    msg = partyText;
                } else {
                    msg = name + ":  " + partyText;
                }
                break;
            case 21:
                // The fixed gift text always appears; only a non-self sender gets the name prefix,
                // with a null name treated as "".
                String otherName = "";

                if (!isSelf) {
                    otherName = (name == null ? "" : name) + ":  ";
                }

                msg = otherName + "[我送出了一份小惊喜，快来看看吧]";
                break;
            case 6:
                // Types 6, 9, 1016, 7 and 10 show the group text as it stands, with no sender
                // prefix for anyone.
                msg = message.getGroupMsg().text;
                break;
            case 9:
            case 1016:
                msg = message.getGroupMsg().text;
                break;
            case 1:
                if (isSelf) {
                    msg = message.getGroupMsg().text;
                } else {
                    msg = name + ":  " + message.getGroupMsg().text;
                }
                break;
            case 2:
                if (isSelf) {
                    msg = "[图片]";
                } else {
                    msg = name + ":  " + "[图片]";
                }
                break;
            case 7:
                msg = message.getGroupMsg().text;
                break;
            case 10:
                msg = message.getGroupMsg().text;
                break;
            case 1001:
                String groupName = "";
                // The rename notice is decided by the sender id from GroupUtil, not by isSelf. The
                // formatted sentence is written back into the group message's text, so later
                // readers of text see the rendered string. Other senders are named by
                // "groupNickName", falling back to "signature".
                if (message.getGroupMsg().dataMap.get("groupName") != null) {
                    groupName = message.getGroupMsg().dataMap.get("groupName");
                }
                if (Objects.equals(GroupUtil.INSTANCE.getSenderId(message), UserSession.getCurrentUserId())) {
                    message.getGroupMsg().text = String.format(AppHolder.getContext().getResources().getString(R.string.c_ct_update_group_name_place), groupName);
                } else {
                    String senderName = message.getGroupMsg().userInfoMap.get("groupNickName") == null
                            ? message.getGroupMsg().userInfoMap.get("signature")
                            : message.getGroupMsg().userInfoMap.get("groupNickName");
                    message.getGroupMsg().text = String.format(AppHolder.getContext().getResources().getString(R.string.c_ct_update_group_name_place2), senderName, groupName);
                }
                msg = message.getGroupMsg().text;
                break;
            case 1003:
                // Each time this digest is computed, three per-group stored values are reset.
                // Their keys are the group id followed by a suffix, so for group 123 the first key
                // is "123hasLoadHistoryFromIm". The preview is the text as it stands.
                ChatMKVUtil.putBoolean(message.getGroupMsg().groupId + "hasLoadHistoryFromIm", false);
                ChatMKVUtil.putBoolean(message.getGroupMsg().groupId + "is_update_last_msg", false);
                ChatMKVUtil.putLong(message.getGroupMsg().groupId + GroupChatActivity.SERVER_TIME_KEY_SUFFIX, 0L);
                msg = message.getGroupMsg().text;
                break;
            case 2019:
                // The invite span is built without a context argument and turned into plain text;
                // the fallback resource string is used when that text is null.
                String notifyText = GroupInviteTextBuilder.buildUnfriendlyInviteSpan(null, message).toString();
                msg = notifyText == null ? AppHolder.getContext().getResources().getString(R.string.c_ct_notify_only) : notifyText;
                break;
            case 1008:
                // "true" in hideText hides the recall completely. recallType "2" shows the server
                // text. Otherwise the user's own recall uses a resource string, and another
                // member's recall puts the resolved name in quotes inside a fixed sentence.
                String type = message.getGroupMsg().dataMap.get("recallType");
                String hideText = message.getGroupMsg().dataMap.get("hideText");
                if ("true".equals(hideText)) {
                    msg = "";
                    break;
                }
                if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                    msg = message.getGroupMsg().text;
                    break;
                }
                if (isSelf) {
                    msg = IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_you_resend_a_msg_im_only);
                } else {
                    // "%s"撤回了一条消息
                    msg = String.format("\"%s\"撤回了一条消息", name);
                }
                break;
            case 1022:
                // The group text is preferred; when it is empty, the "content" entry of dataMap is
                // used, which may be null.
                String content = message.getGroupMsg().text;
                if (!TextUtils.isEmpty(content)) {
                    msg = content;
                } else {
                    String imContent = message.getGroupMsg().dataMap.get("content");
                    msg = imContent;
                }
                break;
            case 1013:
                msg = GroupInviteTextBuilder.INSTANCE.getGroupMessageText(message);
                break;
            case 1019:
                msg = GroupInviteTextBuilder.INSTANCE.getSelfMessageText(message);
                break;
            case 1014:
            case 1015:
            case 1020:
            case 1021:
                msg = message.getGroupMsg().text;
                break;
            case 1004:
            case 2022:
                String userListStr = message.getGroupMsg().dataMap.get("allUserList");
                String source = message.getGroupMsg().dataMap.get("source");
                String sourceString = message.getGroupMsg().dataMap.get("sourceString");
                String userIntroCardODTO = message.getGroupMsg().dataMap.get("userIntroCardODTO");
                // An intro card counts as present only when the value is non-empty and not the
                // literal string "null"; in that case the card text wins over the member lists.
                boolean hasUserIntroCard = !"null".equals(userIntroCardODTO) && !TextUtils.isEmpty(userIntroCardODTO);
                if (hasUserIntroCard) {
                    msg = GroupInviteTextBuilder.buildUserIntroCardText(message);
                } else if (!TextUtils.isEmpty(userListStr)) {
                    // The invitees are all users minus the creator when a creatorId exists;
                    // otherwise they are parsed from "userList". If that list is also empty, they
                    // stay null.
                    List<GroupMemberSimpleInfo> users = JsonUtils.fromJsonList(userListStr, GroupMemberSimpleInfo.class);
                    String creatorId = message.getGroupMsg().dataMap.get("creatorId");
                    List<GroupMemberSimpleInfo> invitees = null;
                    if (!TextUtils.isEmpty(creatorId)) {
                        invitees = GroupUtil.INSTANCE.filterOutCreator(creatorId, users);
                    } else {
                        //没有creatorId 的情况
                        String inviteeListStr = message.getGroupMsg().dataMap.get("userList");
                        if (!TextUtils.isEmpty(inviteeListStr)) {
                            invitees = JsonUtils.fromJsonList(inviteeListStr, GroupMemberSimpleInfo.class);
                        }
                    }

                    if (isSelf) {
                        msg = GroupInviteTextBuilder.INSTANCE.buildJoinGroupText(message, source, sourceString);
                    } else {

                        // requireNonNull throws if no sender id can be found. The spannable is
                        // turned into plain text and also written back into the group message's
                        // text.
                        SpannableStringBuilder spannedText = GroupInviteTextBuilder.INSTANCE.buildInviteMessageSpannable(message, Objects.requireNonNull(GroupUtil.INSTANCE.getSenderId(message)), users, invitees, false, source, sourceString);
                        msg = spannedText.toString();
                        message.getGroupMsg().text = msg;
                    }
                } else {
                    // With neither an intro card nor a member list, the server text is shown
                    // unchanged.
                    msg = message.getGroupMsg().text;
                }
                break;
            case 1017:
                String operateType = message.getGroupMsg().dataMap.get("operateType");
                String allUserList = message.getGroupMsg().dataMap.get("allUserList");
                // operateType "1" selects the "added" strings, and any other value selects the
                // "removed" strings. The user's own action uses head/end with buildMemberListText,
                // and another member's action adds a sender part through buildSenderText.
                if (!TextUtils.isEmpty(allUserList)) {
                    List<ImUserBean> users = JsonUtils.fromJsonList(allUserList, ImUserBean.class);
                    if (isSelf) {
                        String head = AppHolder.getContext().getResources().getString(R.string.c_ct_group_manager_head);
                        String end = "1".equals(operateType)
                                ? AppHolder.getContext().getResources().getString(R.string.c_ct_group_manager_end)
                                : AppHolder.getContext().getResources().getString(R.string.c_ct_group_manager_remove_end);
                        msg = GroupInviteTextBuilder.INSTANCE.buildMemberListText(head, end, message.getGroupMsg().userId, users).toString();
                    } else {
                        if ("1".equals(operateType)) {
                            String head = AppHolder.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip1);
                            String end = AppHolder.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip2);
                            String senderP1 = AppHolder.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip4);
                            msg = GroupInviteTextBuilder.INSTANCE.buildSenderText(head, end, senderP1, message.getGroupMsg().userId, users).toString();
                        } else {
                            String head = AppHolder.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip1);
                            String end = AppHolder.getContext().getResources().getString(R.string.c_ct_tobe_manager_remove_tip2);
                            String senderP1 = AppHolder.getContext().getResources().getString(R.string.c_ct_tobe_manager_remove_tip4);
                            msg = GroupInviteTextBuilder.INSTANCE.buildSenderText(head, end, senderP1, message.getGroupMsg().userId, users).toString();
                        }
                    }
                    // This break sits inside the member-list check, so a 1017 message with an
                    // empty allUserList falls through into the 1018 invite-switch handling.
                    break;
                }
                // 没有成员列表时按邀请开关提示处理
            case 1018:
                // The sender id decides which wording is used: the user's own change joins an open
                // or close head with a shared tip, and another member's change gets one of two
                // sentences. In both cases the result is written into the group message's text
                // before being returned.
                String inviteType = message.getGroupMsg().dataMap.get("operateType");
                if (Objects.equals(GroupUtil.INSTANCE.getSenderId(message), UserSession.getCurrentUserId())) {
                    String inviteHead = "1".equals(inviteType)
                            ? AppHolder.getContext().getResources().getString(R.string.c_ct_open_invite_head)
                            : AppHolder.getContext().getResources().getString(R.string.c_ct_close_invite_head);
                    String inviteTip = AppHolder.getContext().getResources().getString(R.string.c_ct_invite_end_tip);
                    message.getGroupMsg().text = inviteHead + inviteTip;
                } else {
                    message.getGroupMsg().text = "1".equals(inviteType)
                            ? AppHolder.getContext().getResources().getString(R.string.c_ct_other_invite_end1)
                            : IMManager.getInstance().getContext().getResources().getString(R.string.c_ct_other_invite_end2);
                }
                msg = message.getGroupMsg().text;
                break;
            case 1023:
                // The group status update runs later on an IO thread, and this digest returns ""
                // immediately without waiting for it. A missing groupId skips the update.
                // Otherwise the group row is set to status 3 and a StatusHolder(3) event is posted
                // back on the main thread.
                LightExecutor.executeIo(new NamedTask("activeGroup") {
                    @Override
                    public void execute() {
                        ImGroupDao dao = ChatDatabaseHolder.getInstance().getDatabase().groupDao();
                        String groupId = message.getGroupMsg().dataMap.get("groupId");
                        if (TextUtils.isEmpty(groupId)) {
                            return;
                        }
                        dao.updateGroupStatus(Long.parseLong(groupId), 3);
                        LightExecutor.runBodyOnMain(() -> {
                            EventBusHelper.post(new StatusHolder(3));
                            return null;
                        });
                    }
                });
                msg = "";
                break;
            case 1027:
                // A missing user list or an empty parsed list gives "". Otherwise the members are
                // rendered with a fixed suffix and a trailing newline, and the result is stored
                // into text as well as returned.
                String userList = message.getGroupMsg().dataMap.get("userList");
                if (TextUtils.isEmpty(userList)) {
                    msg = "";
                    break;
                }
                ArrayList<ImUserBean> list = (ArrayList<ImUserBean>) JsonUtils.fromJsonList(userList, ImUserBean.class);
                if (list.isEmpty()) {
                    msg = "";
                    break;
                }
                SpannableStringBuilder spannedText = GroupInviteTextBuilder.INSTANCE.buildMemberListSpannable("", "因长期不活跃，已自动退出本群～", "", list, false);
                spannedText.append("\n");
                message.getGroupMsg().text = spannedText.toString();
                msg = message.getGroupMsg().text;
                break;
            case 1028:
                // A non-empty "signature" entry is placed before the text with a full-width colon;
                // without userInfoMap or a signature, the plain text is shown.
                if (message.getGroupMsg().userInfoMap == null) {
                    msg = message.getGroupMsg().text;
                    break;
                }
                String signatureKey = message.getGroupMsg().userInfoMap.get("signature");
                if (TextUtils.isEmpty(signatureKey)) {
                    msg = message.getGroupMsg().text;
                    break;
                }
                msg = signatureKey + "：" + message.getGroupMsg().text;
                break;
            case 1029:
                msg = message.getGroupMsg().text;
                break;
            default:
                // For types below 1000 the prefix is "" for the user's own messages and "name:  "
                // for others. Types of 1000 and above start from the bare name with no separator.
                // A non-empty versionNotice takes the place of the text. Example: type 5, sender
                // "Ann", text "hi" gives "Ann:  hi", or "Ann:  v" when versionNotice is "v".
                String group = name;
                boolean isVersion = false;
                String versionNotice = message.getGroupMsg().dataMap.get("versionNotice");
                if (message.getGroupMsg().type < 1000) {
                    if (isSelf) {
                        group = "";
                    } else {
                        group = (name == null ? "" : name) + ":  ";
                    }
                }
                if (group == null) {
                    group = "";
                }
                if (!TextUtils.isEmpty(versionNotice)) {
                    isVersion = true;
                    group += versionNotice;
                }
                if (!isVersion) {
                    group += message.getGroupMsg().text;
                }
                msg = group;
                break;
        }
        return msg;
    }
}
