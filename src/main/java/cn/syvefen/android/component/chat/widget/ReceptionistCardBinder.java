/*
 * Binds a profile card from JSON message content parsed into ImUserBean. The signature goes into
 * the nick view and the node into an expandable text view. The toggle icon expands or collapses
 * that text, and the expand listener swaps the icon's drawable. The expand-change listener shows
 * or hides the icon. The card background is tinted from the other user's id whether or not content
 * is present.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ChatBackgroundHelper;
import cn.syvefen.android.component.view.ExpandableImageTextView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

import app.im3.JsonUtils;

/**
 * 前台用户信息
 */
public class ReceptionistCardBinder extends BaseChatSingleItem<ReceptionistCardBinder.ReceptionistCardViewHolder> {
    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_view_receptionist_user_card;
    }

    @Override
    public ReceptionistCardViewHolder onCreateViewHolder(View itemView) {
        return new ReceptionistCardViewHolder(itemView);
    }

    @Override
    protected void bindContent(ReceptionistCardViewHolder holder, ImMessage chatItem, int itemPosition, List<Object> payloads) {
        // itemPosition and payloads are not used; the card is rebuilt from the message on every
        // bind.
        bindCard(chatItem, holder);
    }

    @SuppressLint("CheckResult")
    private void bindCard(ImMessage ChatItem, ReceptionistCardViewHolder holder) {
        // With no chat message, no view on the card is touched.
        if (ChatItem.getChatMessage() != null) {
            JsonMsg jsonMsg = (JsonMsg) ChatItem.getChatMessage().getMsgContent();
            // Empty content clears the text and click listener and still applies the background
            // tint. The expand-change listener below is still attached.
            if (!TextUtils.isEmpty(jsonMsg.content)) {
                // The cast above assumes JSON content; the parsed bean is used right away without
                // a null check.
                ImUserBean mImUserBean = JsonUtils.fromJson2(jsonMsg.content, ImUserBean.class);
                String signature = mImUserBean.signature;
                String node = mImUserBean.node;
                holder.nickText.setText(signature);
                holder.expandableText.setText(node);
                // Expanded state shows the toggle drawable and collapsed state shows the expand
                // drawable; context comes from the base binder.
                holder.expandableText.setExpandListener(new ExpandableImageTextView.OnExpandListener() {
                    @Override
                    public void onExpand(ExpandableImageTextView view) {
                        holder.toggleIcon.setImageDrawable(context.getDrawable(R.drawable.c_ct_icon_toggle));
                    }

                    @Override
                    public void onShrink(ExpandableImageTextView view) {
                        holder.toggleIcon.setImageDrawable(context.getDrawable(R.drawable.c_ct_icon_expand));
                    }
                });
                // 设置点击监听器
                holder.toggleIcon.setOnClickListener(v -> onToggleClick(holder, v));
                // The tint is applied to the root view's existing background drawable and keyed on
                // the other user's id, the same as in the empty branch.
                ChatBackgroundHelper.applyChatBackgroundColor(holder.rootView.getBackground(), ChatItem.getOtherId());
            } else {
                holder.nickText.setText("");
                holder.expandableText.setText("");
                holder.toggleIcon.setOnClickListener(null);
                ChatBackgroundHelper.applyChatBackgroundColor(holder.rootView.getBackground(), ChatItem.getOtherId());
            }
            // Attached on every non-null bind. A true callback shows the toggle icon and false
            // hides it; when it fires is up to ExpandableImageTextView.
            holder.expandableText.setExpandChangeListener(isExpand -> setToggleVisibility(holder, isExpand));
        }
    }

    private static void onToggleClick(ReceptionistCardViewHolder holder, View view) {
        // The clicked view is ignored. Toggling the text is what triggers the onExpand/onShrink
        // icon swap.
        holder.expandableText.toggle();
    }

    /**
     * 设置切换按钮可见性
     */
    private static void setToggleVisibility(ReceptionistCardViewHolder holder, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
        holder.toggleIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static class ReceptionistCardViewHolder extends AbsScreenshotItem.ViewHolder {
        /**
         * Field initializers run after super(itemView), so every lookup resolves against the
         * already set item view.
         */
        View rootView = obtainView(R.id.rootview);
        TextView nickText = (TextView) obtainView(R.id.c_ct_recepionist_card_nick);
        ImageView sexIcon = (ImageView) obtainView(R.id.c_ct_recepionist_card_sex);
        ExpandableImageTextView expandableText = (ExpandableImageTextView) obtainView(R.id.c_ct_recepionist_card_text);
        LinearLayout tagsLayout = (LinearLayout) obtainView(R.id.c_ct_recepionist_card_tags);
        ImageView toggleIcon = (ImageView) obtainView(R.id.c_ct_recepionist_card_toggle);
        View scrollView = obtainView(R.id.horizontalScrollView);

        ReceptionistCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
