package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.RePostMsg;

/**
 * The row of a shared post (message type 10), sent or received: the post's text and its author's
 * signature, with the post's picture when it has one; a tap opens the post.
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
        bindPost(holder.obtainView(R.id.tv_chatcontent), holder.obtainView(R.id.text_signature), holder.obtainView(R.id.img_post), message);
    }

    @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindPost(holder.obtainView(R.id.tv_chatcontent), holder.obtainView(R.id.text_signature), holder.obtainView(R.id.img_post), message);
    }

    private static RePostMsg postOf(ImMessage message) {
        Object content = message == null || message.getChatMessage() == null ? null : message.getChatMessage().getMsgContent();
        return content instanceof RePostMsg ? (RePostMsg) content : null;
    }

    private static void bindPost(TextView contentView, TextView signatureView, ImageView postImage, ImMessage message) {
        RePostMsg post = postOf(message);
        if (post == null) {
            return;
        }
        if (contentView != null) {
            contentView.setText(post.content == null ? "" : post.content);
        }
        if (signatureView != null) {
            signatureView.setText(post.userSignature == null ? "" : post.userSignature);
        }
        if (postImage != null) {
            if (TextUtils.isEmpty(post.url)) {
                postImage.setVisibility(View.GONE);
            } else {
                postImage.setVisibility(View.VISIBLE);
                Glide.with(postImage).load(post.url).into(postImage);
            }
        }
    }

    @Override
    protected boolean onBubbleClick(View view, ImMessage message, int position) {
        RePostMsg post = postOf(message);
        if (post == null || post.postId == 0) {
            return false;
        }
        SoulRouter.instance().build("/post/postDetailActivity")
                .withLong("KEY_POST_ID", post.postId)
                .withString("source", "CHAT")
                .navigate();
        return true;
    }
}
