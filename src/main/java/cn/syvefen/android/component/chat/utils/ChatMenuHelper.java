/*
 * Builds the long-press popup menu for a single chat message and carries out whichever entry the
 * user picks. buildMenuItems chooses MenuItem2 entries from the message's status and type, from
 * whether ConversationCache flags the peer's conversation, and from whether AiGouDanUtil treats
 * the peer as a special user. For two of those cases it hands the work to a private helper.
 * showConversationMenu or showReceptionistMenu then opens a ChatLongClickPopUp over the target
 * view and sends each click to a handler that switches on the item id. The numeric id passed to
 * each MenuItem2 is the only link between building and handling, so an id must mean the same
 * action on both sides. The handlers change fragment state (the audio-route flag, the
 * converted-message list, the reply content) and may save the message to the database.
 */
package cn.syvefen.android.component.chat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.anotherworld.ReceptionistChatFragment;
import cn.syvefen.android.component.chat.anotherworld.ConversationCache;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.ReplayType;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.business.AiGouDanUtil;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.window.ChatLongClickPopUp;
import cn.syvefen.android.component.chat.window.ChatLongClickPopUp.MenuItem2;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.context.AppHolder;
import app.im3.JsonUtils;
import app.im3.PrefsUtils;
import app.model3.CameraMessage;
import app.eventbus.EventBusHelper;
import app.chat.list.ChatConversationPresenter;
import app.prefs.MessagePrefs;
import app.util2.ToastUtils;
import app.profile.UserSession;
import web.UrlBuilder;

public class ChatMenuHelper {

