/*
 * Single-column chat row for a withdrawn text message. The holder looks up its text view and
 * re-edit view once. Binding writes the TextMsg text and hides the re-edit view.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

import density.DensityUtils;

public class ChatWithdrawItem extends BaseChatSingleItem<ChatWithdrawItem.WithdrawViewHolder> {
    @Override
    @NonNull
    public WithdrawViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new WithdrawViewHolder(itemView);
    }

    private void bindWithdrawText(ImMessage message, WithdrawViewHolder holder) {
        // The cast assumes the message content is a TextMsg.
        TextMsg msg = (TextMsg) message.getChatMessage().getMsgContent();
        holder.contentView.setText(msg.text);
        // The re-edit view is hidden on every bind, so a recycled holder never shows it for this
        // row type.
        holder.reeditView.setVisibility(View.GONE);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.c_ct_item_chat_withdraw;
    }

    @Override
    protected void bindContent(WithdrawViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindWithdrawText(message, holder);
    }

    static class WithdrawViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView contentView;
        TextView reeditView;

        WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentView = (TextView) obtainView(R.id.text);
            this.reeditView = (TextView) obtainView(R.id.tv_redit);
            // The 24dp horizontal padding is applied once, when the holder is created, rather than
            // on each bind.
            this.contentView.setPadding(DensityUtils.dpToPx(24.0f), 0, DensityUtils.dpToPx(24.0f), 0);
        }
    }
}
