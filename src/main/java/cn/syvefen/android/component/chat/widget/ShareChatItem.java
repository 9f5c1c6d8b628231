/*
 * Binds a shared user card into the sent or the received bubble and opens that user's homepage on
 * a tap. Both directions use the same layout and bindCard, which writes the day and post counts,
 * the signature and an avatar built from the card's colour and name, and hides the post picture.
 * cardOf reads the UserCardMsg for both binding and the click, and a message without one leaves
 * the views untouched and the tap unhandled.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.UserCardMsg;

/**
 * The row of a shared user card (message type 10), sent or received: the user's avatar and
 * signature, with their days and posts; a tap opens the user's homepage.
 */
public class ShareChatItem extends BaseChatDualItem {

    public ShareChatItem(@AbsChatDualItem.Constraint int constraint, ImUserBean user, OnRowChatItemClickListener listener) {
        super(constraint, user, listener);
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_item_chat_received_share_post;
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_item_chat_received_share_post;
    }

    @Override
    protected void bindReceiveContent(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindCard(holder.obtainView(R.id.tv_chatcontent), holder.obtainView(R.id.text_signature), holder.obtainView(R.id.head_share), holder.obtainView(R.id.img_post), message);
    }

    @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindCard(holder.obtainView(R.id.tv_chatcontent), holder.obtainView(R.id.text_signature), holder.obtainView(R.id.head_share), holder.obtainView(R.id.img_post), message);
    }

    /**
     * Null when the message, its chat message or its content is missing, or when the content is
     * not a UserCardMsg.
     */
    private static UserCardMsg cardOf(ImMessage message) {
        Object content = message == null || message.getChatMessage() == null ? null : message.getChatMessage().getMsgContent();
        return content instanceof UserCardMsg ? (UserCardMsg) content : null;
    }

    private static void bindCard(TextView contentView, TextView signatureView, ImageView avatarView, ImageView postImage, ImMessage message) {
        UserCardMsg card = cardOf(message);
        if (card == null) {
            return;
        }
        if (contentView != null) {
            // With useDayNum 120 and postCount 5 the line reads "120天，5个瞬间".
            contentView.setText(card.useDayNum + "天，" + card.postCount + "个瞬间");
        }
        if (signatureView != null) {
            signatureView.setText(card.userSignature == null ? "" : card.userSignature);
        }
        if (avatarView != null) {
            // The avatar helper takes an Avatar, so one is made from only the card's two avatar
            // fields.
            Avatar avatar = new Avatar();
            avatar.color = card.userAvatarColor;
            avatar.name = card.userAvatarName;
            HeadHelper.loadUserAvatar(avatar, avatarView);
        }
        if (postImage != null) {
            postImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onBubbleClick(View view, ImMessage message, int position) {
        UserCardMsg card = cardOf(message);
        // Without a user id there is no homepage to open, so the tap returns false.
        if (card == null || card.userId == null) {
            return false;
        }
        SoulRouter.instance().build("/account/userHomepage")
                .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(card.userId))
                .withString("KEY_SOURCE", "CHAT_DETAIL")
                .navigate();
        return true;
    }
}