    /**
     * Fills the menu for messages with status 2 when the peer is a special user. Text (type 1)
     * gets the thumbs-up, thumbs-down and feedback trio only behind the same TextMsg.type /
     * "is_net_answer" gate used elsewhere. Type 5 gets a playback-route item, a transcript item
     * and the trio. Type 8 gets the trio plus add-expression. Every other type gets the trio
     * alone. The feedback item here has id 14, so clicking it opens the feedback page rather than
     * the report page that id 2 leads to.
     */
    private static void addSentMenuItems(Context ctx, ImMessage emMessage, List<MenuItem2> menuItems,
            View targetView, boolean earMode) {
        // The show event is tracked on every call, before any item is chosen, including text
        // messages where the gate below ends up adding nothing.
        AiGouDanUtil.trackFeedbackShow();
        // The third constructor argument is the id that onConversationMenuClick switches on. For
        // example, 5 leads to the image download and upload path, and 12 and 13 lead to
        // rateMessage.
        MenuItem2 addExpressionMenuItem = new MenuItem2("添加", R.drawable.c_ct_add_expression_menu, 5);
        MenuItem2 voiceTextMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_voice_to_text), R.drawable.c_ct_translate_menu, 6);
        MenuItem2 copyTextMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_copy_text), R.drawable.c_ct_copy_menu, 7);
        MenuItem2 mobilePlayMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_phone_play), R.drawable.c_ct_phone_menu, 9);
        MenuItem2 speakerMenuItem = new MenuItem2("扬声器", R.drawable.c_ct_audio_menu, 10);
        MenuItem2 thumbsUpMenuItem = new MenuItem2(" 赞 ", R.drawable.c_ct_thumbs_up_menu, 12);
        MenuItem2 thumbsDownMenuItem = new MenuItem2(" 踩 ", R.drawable.c_ct_thumbs_down_menu, 13);
        MenuItem2 reportMenuItem = new MenuItem2(" 反馈 ", R.drawable.c_ct_report_menu, 14);
        // The type is read once and drives the whole chain of ifs below.
        int msgType = emMessage.getChatMessage().getMsgType();
        // The nested ifs act as a switch. Type 1 goes to the bottom else, type 5 to the middle
        // else, and type 8 and every other type to the innermost branch.
        if (msgType != 1) {
            if (msgType != 5) {
                if (msgType == 8) {
                    menuItems.add(thumbsUpMenuItem);
                    menuItems.add(thumbsDownMenuItem);
                    menuItems.add(reportMenuItem);
                    menuItems.add(addExpressionMenuItem);
                } else {
                    menuItems.add(thumbsUpMenuItem);
                    menuItems.add(thumbsDownMenuItem);
                    menuItems.add(reportMenuItem);
                }
            } else {
                // Either id 9 or id 10 is offered depending on earMode. Both ids run the same
                // toggle-and-replay code in the click handlers.
                menuItems.add(earMode ? mobilePlayMenuItem : speakerMenuItem);
                // The transcript view sits beside the bubble, so it is looked up in the target
                // view's parent. The target must therefore have a ViewGroup parent. A null result
                // is treated the same as a hidden view.
                View m = ((ViewGroup) targetView.getParent()).findViewById(R.id.audioContentLayout);
                // A visible transcript means the text already exists, so copy-text (id 7) is
                // offered. Otherwise voice-to-text (id 6) is offered so a conversion can start.
                if (m != null && m.getVisibility() == View.VISIBLE) {
                    menuItems.add(copyTextMenuItem);
                } else {
                    menuItems.add(voiceTextMenuItem);
                }
                menuItems.add(thumbsUpMenuItem);
                menuItems.add(thumbsDownMenuItem);
                menuItems.add(reportMenuItem);
            }
        } else {
            TextMsg msgContent = emMessage.getChatMessage().getMsgContent();
            // A text message is rated only when its TextMsg.type is not 1, or when the stored
            // "is_net_answer" preference is true. For example, type 1 with the preference false
            // adds nothing.
            if (msgContent.type != 1 || PrefsUtils.getBoolean("is_net_answer")) {
                menuItems.add(thumbsUpMenuItem);
                menuItems.add(thumbsDownMenuItem);
                menuItems.add(reportMenuItem);
            }
        }
    }

    /**
     * Fills the menu for messages with status 2 in a conversation flagged by
     * ConversationCache.isSepConversationById. Only types 1 and 5 get items. Any other type leaves
     * the list empty, and the show methods then display nothing. Report uses id 2 here, and no
     * reply, add-expression or delete entries are offered.
     */
    private static void addRestrictedMenuItems(Context ctx, ImMessage emMessage, List<MenuItem2> menuItems,
            View targetView, boolean earMode) {
        MenuItem2 voiceTextMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_voice_to_text), R.drawable.c_ct_translate_menu, 6);
        MenuItem2 mobilePlayMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_phone_play), R.drawable.c_ct_phone_menu, 9);
        MenuItem2 speakerMenuItem = new MenuItem2("扬声器", R.drawable.c_ct_audio_menu, 10);
        MenuItem2 thumbsUpMenuItem = new MenuItem2(" 赞 ", R.drawable.c_ct_thumbs_up_menu, 12);
        MenuItem2 thumbsDownMenuItem = new MenuItem2(" 踩 ", R.drawable.c_ct_thumbs_down_menu, 13);
        // Id 2 sends a click to the report branch, unlike the id-14 feedback item in
        // addSentMenuItems.
        MenuItem2 reportMenuItem = new MenuItem2("  " + ctx.getString(R.string.square_report) + "  ", R.drawable.c_ct_report_menu, 2);
        int msgType = emMessage.getChatMessage().getMsgType();
        if (msgType != 1) {
            if (msgType == 5) {
                menuItems.add(earMode ? mobilePlayMenuItem : speakerMenuItem);
                View m = ((ViewGroup) targetView.getParent()).findViewById(R.id.audioContentLayout);
                // Only the convert item is added here. When the transcript is already visible,
                // this path offers no transcript entry at all.
                if (m == null || m.getVisibility() != View.VISIBLE) {
                    menuItems.add(voiceTextMenuItem);
                }
                menuItems.add(thumbsUpMenuItem);
                menuItems.add(thumbsDownMenuItem);
                menuItems.add(reportMenuItem);
            }
        } else {
            TextMsg msgContent = emMessage.getChatMessage().getMsgContent();
            if (msgContent.type != 1 || PrefsUtils.getBoolean("is_net_answer")) {
                menuItems.add(thumbsUpMenuItem);
                menuItems.add(thumbsDownMenuItem);
                menuItems.add(reportMenuItem);
            }
        }
    }

    /**
     * Returns null for an empty otherId or a null message. Otherwise it returns a new list, which
     * may be empty. Status 2 takes the else branch, and every other status takes the first branch.
     * For example, a text message with status 5 in an ordinary chat, with recall allowed and no
     * special user involved, yields copy, reply, resend and delete.
     */
    public static List<MenuItem2> buildMenuItems(Context ctx, boolean earMode, String otherId, boolean isCancelShow, View targetView, ImMessage emMessage) {
        if (TextUtils.isEmpty(otherId) || emMessage == null) {
            return null;
        }
        List<MenuItem2> menuItems = new ArrayList<>();
        // Several labels are padded with two spaces on each side. The helpers above build their
        // own item instances with the same ids.
        MenuItem2 copyMenuItem = new MenuItem2("  " + ctx.getString(R.string.copy_only) + "  ", R.drawable.c_ct_copy_menu, 0);
        MenuItem2 deleteMenuItem = new MenuItem2("  " + ctx.getString(R.string.delete_only) + "  ", R.drawable.c_ct_delete_menu, 1);
        MenuItem2 reportMenuItem = new MenuItem2("  " + ctx.getString(R.string.square_report) + "  ", R.drawable.c_ct_report_menu, 2);
        MenuItem2 cancelMenuItem = new MenuItem2("  " + ctx.getString(R.string.c_ct_has_cancel) + "  ", R.drawable.c_ct_chehui_menu, 3);
        MenuItem2 addExpressionMenuItem = new MenuItem2("添加", R.drawable.c_ct_add_expression_menu, 5);
        MenuItem2 voiceTextMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_voice_to_text), R.drawable.c_ct_translate_menu, 6);
        MenuItem2 copyTextMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_copy_text), R.drawable.c_ct_copy_menu, 7);
        MenuItem2 resendMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_repeat_send), R.drawable.c_ct_resend_menu, 8);
        MenuItem2 mobilePlayMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_phone_play), R.drawable.c_ct_phone_menu, 9);
        MenuItem2 speakerMenuItem = new MenuItem2("扬声器", R.drawable.c_ct_audio_menu, 10);
        MenuItem2 silentPlayMenuItem = new MenuItem2(ctx.getString(R.string.c_ct_slient_play), R.drawable.c_ct_slient_play_menu, 11);
        MenuItem2 replyMenuItem = new MenuItem2("回复", R.drawable.c_ct_reply_menu, 15);
        MenuItem2 bubbleMenuItem = new MenuItem2("气泡", R.drawable.c_ct_bubble_menu, 16);
        // This is computed once. In the first branch it suppresses reply, add-expression, delete
        // and recall. In the status-2 branch it selects addRestrictedMenuItems.
        boolean isDeepChat = ConversationCache.getInstance().isSepConversationById(otherId);
        if (emMessage.getMsgStatus() != 2) {
            int msgType = emMessage.getChatMessage().getMsgType();
            // The order items are added in is the order the popup shows them, so type-specific
            // items come before resend, delete and recall.
            switch (msgType) {
                case 1: {
                    //文本
                    menuItems.add(copyMenuItem);
                    if (!isDeepChat) {
                        menuItems.add(replyMenuItem);
                    }
                    break;
                }
                // Types 2 and 3 share one branch. In a flagged conversation this adds nothing from
                // the switch.
                case 2:
                case 3: {
                    if (!isDeepChat) {
                        menuItems.add(addExpressionMenuItem);
                        menuItems.add(replyMenuItem);
                    }
                    break;
                }
                // Type 4 always gets silent play (id 11), which clicks the row's container view in
                // the handler.
                case 4: {
                    menuItems.add(silentPlayMenuItem);
                    if (!isDeepChat) {
                        menuItems.add(replyMenuItem);
                    }
                    break;
                }
                case 5: {
                    //语音
                    menuItems.add(earMode ? mobilePlayMenuItem : speakerMenuItem);
                    // The parent is expected to contain audioContentLayout, because its visibility
                    // is read directly without a null check.
                    if (((ViewGroup) targetView.getParent()).findViewById(R.id.audioContentLayout).getVisibility() == View.VISIBLE) {
                        menuItems.add(copyTextMenuItem);
                    } else {
                        menuItems.add(voiceTextMenuItem);
                    }
                    if (!isDeepChat) {
                        menuItems.add(replyMenuItem);
                    }
                    break;
                }
                case 34: {
                    //音乐
                    menuItems.add(copyMenuItem);
                    break;
                }
                // The content is cast to JsonMsg without checking, so type-35 messages must carry
                // JsonMsg content.
                case 35: {
                    //json
                    JsonMsg jsonMsg = (JsonMsg) emMessage.getChatMessage().getMsgContent();
                    // The webLink and AI_GOUDAN_REMIND checks are independent. Each adds at most
                    // one item.
                    if ("webLink".equals(jsonMsg.messageType)) {
                        //网址卡片
                        menuItems.add(copyMenuItem);
                    }
                    if ("AI_GOUDAN_REMIND".equals(jsonMsg.messageType)) {
                        menuItems.add(reportMenuItem);
                    }
                    break;
                }
                default:
                    break;
            }

            // Resend is appended after any type-specific items, so it is offered for any type at
            // status 5.
            if (emMessage.getMsgStatus() == 5) {
                menuItems.add(resendMenuItem);
            }
            // Delete is withheld when AiGouDanUtil.involvesSpecialUser(emMessage) is true or when
            // the conversation is flagged.
            if (!AiGouDanUtil.involvesSpecialUser(emMessage) && !isDeepChat) {
                menuItems.add(deleteMenuItem);
            }

            // Recall needs all of the following: isCancelShow is false, status is 4 or 3, no
            // special user is involved, and the conversation is not flagged. isCancelShow comes
            // from isRecallDisabled when the call goes through buildConversationMenuItems.
            if (!isCancelShow && (emMessage.getMsgStatus() == 4 || emMessage.getMsgStatus() == 3)) {
                if (!AiGouDanUtil.involvesSpecialUser(emMessage)) {
                    if (!isDeepChat) {
                        menuItems.add(cancelMenuItem);
                    }
                }
            }
        } else {
            // Status-2 messages take one of three paths: the restricted helper for flagged
            // conversations, the special-user helper, or the full switch below.
            if (isDeepChat) {
                addRestrictedMenuItems(ctx, emMessage, menuItems, targetView, earMode);
            } else {
                if (AiGouDanUtil.isSpecialUserId(otherId)) {
                    addSentMenuItems(ctx, emMessage, menuItems, targetView, earMode);
                } else {
                    // bubbleStr collects a "bubble" value from the message. When it ends up
                    // non-empty, the bubble item (id 16) is added last. isShowReport lets a single
                    // JSON type drop the report item.
                    String bubbleStr = "";
                    boolean isShowReport = true;
                    int msgType = emMessage.getChatMessage().getMsgType();
                    switch (msgType) {
                        case 1: {
                            //文本
                            TextMsg msgContent = emMessage.getChatMessage().getMsgContent();
                            // This uses the same gate as the helpers, so copy and reply can be
                            // absent. The bubble value is still read either way.
                            if (msgContent.type != 1 || PrefsUtils.getBoolean("is_net_answer")) {
                                menuItems.add(copyMenuItem);
                                menuItems.add(replyMenuItem);
                            }
                            bubbleStr = emMessage.getChatMessage().getStringTransExt("bubble");
                            break;
                        }
                        // Type 8 joins types 2 and 3 here, matching the ExpressionMsg cast that
                        // the id-5 handler makes for type 8.
                        case 2:
                        case 3:
                        case 8: {
                            menuItems.add(addExpressionMenuItem);
                            menuItems.add(replyMenuItem);
                            break;
                        }
                        case 4: {
                            menuItems.add(silentPlayMenuItem);
                            menuItems.add(replyMenuItem);
                            break;
                        }
                        // This matches the type-5 branch above, but reply is added unconditionally
                        // and the bubble value is read.
                        case 5: {
                            //语音
                            menuItems.add(earMode ? mobilePlayMenuItem : speakerMenuItem);
                            if (((ViewGroup) targetView.getParent()).findViewById(R.id.audioContentLayout).getVisibility() == View.VISIBLE) {
                                menuItems.add(copyTextMenuItem);
                            } else {
                                menuItems.add(voiceTextMenuItem);
                            }
                            menuItems.add(replyMenuItem);
                            bubbleStr = emMessage.getChatMessage().getStringTransExt("bubble");
                            break;
                        }
                        case 34: {
                            //音乐
                            menuItems.add(copyMenuItem);
                            break;
                        }
                        // Only one messageType can match at a time, so copy is never added twice.
                        // REL_POLICY suppresses report. refer_reply_card adds copy and reply and
                        // reads the bubble.
                        case 35: {
                            //json
                            JsonMsg jsonMsg = (JsonMsg) emMessage.getChatMessage().getMsgContent();
                            if ("webLink".equals(jsonMsg.messageType)) {
                                //网址卡片
                                menuItems.add(copyMenuItem);
                            }
                            if ("REL_POLICY".equals(jsonMsg.messageType)) {
                                isShowReport = false;
                            }
                            if ("refer_reply_card".equals(jsonMsg.messageType)) {
                                menuItems.add(copyMenuItem);
                                menuItems.add(replyMenuItem);
                                bubbleStr = emMessage.getChatMessage().getStringTransExt("bubble");
                                // If the message itself has no "bubble" value, the card's own ext
                                // is used. A non-String value there would fail the cast.
                                if (TextUtils.isEmpty(bubbleStr)) {
                                    bubbleStr = (String) jsonMsg.getExt("bubble");
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // isDeepChat is false on this path, because flagged conversations were routed
                    // to addRestrictedMenuItems. Only the special-user check can drop delete here.
                    if (!AiGouDanUtil.involvesSpecialUser(emMessage) && !isDeepChat) {
                        menuItems.add(deleteMenuItem);
                    }
                    // Report is on by default, so every type except a REL_POLICY card gets it,
                    // including types with no case above.
                    if (isShowReport) {
                        menuItems.add(reportMenuItem);
                    }
                    if (!TextUtils.isEmpty(bubbleStr)) {
                        menuItems.add(bubbleMenuItem);
                    }
                    emMessage.getChatMessage().getMsgType();
                }
            }
        }
        // Applies after every branch. remove(Object) takes out the reply item when it is present
        // and leaves the list unchanged otherwise. Neither helper adds a reply item.
        if (MpChatViewState.isMpBoundUser(otherId)) {
            menuItems.remove(replyMenuItem);
        }
        return menuItems;
    }

    /**
     * Adapts a BaseConversationFragment to buildMenuItems by supplying its context, earMode flag
     * and chatUserId. isRecallDisabled(emMessage) becomes isCancelShow, which hides recall. A null
     * fragment or message returns null, and the show method then does nothing.
     */
    public static List<MenuItem2> buildConversationMenuItems(BaseConversationFragment baseFragment, View targetView, ImMessage emMessage) {
        if (baseFragment == null) {
            return null;
        }

        if (emMessage == null) {
            return null;
        }
        return buildMenuItems(baseFragment.getContext(), baseFragment.earMode, baseFragment.chatUserId, baseFragment.isRecallDisabled(emMessage), targetView, emMessage);
    }

    /**
     * Handles the callback from ExpressionNet.fetchExpression. On success it reads
     * expressionList.get(0), so the list must then hold at least one element. It posts a
     * CameraMessage on the event bus and shows a success toast. On failure it only shows a toast.
     */
    private static void onExpressionStoreResult(Context ctx, boolean res, List<Expression> expressionList) {
        if (res) {
            ExpressionNet.addExpression(expressionList.get(0));
            EventBusHelper.post(new CameraMessage(210));
            ToastUtils.showText(ctx.getString(R.string.c_ct_square_store_suc));
        } else {
            ToastUtils.showText(ctx.getString(R.string.c_ct_square_store_failed));
        }
    }

    /**
     * Runs for a popup click that came from showConversationMenu, which returns early on a null
     * fragment. That is why baseFragment and chatPresenter are used without null checks in most
     * cases. ctx comes from getContext() at show time and is checked only where it is passed on.
     * Unknown ids fall through to default.
     */
    private static void onConversationMenuClick(ImMessage emMessage, Context ctx
            , BaseConversationFragment baseFragment
            , final ChatConversationPresenter chatPresenter
            , View targetView, int pos, View view, MenuItem2 entity, int menuWidth) {
        // Holds the text to copy. It starts empty, so the clipboard receives an empty string when
        // nothing below resolves.
        String setTalkGroundMsg = "";
        int id = entity.getId();
        switch (id) {
            case 0: {
                // 复制
                if (emMessage.getChatMessage().getMsgType() == 35) {
                    // For a webLink card, the JSON content is parsed into WebLinkModel and its
                    // external link is copied. For refer_reply_card, the "answer" ext is copied.
                    // Parse or cast failures are swallowed and leave the empty string.
                    JsonMsg jsonMsg = emMessage.getChatMessage().getMsgContent();
                    if ("webLink".equals(jsonMsg.messageType)) {
                        try {
                            WebLinkModel webLinkModel = JsonUtils.fromJson2(jsonMsg.content, WebLinkModel.class);
                            setTalkGroundMsg = webLinkModel.getExternalLink();
                        } catch (Exception ignore) {
                        }
                    } else if ("refer_reply_card".equals(jsonMsg.messageType)) {
                        try {
                            setTalkGroundMsg = (String) jsonMsg.getExt("answer");
                        } catch (Exception ignore) {
                        }
                    }
                } else if (emMessage.getChatMessage().getMsgType() == 34) {
                    // Music messages copy their URL rather than any text.
                    MusicMsg musicMsg = emMessage.getChatMessage().getMsgContent();
                    setTalkGroundMsg = musicMsg.url;
                } else {
                    // For other types, extString wins when non-empty. Otherwise the TextMsg text
                    // is used. A null content leaves the empty string.
                    if (!StringUtils.isEmpty(emMessage.getChatMessage().extString)) {
                        setTalkGroundMsg = emMessage.getChatMessage().getExtString();
                    }
                    if (TextUtils.isEmpty(setTalkGroundMsg)) {
                        TextMsg textMsg = emMessage.getChatMessage().getMsgContent();
                        if (textMsg != null) {
                            setTalkGroundMsg = textMsg.text;
                        }
                    }
                }
                if (ctx != null) {
                    ClipboardHelper.copyText(setTalkGroundMsg, ctx);
                }
                break;
            }
            case 1: {
                // 删除
                if (baseFragment != null) {
                    // Deletion goes through the fragment, which owns the list and storage updates.
                    baseFragment.deleteMessage(emMessage);
                }
                break;
            }
            case 2: {
                // 举报
                String url = "";
                // Three JSON card types pass a value from the card's ext as the URL and return
                // early. A gift card is tagged GIFT_CARD, and all others are tagged CHAT. Every
                // other message opens the same page with an empty URL. baseFragment.userInfo must
                // be non-null here.
                if (emMessage.getChatMessage().getMsgType() == 35) {
                    JsonMsg ms = emMessage.getChatMessage().getMsgContent();
                    boolean isAnswerCard = "question_answer".equals(ms.messageType)
                            || "refer_reply_card".equals(ms.messageType);

                    boolean isVibrateWords = "sochat_vibrate_words".equals(ms.messageType);
                    boolean isGiftCard = "gift_moji_goods".equals(ms.messageType);
                    if (isAnswerCard) {
                        url = (String) ms.getExt("answer");
                        chatPresenter.openH5Page(baseFragment.getChildFragmentManager(), baseFragment.userInfo.isTeenager, baseFragment.userIdEncrypted, url, "CHAT");
                        return;
                    }
                    if (isVibrateWords) {
                        url = (String) ms.getExt("contentStr");
                        chatPresenter.openH5Page(baseFragment.getChildFragmentManager(), baseFragment.userInfo.isTeenager, baseFragment.userIdEncrypted, url, "CHAT");
                        return;
                    }
                    if (isGiftCard) {
                        url = (String) ms.getExt("json");
                        chatPresenter.openH5Page(baseFragment.getChildFragmentManager(), baseFragment.userInfo.isTeenager, baseFragment.userIdEncrypted, url, "GIFT_CARD");
                        return;
                    }
                }
                chatPresenter.openH5Page(baseFragment.getChildFragmentManager(), baseFragment.userInfo.isTeenager, baseFragment.userIdEncrypted, "", "CHAT");
                break;
            }
            case 3: {
                // 撤回
                if (emMessage.getChatMessage().getMsgType() == 1) {
                    // For text, the fragment is told the recalled text and message id before
                    // tryRecall, so it can keep the text. Other types call tryRecall first and
                    // then refresh the list themselves.
                    TextMsg textMsg = emMessage.getChatMessage().getMsgContent();
                    baseFragment.onTextRecalled(textMsg != null ? textMsg.text : setTalkGroundMsg, emMessage.getMsgId());
                    baseFragment.recallHelper.tryRecall(emMessage);

                } else {
                    baseFragment.recallHelper.tryRecall(emMessage);
                    baseFragment.updateEmMessageListView();
                }
                break;
            }
            case 4: {
                ExpressionMsg emojiMsg = emMessage.getChatMessage().getMsgContent();
                // 已经在表情包列表里面
                if (ExpressionNet.containsExpressionUrl(emojiMsg.imageUrl)) {
                    ToastUtils.showText(ctx.getString(R.string.c_ct_square_store_suc));
                    return;
                }
                ExpressionNet expressionListNet = new ExpressionNet();
                expressionListNet.fetchExpression(emojiMsg.imageUrl,
                        emojiMsg.imageW, emojiMsg.imageH, (res, expressionList) -> {
                            onExpressionStoreResult(ctx, res, expressionList);
                        });

                break;
            }
            case 5: {
                // 添加表情：下载图片后上传
                try {
                    // Type 8 carries ExpressionMsg content and any other type is read as ImgMsg.
                    // For example, a type-2 message with ExpressionMsg content would throw
                    // ClassCastException and show the add-failed toast.
                    String imageUrl = emMessage.getChatMessage().getMsgType() == 8
                            ? ((ExpressionMsg) emMessage.getChatMessage().getMsgContent()).imageUrl
                            : ((ImgMsg) emMessage.getChatMessage().getMsgContent()).imageUrl;
                    Glide.with(ctx).asFile().load(imageUrl).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File file, Transition<? super File> transition) {
                            // GIF files keep a .gif suffix so compression and upload see the right
                            // format. Every other extension is saved as .jpeg.
                            String suffix = "gif".equals(UriFileUtils.getFileExtension(file.getPath())) ? ".gif" : ".jpeg";
                            // The file name comes from the current time in milliseconds, so
                            // repeated adds write separate temp files.
                            String fileName = FileHelper.ensureImageFileName(System.currentTimeMillis() + suffix);
                            String absolutePath = FileHelper.getTempFile(AppHolder.getContext(), fileName).getAbsolutePath();
                            ImageUtil.compressImage(file.getPath(), absolutePath, (path, width, height) -> {
                                // Sizes of 10.0 or more, in the unit chosen by the second
                                // argument, stop the upload and show a toast plus an analytics
                                // event. Smaller files go to the presenter with the compressed
                                // path and dimensions.
                                if (FileHelper2.getFileSize(path, 3) >= 10.0) {
                                    ToastUtils.showText("上传失败，表情包最大支持10M哦");
                                    RingAnalyticsV2.getInstance().onEvent("exp", "UploadFailed_toast", new HashMap<>());
                                    return;
                                }
                                chatPresenter.uploadExpressionImage(path, width, height);
                            });
                        }
                    });
                } catch (Exception e) {
                    ToastUtils.showText(ctx.getString(R.string.c_ct_square_add_failed));
                }
                break;
            }
            // A missing AudioMsg exits before any state changes.
            case 6:
                // 语音转文字
                AudioMsg audioMsg = emMessage.getChatMessage().getMsgContent();

                // When the message has no word text and the "is_convert" flag is false, conversion
                // is started. Otherwise the existing transcript view is just made visible.
                if (audioMsg == null) {
                    return;
                }
                // 尚未转写时先转写，否则直接展示文字
                if (TextUtils.isEmpty(audioMsg.word) && !emMessage.getChatMessage().getBooleanTransExt("is_convert")) {
                    baseFragment.convertVoiceToText(targetView, emMessage);
                } else {
                    ((ViewGroup) targetView.getParent()).findViewById(R.id.audioContentLayout).setVisibility(View.VISIBLE);
                }
                // The contains check keeps convertedMessages free of duplicates when the same
                // message is converted again.
                if (!baseFragment.convertedMessages.contains(emMessage)) {
                    baseFragment.convertedMessages.add(emMessage);
                }
                // The ack flag is set and the message saved before the whole adapter refreshes, so
                // the stored copy reflects the change.
                emMessage.setIsAck(1);
                IMManager.getInstance().getChatManager().saveMessageToDb(emMessage);
                baseFragment.messageAdapter.notifyDataSetChanged();
                break;

            case 7: {
                // 复制转写文字
                AudioMsg audioConvertTextEntity = emMessage.getChatMessage().getMsgContent();

                // Copies the stored transcript word. A missing AudioMsg or context makes this a
                // no-op.
                if (audioConvertTextEntity == null || ctx == null) {
                    return;
                }
                ClipboardHelper.copyText(audioConvertTextEntity.word, ctx);
                break;
            }
            // Resends using the row position the popup was opened for.
            case 8:
                // 重发
                baseFragment.resendMessage(emMessage, pos);
                break;

            // Ids 9 and 10 share this code: they flip earMode and store SPEAKER as 0 when earMode
            // is now true and 1 otherwise. For example, with earMode false the speaker item (id
            // 10) is shown, and clicking it sets earMode true and stores 0.
            case 9:
            case 10:
                // 切换听筒/扬声器后重新播放
                baseFragment.earMode = !baseFragment.earMode;
                MessagePrefs.saveNotifyOpen("SPEAKER", baseFragment.earMode ? 0 : 1);
                try {
                    // Clicking the voice bubble replays the message on the new route. If the row
                    // is off-screen the holder is null and nothing replays, but the new mode is
                    // already saved.
                    RecyclerView.ViewHolder holder = baseFragment.recyclerView.findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        holder.itemView.findViewById(R.id.voice_bubble).performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The static FileSizeUtils.mediaSelected flag is set before the container click and
            // stays set even when the holder is null.
            case 11: {
                // 静音播放
                FileSizeUtils.mediaSelected = true;
                try {
                    RecyclerView.ViewHolder holder = baseFragment.recyclerView.findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        holder.itemView.findViewById(R.id.container).performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            // Ids 12 and 13 track the click with codes 1 and 2 and then pass the popup width and a
            // like or dislike key to rateMessage.
            case 12: {
                AiGouDanUtil.trackFeedbackClick(1);
                baseFragment.rateMessage(emMessage, menuWidth, "isLike");
                break;
            }
            case 13: {
                AiGouDanUtil.trackFeedbackClick(2);
                baseFragment.rateMessage(emMessage, menuWidth, "isDislike");
                break;
            }
            case 14: {
                AiGouDanUtil.trackFeedbackClick(3);
                // The router target embeds the encrypted sender id and the message id through %s.
                // It is used by the id-14 feedback item from addSentMenuItems.
                String uri1 = String.format("chatapp://ul.chatapp.example/flutter/container?flutterPageId=page_aigoudan_reply_feedback&present=YES&animated=NO&otherUid=%s&transparent=YES&msgId=%s", UserSession.encryptUserIdValue(emMessage.from), emMessage.msgId);
                SoulRouter.instance().route(uri1).navigate();
                break;

            }
            case 15: {
                // 回复
                if (emMessage != null) {
                    // The reply is tagged with a userNickName ext, taken from the current user's
                    // signature when they sent the message and from the peer's signature
                    // otherwise. It is skipped when the sender, the peer's info or the current
                    // user is missing.
                    if (emMessage.getChatMessage() != null && !TextUtils.isEmpty(emMessage.from) && baseFragment.userInfo != null && UserSession.getCurrentUser() != null) {
                        String userNickName;
                        if (emMessage.from.equals(UserSession.getCurrentUserId())) {
                            userNickName = UserSession.getCurrentUser().signature;
                        } else {
                            userNickName = baseFragment.userInfo.signature;
                        }
                        emMessage.getChatMessage().putExt("userNickName", userNickName);
                    }
                }
                RingAnalyticsV2.getInstance().onEvent("clk", "Replybutton_click", new HashMap<>());

                // The showing state is read before the new reply content is set, because only a
                // first showing needs a relayout.
                boolean show = baseFragment.inputBar.isReplyShowing();
                // A NORMAL reply with empty text fields that references the whole message. It is
                // stored on the fragment, so sending can use it.
                ReplyContent replyContent = new ReplyContent(ReplayType.NORMAL, "", "", "", "", emMessage);
                baseFragment.replyContent = replyContent;
                if (!show) {
                    baseFragment.inputBar.showReply(replyContent);
                    // When the input bar is expanded, the layout is recalculated with the media
                    // menu height so the reply preview fits.
                    if (baseFragment.inputBar.expanded) {
                        baseFragment.updateInputLayout(false, baseFragment.inputBar.getMediaMenuHeight(), baseFragment.inputBar.getCurrentState(), true);
                    }
                } else {
                    baseFragment.inputBar.showReply(replyContent);
                }
                // The keyboard is opened even when the reply was already showing, so the user can
                // type at once.
                KeyboardUtils2.showKeyboard(baseFragment.getActivity(), baseFragment.inputEditText, true);
            }
            break;
            case 16: {
                // 气泡
                HashMap<String, Object> map = new HashMap<>();
                // isvip is "2" for a fly package, otherwise "1" for a super VIP, otherwise "0".
                // The fly package is checked first, so it wins when both apply.
                map.put("isvip", UserSession.hasFlyPackage() ? "2" : (UserSession.isSuperVip() ? "1" : "0"));
                RingAnalyticsV2.getInstance().onEvent("clk", "ChatingBubble_clk", map);
                // Opens the bubble H5 page through the router with sharing turned off. This does
                // not touch the message.
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.buildUrl(Const.H5URL.bubble, null))
                        .withBoolean("isShare", false)
                        .navigate();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The ReceptionistChatFragment counterpart of onConversationMenuClick. It handles ids 0, 2, 6,
     * 8, 9, 10, 12, 13 and 14. Any other id reaches default and does nothing. Feedback ids reuse
     * one analytics map.
     */
    private static void onReceptionistMenuClick(ImMessage emMessage, Context ctx, ReceptionistChatFragment baseFragment, View targetView, int pos, View view, MenuItem2 entity, int menuWidth) {
        // One map per click is enough, because each case sends at most one event.
        HashMap<String, Object> map = new HashMap<>();
        switch (entity.getId()) {
            case 0: {
                // 复制
                String setTalkGroundMsg = "";
                // Follows the same copy rules as the conversation handler: web link, answer ext,
                // music URL, extString, then TextMsg text.
                if (emMessage.getChatMessage().getMsgType() == 35) {
                    JsonMsg jsonMsg = emMessage.getChatMessage().getMsgContent();
                    if ("webLink".equals(jsonMsg.messageType)) {
                        try {
                            WebLinkModel webLinkModel = JsonUtils.fromJson2(jsonMsg.content, WebLinkModel.class);
                            setTalkGroundMsg = webLinkModel.getExternalLink();
                        } catch (Exception ignore) {
                        }
                    } else if ("refer_reply_card".equals(jsonMsg.messageType)) {
                        try {
                            setTalkGroundMsg = (String) jsonMsg.getExt("answer");
                        } catch (Exception ignore) {
                        }
                    }
                } else if (emMessage.getChatMessage().getMsgType() == 34) {
                    MusicMsg musicMsg = emMessage.getChatMessage().getMsgContent();
                    setTalkGroundMsg = musicMsg.url;
                } else {
                    if (!StringUtils.isEmpty(emMessage.getChatMessage().extString)) {
                        setTalkGroundMsg = emMessage.getChatMessage().getExtString();
                    }
                    if (TextUtils.isEmpty(setTalkGroundMsg)) {
                        TextMsg textMsg = emMessage.getChatMessage().getMsgContent();
                        if (textMsg != null) {
                            setTalkGroundMsg = textMsg.text;
                        }
                    }
                }
                if (ctx != null) {
                    ClipboardHelper.copyText(setTalkGroundMsg, ctx);
                }
                break;
            }
            case 2: {
                // 举报
                baseFragment.openReportPage();
                // Report here is delegated to the fragment instead of opening an H5 page through a
                // presenter.
                break;
            }
            case 6: {
                // 语音转文字
                AudioMsg audioMsg = emMessage.getChatMessage().getMsgContent();
                if (audioMsg == null) {
                    return;
                }
                // 尚未转写时先转写，否则直接展示文字
                if (TextUtils.isEmpty(audioMsg.word) && !emMessage.getChatMessage().getBooleanTransExt("is_convert")) {
                    // Starts recognition through the fragment when no transcript exists yet. The
                    // bookkeeping below then matches the conversation handler.
                    baseFragment.onVoiceRecognize(targetView, emMessage);
                } else {
                    ((ViewGroup) targetView.getParent()).findViewById(R.id.audioContentLayout).setVisibility(View.VISIBLE);

                }
                if (!baseFragment.convertedMessages.contains(emMessage)) {
                    baseFragment.convertedMessages.add(emMessage);
                }

                emMessage.setIsAck(1);
                IMManager.getInstance().getChatManager().saveMessageToDb(emMessage);
                baseFragment.adapter.notifyDataSetChanged();
                break;
            }
            case 8: {
                // 重发
                baseFragment.showResendDialog(emMessage, pos);
                // This fragment asks for confirmation through a dialog rather than resending
                // immediately.
                break;
            }
            case 9:
            case 10:
                // 切换听筒/扬声器后重新播放
                baseFragment.speakerOn = !baseFragment.speakerOn;
                // speakerOn uses the same SPEAKER mapping as earMode: true stores 0 and false
                // stores 1.
                MessagePrefs.saveNotifyOpen("SPEAKER", baseFragment.speakerOn ? 0 : 1);
                try {
                    RecyclerView.ViewHolder holder = baseFragment.recyclerView.findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        holder.itemView.findViewById(R.id.voice_bubble).performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12: {
                // Feedback is sent with the row position. The analytics event records the peer id
                // with chat_feedback codes 1, 2 and 3 for like, dislike and the feedback page.
                baseFragment.sendFeedback(emMessage, pos, "isLike");
                map.put("aiUser_ID", emMessage.getOtherId());
                map.put("chat_feedback", 1);
                RingAnalyticsV2.getInstance().onEvent("clk", "chat_comment", map);
                break;
            }
            case 13: {
                baseFragment.sendFeedback(emMessage, pos, "isDislike");
                map.put("aiUser_ID", emMessage.getOtherId());
                map.put("chat_feedback", 2);
                RingAnalyticsV2.getInstance().onEvent("clk", "chat_comment", map);
                break;
            }
            case 14: {
                // The feedback route here carries only the message id, not a user id.
                String uri = "chatapp://ul.chatapp.example/flutter/container?flutterPageId=page_aigoudan_reply_feedback&from=another_world&present=YES&animated=NO&transparent=YES&msgId=" + emMessage.msgId;
                SoulRouter.instance().route(uri).navigate();
                map.put("aiUser_ID", emMessage.getOtherId());
                map.put("chat_feedback", 3);
                RingAnalyticsV2.getInstance().onEvent("clk", "chat_comment", map);

                break;
            }
            default:
                break;
        }
    }


    /**
     * Shows nothing when the list is null or empty or the fragment is null, so a null return from
     * buildConversationMenuItems is safe to pass in. Context and presenter are read once here and
     * captured by the click lambda together with pos and emMessage.
     */
    public static void showConversationMenu(BaseConversationFragment baseFragment, List<MenuItem2> menuItems, View targetView, ImMessage emMessage, int pos) {
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }
        if (baseFragment == null) {
            return;
        }

        Context ctx = baseFragment.getContext();
        ChatConversationPresenter chatPresenter = baseFragment.chatPresenter;
        // The popup is anchored on targetView. The handler also receives the clicked view and the
        // popup width reported by ChatLongClickPopUp.
        new ChatLongClickPopUp(ctx)
                .addMenuItems(menuItems)
                .setOnMenuItemClickListener((menu, entity, menuWidth) -> onConversationMenuClick(emMessage, ctx, baseFragment, chatPresenter, targetView, pos, menu, entity, menuWidth))
                .showPopupWindow(targetView);

    }


    /**
     * Uses the same guards and popup as showConversationMenu but routes clicks to
     * onReceptionistMenuClick. No presenter is captured, because that handler works through the
     * fragment alone.
     */
    public static void showReceptionistMenu(ReceptionistChatFragment baseFragment, List<MenuItem2> menuItems, View targetView, ImMessage emMessage, int pos) {
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }

        if (baseFragment == null) {
            return;
        }

        Context ctx = baseFragment.getContext();
        new ChatLongClickPopUp(ctx)
                .addMenuItems(menuItems)
                .setOnMenuItemClickListener((menu, entity, menuWidth) -> onReceptionistMenuClick(emMessage, ctx, baseFragment, targetView, pos, menu, entity, menuWidth))
                .showPopupWindow(targetView);
    }
}
