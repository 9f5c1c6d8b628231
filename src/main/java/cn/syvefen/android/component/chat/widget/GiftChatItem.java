/*
 * Two-sided chat row for gift messages, where both directions use gift layouts and share one
 * binding path. The message content is read as a JsonMsg whose JSON text is parsed into a
 * GiftInfo. A positive chatGiftPoint then picks one of two bubbles, each filled by an abstract
 * hook that concrete subclasses implement.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.syvefen.ringgift.bean.GiftInfo;

import java.util.List;

import app.im3.JsonUtils;

public abstract class GiftChatItem extends BaseChatDualItem{

    public GiftChatItem(int constraint, ImUserBean user, OnRowChatItemClickListener listener) {
        super(constraint, user, listener);
    }

    @Override
    protected void bindReceiveContent(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindGiftMessage(holder,message,position);
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_item_chat_sent_gift;
    }

    @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindGiftMessage(holder,message,position);
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_item_chat_received_gift;
    }

    private void bindGiftMessage(EasyViewHolder holder, ImMessage message, int position){
        // Precondition: the chat message content must be a JsonMsg; any other type makes this cast
        // throw ClassCastException.
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        GiftInfo giftInfo = JsonUtils.fromJson2(jsonMsg.content, GiftInfo.class);
        // A payload that yields no GiftInfo leaves the row untouched: neither bubble is toggled
        // and no hook is called.
        if(giftInfo == null){
            return;
        }
        // Afterwards exactly one of bubble2 and bubble3 is visible. For example, chatGiftPoint 5
        // shows bubble3 and calls bindGiftBubble, while 0 shows bubble2 and passes the looked-up
        // image and text views to bindGiftDetail.
        if(hasGiftPoint(giftInfo)) {
            holder.setVisibility(R.id.bubble2, View.GONE);
            holder.setVisibility(R.id.bubble3, View.VISIBLE);
            bindGiftBubble(holder, giftInfo,message,position);
        }else {
            holder.setVisibility(R.id.bubble2, View.VISIBLE);
            holder.setVisibility(R.id.bubble3, View.GONE);
            RoundImageView image = holder.obtainView(R.id.image);
            TextView title = holder.obtainView(R.id.title);
            TextView desc = holder.obtainView(R.id.desc);
            TextView tvThank = holder.obtainView(R.id.tvThank);
            bindGiftDetail(holder, giftInfo,image,title,desc,tvThank,message,position);
        }
    }

    /**
     * These hooks are package-private, so only subclasses in this package can implement them.
     */
    abstract void bindGiftBubble(EasyViewHolder holder, GiftInfo giftInfo,ImMessage message,int position);

    abstract void bindGiftDetail(EasyViewHolder holder, GiftInfo giftInfo,RoundImageView image ,TextView title,TextView desc,TextView tvThank,ImMessage message,int position);

    /**
     * Null-tolerant, and only strictly positive points count, so zero or negative values take the
     * detail-bubble path.
     */
    protected boolean hasGiftPoint(GiftInfo giftInfo){
        return giftInfo != null && giftInfo.chatGiftPoint > 0;
    }

}
