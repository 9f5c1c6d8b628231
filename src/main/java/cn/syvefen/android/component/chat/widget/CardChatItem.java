/*
 * Binds the shared-tag card into the sent or the received bubble and handles a tap on it. Both
 * directions inflate the same layout and go through bindTag, which fills the name line and hides
 * the signature and picture views that the layout also holds. A tap reads the same message through
 * tagOf and, when the tag id is a number, opens the tag square with the "#"-prefixed name and that
 * id.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;

/**
 * The card of a shared tag (message type 31, ShareTagMsg), sent or received: "#" and the tag's name;
 * a tap opens the tag's square.
 */
public class CardChatItem extends BaseChatDualItem {

    public CardChatItem(@AbsChatDualItem.Constraint int constraint, ImUserBean user, OnRowChatItemClickListener listener) {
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
        bindTag(holder.obtainView(R.id.tv_chatcontent), holder.obtainView(R.id.text_signature), holder.obtainView(R.id.img_post), message);
    }

    @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindTag(holder.obtainView(R.id.tv_chatcontent), holder.obtainView(R.id.text_signature), holder.obtainView(R.id.img_post), message);
    }

    /**
     * Gives the ShareTagMsg behind the message, or null when the message, its chat message or its
     * content is missing or of another type; binding and the click both rely on this null to do
     * nothing.
     */
    private static ShareTagMsg tagOf(ImMessage message) {
        Object content = message == null || message.getChatMessage() == null ? null : message.getChatMessage().getMsgContent();
        return content instanceof ShareTagMsg ? (ShareTagMsg) content : null;
    }

    /**
     * Each view may be null and is then skipped; a null tag name still shows a lone "#".
     */
    private static void bindTag(TextView nameView, TextView signatureView, ImageView image, ImMessage message) {
        ShareTagMsg tag = tagOf(message);
        if (tag == null) {
            return;
        }
        if (nameView != null) {
            nameView.setText("#" + (tag.tagName == null ? "" : tag.tagName));
        }
        if (signatureView != null) {
            signatureView.setVisibility(View.GONE);
        }
        if (image != null) {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onBubbleClick(View view, ImMessage message, int position) {
        ShareTagMsg tag = tagOf(message);
        // The id arrives as a string: "123" becomes 123 and opens the square, while an empty or
        // non-numeric id such as "12a" returns false with no navigation.
        if (tag == null || TextUtils.isEmpty(tag.tagId)) {
            return false;
        }
        long tagId;
        try {
            tagId = Long.parseLong(tag.tagId);
        } catch (NumberFormatException e) {
            return false;
        }
        SoulRouter.instance().build("/square/tagSquareActivity")
                .withString("topic", "#" + tag.tagName)
                .withLong("tagId", tagId)
                .navigate();
        return true;
    }
}
