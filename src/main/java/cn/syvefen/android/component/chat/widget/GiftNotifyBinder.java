package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;

import com.bumptech.glide.Glide;
import com.syvefen.ringgift.bean.GiftInfo;

/**
 * Row of a "gift_notify" message (ChatMessageSender.sendGiftNotify): the message content is the
 * sent gift's GiftInfo as JSON. Gifts with chat points show the points bubble (bubble3), other
 * gifts the detail bubble (bubble2); GiftChatItem picks the bubble.
 */
public class GiftNotifyBinder extends GiftChatItem {

    public GiftNotifyBinder(int constraint, ImUserBean user, OnRowChatItemClickListener listener) {
        super(constraint, user, listener);
    }

    @Override
    void bindGiftBubble(EasyViewHolder holder, GiftInfo giftInfo, ImMessage message, int position) {
        loadGiftImage(holder.obtainView(R.id.image3), giftInfo);
        TextView title = holder.obtainView(R.id.title3);
        title.setText(giftInfo.commodityName);
        TextView charm = holder.obtainView(R.id.tv_charm3);
        charm.setText("+" + giftInfo.chatGiftPoint);
    }

    @Override
    void bindGiftDetail(EasyViewHolder holder, GiftInfo giftInfo, RoundImageView image, TextView title,
                        TextView desc, TextView tvThank, ImMessage message, int position) {
        loadGiftImage(image, giftInfo);
        title.setText(giftInfo.commodityName);
        // The intro is preferred; the description is the fallback, and with neither the line hides.
        String text = !TextUtils.isEmpty(giftInfo.commodityIntro) ? giftInfo.commodityIntro : giftInfo.description;
        desc.setText(text);
        desc.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // A detail gift carries no chat points, so the charm line stays hidden; the thank button
        // has no action in this row and stays hidden too.
        holder.setVisibility(R.id.ll_charm, View.GONE);
        if (tvThank != null) {
            tvThank.setVisibility(View.GONE);
        }
    }

    private void loadGiftImage(ImageView image, GiftInfo giftInfo) {
        if (image == null) return;
        Glide.with(image).load(giftInfo.commodityUrl).into(image);
    }
}
