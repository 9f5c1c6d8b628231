/*
 * Shows expression images for both directions with one shared layout. The image view is sized from
 * the width and height stored in the message, and the image is loaded from its URL after CDN
 * preprocessing. A tap on the bubble passes that URL and the message to the bubble-click listener.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;

import app.source.ImageLoader;

import java.util.List;

public class ExpressionBinder extends BaseChatDualItem {
    /**
     * May be null; onBubbleClick checks it before use.
     */
    private final RowImage.OnBubbleClickListener bubbleClickListener;
    /**
     * 48 dp in pixels, computed once. Images with a side below this are scaled so their shorter
     * side reaches it.
     */
    private final int maxImageSize;

    public ExpressionBinder(@AbsChatDualItem.Constraint int itemPosition,
                            ImUserBean other,
                            AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener,
                            RowImage.OnBubbleClickListener bubbleClickListener) {
        super(itemPosition, other, onRowChatItemClickListener);
        this.bubbleClickListener = bubbleClickListener;
        maxImageSize = DpUtils.dpToPx(48.0F);
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_item_private_chat_expression;
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_item_private_chat_expression;
    }

    @Override
    protected boolean onBubbleClick(View view, ImMessage item, int itemPosition) {
        // The cast assumes expression content; a null content only skips the listener call.
        ExpressionMsg msg = (ExpressionMsg) item.getChatMessage().getMsgContent();
        if (bubbleClickListener != null && msg != null) {
            bubbleClickListener.onImageBubbleClick(view, msg.imageUrl, item);
        }
        // Returns true whether or not the listener was called.
        return true;
    }

    @Override
    protected void bindReceiveContent(AbsChatDualItem.ReceiveViewHolder holder, ImMessage imMessage, int countIndex, List<Object> payloads) {
        bindImage(imMessage, holder);
    }

    private void bindImage(ImMessage imMessage, AbsChatDualItem.ViewHolder holder) {
        RoundImageView imageView = (RoundImageView) holder.obtainView(R.id.image);
        ExpressionMsg msgContent = (ExpressionMsg) imMessage.getChatMessage().getMsgContent();

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int imageH = msgContent.imageH;
        int imageW = msgContent.imageW;

        // Missing dimensions fall back to a fixed 453×453 px view and load size, skipping the
        // scaling below.
        if (imageH == 0 || imageW == 0) {
            imageW = imageH = 453;
            params.width = imageW;
            params.height = imageH;
            imageView.setLayoutParams(params);
            ImageLoader.load(context, CDNSwitchUtils.preHandleUrl(msgContent.imageUrl), imageView, imageW, imageH);
            return;
        }
        int outW = imageW;
        int outH = imageH;
        // Only images with a side below maxImageSize are scaled, and the aspect ratio is kept. For
        // example, with maxImageSize 144 a 100×50 image has height below width, so outW =
        // 100*144/50 = 288 and outH = 144. A square image takes the else branch and becomes
        // 144×144. Images with both sides at or above the limit keep their size.
        if (imageW < maxImageSize || imageH < maxImageSize) {
            if (imageH < imageW) {
                outW = (int) ((imageW * maxImageSize * 1f) / imageH);
                outH = maxImageSize;
            } else {
                outH = (int) ((imageH * maxImageSize * 1f) / imageW);
                outW = maxImageSize;
            }
        }

        params.height = outH;
        params.width = outW;
        imageView.setLayoutParams(params);

        // The view uses the scaled outW/outH, but the load is still requested at the stored
        // imageW/imageH.
        ImageLoader.load(context, CDNSwitchUtils.preHandleUrl(msgContent.imageUrl), imageView, imageW, imageH);
    }

    @Override
    protected void bindSendContent(AbsChatDualItem.SendViewHolder holder, ImMessage imMessage, int countIndex, List<Object> payloads) {
        bindImage(imMessage, holder);
    }
}
