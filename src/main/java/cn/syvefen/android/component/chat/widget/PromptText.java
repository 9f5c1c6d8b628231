/*
 * Binds a centred prompt row whose text depends on the message type. Type 9 shows a recall notice,
 * type 35 shows a poke or pat notice built from the JSON body, and any other type shows the text
 * of a PromptMsg body. After setting the text, the row shows a re-edit link only when the
 * message's callType ext equals "1". A tap on that link goes to the BubbleClickListener given at
 * construction.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.context.AppHolder;
import app.profile.UserSession;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.business.AiGouDanUtil;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class PromptText extends BaseChatSingleItem<PromptText.ViewHolder> {

    public PromptText(BubbleClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * May be null; onReEditClicked checks it before calling.
     */
    private BubbleClickListener clickListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_item_chat_withdraw;
    }

    @Override
    protected void bindContent(ViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bindMessage(imMessage, holder);
    }

    private void bindMessage(ImMessage imMessage, ViewHolder holder) {
        // 9: recalled message
        if (imMessage.getChatMessage().getMsgType() == 9) {
            // Messages that involve the special user always get one fixed recall string, whoever
            // sent them, and any inToast text is ignored.
            if (AiGouDanUtil.involvesSpecialUser(imMessage)) {
                holder.contentText.setText(AppHolder.getContext().getResources().
                        getString(R.string.c_ct_you_recall_a_message_goudan));
            } else {
                // A non-empty inToast trans ext replaces the default wording. Only when it is
                // empty does the sender decide the text: the current user gets the "you recalled"
                // string, anyone else the "other recalled" string.
                String displayMessage = imMessage.getChatMessage().getStringTransExt("inToast");
                if (TextUtils.isEmpty(displayMessage)) {
                    if (imMessage.getFrom().equals(UserSession.getCurrentUserId())) {
                        displayMessage = AppHolder.getContext().getResources().
                                getString(R.string.c_ct_you_recall_a_message);
                    } else {
                        displayMessage = AppHolder.getContext().getResources().
                                getString(R.string.c_ct_other_recall_a_message);
                    }
                }
                holder.contentText.setText(displayMessage);
            }

        } else if (imMessage.getChatMessage().getMsgType() == 35) {
            JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            if (jsonMsg != null) {
                // For a poke, a message with status 2 formats the "content" ext into its string.
                // Any other status formats the "notice" ext instead.
                if ("popup_it".equals(jsonMsg.messageType)) {// 戳一戳
                    if (imMessage.getMsgStatus() == 2) {
                        String content = (String) jsonMsg.getExt("content");
                        holder.contentText.setText(String.format(AppHolder.getContext().getResources().
                                getString(R.string.c_ct_popup_it_str), content));
                    } else {
                        String notice = (String) jsonMsg.getExt("notice");
                        holder.contentText.setText(
                                String.format(AppHolder.getContext().getResources().
                                                getString(R.string.c_ct_popup_it_me_str),
                                        notice));
                    }
                } else if ("pat_it".equals(jsonMsg.messageType)) {// 拍一拍
                    if (imMessage.getMsgStatus() == 2) {
                        String content = (String) jsonMsg.getExt("content");
                        holder.contentText.setText(String.format(AppHolder.getContext().getResources().
                                getString(R.string.c_ct_pat_it_str), content));
                    } else {
                        // For a pat with a status other than 2, an empty content field selects a
                        // fixed string with no placeholder. Otherwise the "notice" ext is
                        // formatted in.
                        if (TextUtils.isEmpty(jsonMsg.content)) {
                            holder.contentText.setText(AppHolder.getContext().getResources().
                                    getString(R.string.c_ct_pat_me_str));
                        } else {
                            String notice = (String) jsonMsg.getExt("notice");
                            holder.contentText.setText(
                                    String.format(AppHolder.getContext().getResources().
                                                    getString(R.string.c_ct_pat_it_me_str),
                                            notice));
                        }
                    }
                }
            }
        } else {
            // Any other type is treated as a PromptMsg. A failed cast is caught and printed, and
            // the text is cleared.
            PromptMsg promptMsg = null;
            try {
                promptMsg = (PromptMsg) imMessage.getChatMessage().getMsgContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null body, or one that fails the cast, yields an empty string rather than leaving
            // the text from an earlier bind.
            holder.contentText.setText(promptMsg != null ? promptMsg.text : "");
        }
        // The null check comes first so equals is never called on a missing ext. Visibility is set
        // on both branches so a recycled holder never keeps a stale link.
        if (imMessage.getExt("callType") != null && imMessage.getExt("callType").equals("1")) {
            holder.reEditView.setVisibility(View.VISIBLE);
        } else {
            holder.reEditView.setVisibility(View.GONE);
        }
        // The click handler is set again on every bind so it captures the message currently bound
        // to this holder.
        holder.reEditView.setOnClickListener(v -> onReEditClicked(holder, imMessage, v));
    }

    private void onReEditClicked(ViewHolder holder, ImMessage imMessage, View v) {
        if (clickListener != null) {
            clickListener.onReEditClick(holder.reEditView, imMessage);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Finds the prompt text and the re-edit link in the row's content view.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView contentText;
        TextView reEditView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = obtainView(R.id.text);
            reEditView = obtainView(R.id.tv_redit);
        }
    }

    /**
     * Receives the re-edit link view together with the message whose link was tapped.
     */
    public interface BubbleClickListener {
        void onReEditClick(View view, ImMessage imMessage);
    }
}
