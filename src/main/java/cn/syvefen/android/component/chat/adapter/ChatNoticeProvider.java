package cn.syvefen.android.component.chat.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvono.lib.ring_view.userheader.AvatarHeaderLoader;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.EmojiSpanUtils;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.List;

import app.prefs.MessagePrefs;

import app.chat.list.ConversationListPresenter;

import app.profile.UserSession;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.SharedPrefs;
import app.util2.DisplayUtils;
import app.util2.DateUtils;
import app.util2.CollectionUtils2;

import app.emoji2.EmojiTextWatcher;

import storage.SkvPrefs;

import formatter.GroupMessageFormatter;

/**
 * 通知类会话的列表项
 */
public class ChatNoticeProvider extends BaseItemProvider<ChatNoticeModel> {

    private final AvatarHeaderLoader avatarLoader;
    private final MsgConversationAdapter.MyAvatarClick avatarClick;
    private EmojiTextWatcher textWatcher;
    private final boolean nightMode;
    private final ConversationListPresenter presenter;
    private final BaseProviderMultiAdapter<ChatNoticeModel> adapter;

    public ChatNoticeProvider(ConversationListPresenter presenter, AvatarHeaderLoader loader,
                              MsgConversationAdapter.MyAvatarClick myAvatarClick,
                              BaseProviderMultiAdapter<ChatNoticeModel> ac) {
        this.presenter = presenter;
        avatarLoader = loader;
        avatarClick = myAvatarClick;
        nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode);
        addChildClickViewIds(R.id.avatar);
        this.adapter = ac;
    }

    private void bindConversation(BaseViewHolder holder, Conversation conversation) {
        holder.getView(R.id.list_itease_layout).setSelected(!CollectionUtils2.isEmpty(MessagePrefs.getSavedList()) && MessagePrefs.getSavedList().contains(UserSession.encryptUserIdValue(conversation.getToUserId())));
        holder.setText(R.id.time, DateUtils.formatChatTime(new Date(conversation.getImSession().timestamp)));
        final TextView message = (TextView) holder.getView(R.id.message);
        conversation.getSessionId();
        TextView unreadLabel = holder.getView(R.id.unread_msg_number);
        if (conversation.getUnreadCount() > 0) {
            unreadLabel.setText(String.valueOf(conversation.getUnreadCount() >= 100 ? "99+" : conversation.getUnreadCount()));
            holder.setGone(R.id.unread_msg_number, false);
        } else {
            holder.setGone(R.id.unread_msg_number, true);
        }

        String draftTxt = "MsgDraft" + conversation.getSessionId();
        draftTxt = SkvPrefs.getString(draftTxt, "");
        ReplyContent replyContent = GsonTool.jsonToEntity(draftTxt, ReplyContent.class);
        if (replyContent != null) {
            ChatUtils.buildMessageSummary(replyContent.getImMsg());
        }
        if (null == textWatcher) {
            textWatcher = new EmojiTextWatcher(message, (int) DisplayUtils.dpToPx(1.0F), 255);
        }
        ImMessage lastMsg = conversation.getLastDisplayMessage();

        if (lastMsg != null) {
            bindLastMessage(holder, conversation, lastMsg);
        } else {
            conversation.findMessageByType(new Conversation.OnImMessageResult() {
                @Override
                public void onImMessageResult(ImMessage message) {
                    bindLastMessage(holder, conversation, message);
                }
            }, 1);
        }
    }

    private void bindUserInfo(BaseViewHolder holder, ImUserBean imUserBean, Conversation conversation) {
        if (imUserBean == null) {
            return;
        }
        RingAvatarView view = holder.getView(R.id.avatar);
        view.setVisibility(View.VISIBLE);
        view.setTag(R.id.tag_key_im_user_id, imUserBean.userIdEcpt);
        if (imUserBean.avatarName != null) { // a user whose card has not loaded yet has no avatar name
            HeadHelper.loadAvatarSimple(view, HeadHelper.getAvatarUrl(imUserBean.avatarName));
        }
        HeadHelper.loadPendantWithSizeInt(imUserBean.commodityUrl, view, (int) (DisplayUtils.dpToPx(53.0F) * 1.2f));
        holder.setText(R.id.name, imUserBean.signature);

        if (imUserBean.genderelation == 0) {
            if (UserSession.getCurrentUser().gender.toInt() == 0) {
                holder.getView(R.id.iv_sex).setBackgroundResource(R.drawable.c_sg_icon_sex_male);
            } else {
                holder.getView(R.id.iv_sex).setBackgroundResource(R.drawable.c_sg_icon_sex_female);
            }
        } else {
            if (UserSession.getCurrentUser().gender.toInt() == 0) {
                holder.getView(R.id.iv_sex).setBackgroundResource(R.drawable.c_sg_icon_sex_female);
            } else {
                holder.getView(R.id.iv_sex).setBackgroundResource(R.drawable.c_sg_icon_sex_male);
            }
        }
    }


    private void bindItemBackground(BaseViewHolder holder, ImUserBean imUserBean) {
        List<String> list = MessagePrefs.getSavedList();
        if (!CollectionUtils2.isEmpty(list) && imUserBean != null && list.contains(imUserBean.userIdEcpt)) {
            holder.getView(R.id.rl_item_container).setBackgroundResource(R.drawable.c_ct_sg_chat_history_message_top_bg);
        } else {
            holder.getView(R.id.rl_item_container).setBackgroundResource(R.color.transparent);
        }
    }

    private void bindLastMessage(BaseViewHolder holder, Conversation conversation, ImMessage message) {
        if (message == null) {
            return;
        }
        final TextView txtMessage = (TextView) holder.getView(R.id.message);
        // a group message carries a GroupMsg, not a ChatMessage
        ChatMessage chatMessage = message.getGroupMsg() == null ? message.getChatMessage() : null;
        String msgContent = GroupMessageFormatter.format(message);
        msgContent = TextUtils.isEmpty(msgContent) ? conversation.getImSession().lastMsgText : msgContent;

        txtMessage.setText(EmojiSpanUtils.buildEmojiText(context, msgContent, (int) txtMessage.getTextSize()), TextView.BufferType.SPANNABLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(txtMessage.getText());
        if (!TextUtils.isEmpty(builder)) {
            textWatcher.afterTextChanged(builder);
            txtMessage.setText(builder);
        }
        if (chatMessage != null && chatMessage.msgType == 9) {
            txtMessage.setText(GroupMessageFormatter.format(message));
        }

        if (message.getMsgSource() == 2) {
            holder.setGone(R.id.tv_ext_notice, false);
            holder.setTextColor(R.id.mentioned, 0xFFFF5F5F);
            holder.setText(R.id.tv_ext_notice, R.string.c_ct_web_msg);
        } else {
            holder.setGone(R.id.tv_ext_notice, true);
        }

        // 使用扩展字段中的替换内容
        if (chatMessage != null && !StringUtils.isEmpty(chatMessage.extString)) {
            try {
                holder.setText(R.id.message, new JSONObject(chatMessage.extString).optString("replaceContent", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (message.getMsgStatus() != 5 || chatMessage == null || chatMessage.getMsgType() == 9) {
            holder.setGone(R.id.msg_state, true);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ChatNoticeModel model) {
        UserConversation userConversation = model.userConversation;
        if (userConversation == null || userConversation.conversation == null) {
            return;
        }
        Conversation chatConversation = userConversation.conversation;
        ImUserBean imUserBean = userConversation.user;

        holder.setGone(R.id.check_box, !presenter.isBatchSelectMode());
        holder.getView(R.id.check_box).setSelected(presenter.isBatchSelectMode() && presenter.selectedConversationIds.containsKey(chatConversation.getSessionId()));
        bindUserInfo(holder, imUserBean, chatConversation);
        if (imUserBean == null && userConversation.imGroup != null) {
            // a group row: the group's name and avatar
            ImGroupBean group = userConversation.imGroup;
            holder.setText(R.id.name, TextUtils.isEmpty(group.groupName) ? group.defaultGroupName : group.groupName);
            HeadHelper.loadAvatarSimple(holder.getView(R.id.avatar), group.groupAvatarUrl);
        }
        bindConversation(holder, chatConversation);
        bindItemBackground(holder, imUserBean);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ChatNoticeModel item, @NotNull List<?> list) {
        super.convert(holder, item, list);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, ChatNoticeModel data, int position) {
        super.onChildClick(holder, view, data, position);
        if (null != avatarClick) {
            avatarClick.onClickAvatar(data.userConversation);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_ct_msg_ease_row_chat_history;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType() {
        return 1;
    }
}
