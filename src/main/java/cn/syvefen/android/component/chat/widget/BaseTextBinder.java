/*
 * Binds text chat bubbles for sent and received messages and adds an optional quoted-message block
 * under the text. Each direction looks up the content_text view, hands it to the subclass hook for
 * the main text, and then calls bindQuote with isSelf set to true for sent and false for received.
 * A quote is shown only when hasQuote passes. Otherwise its group is hidden. A single
 * ChatTextHelper is created on the first quote bind and reused for all later quotes bound by the
 * same binder instance.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.helper.ChatTextHelper;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

import app.util2.DisplayUtils;

/**
 * 基础文本消息 Binder
 * <p>
 * 负责文本消息气泡内容绑定以及可选的引用展示，
 * 统一复用文本消息的布局与引用逻辑。
 */
public abstract class BaseTextBinder extends BaseChatDualItem {
    /**
     * Created lazily in applyQuoteText around the first quote TextView bound, then reused for
     * every later quote on this binder instance.
     */
    private ChatTextHelper quoteHelper;

    public BaseTextBinder(@AbsChatDualItem.Constraint int itemPosition,
                          ImUserBean customer,
                          AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener) {
        super(itemPosition, customer, onRowChatItemClickListener);
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_content_plaint_text_send;
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_content_plaint_text_receive;
    }

    @Override
    protected void bindReceiveContent(AbsChatDualItem.ReceiveViewHolder holder,
                                       ImMessage imMessage,
                                       int countIndex,
                                       List<Object> payloads) {
        // Both directions fetch the same content_text id, so send and receive layouts must each
        // define it.
        TextView textView = (TextView) holder.obtainView(R.id.content_text);
        bindReceiveText(holder, textView, imMessage, countIndex, payloads);
        // The quote is bound after the text on every bind. A recycled row that showed a quote
        // before has its group hidden again when the new message has none.
        bindQuote(holder, imMessage, false);
    }

    @Override
    protected void bindSendContent(AbsChatDualItem.SendViewHolder holder,
                                    ImMessage imMessage,
                                    int countIndex,
                                    List<Object> payloads) {
        TextView textView = (TextView) holder.obtainView(R.id.content_text);
        bindSendText(holder, textView, imMessage, countIndex, payloads);
        bindQuote(holder, imMessage, true);
    }

    /**
     * 绑定接收文本内容
     */
    protected abstract void bindReceiveText(AbsChatDualItem.ReceiveViewHolder holder,
                                            TextView textView,
                                            ImMessage imMessage,
                                            int countIndex,
                                            List<Object> payloads);

    /**
     * 绑定发送文本内容
     */
    protected abstract void bindSendText(AbsChatDualItem.SendViewHolder holder,
                                         TextView textView,
                                         ImMessage imMessage,
                                         int countIndex,
                                         List<Object> payloads);

    /**
     * 是否具备引用数据
     */
    protected boolean hasQuote(ImMessage imMessage) {
        // Both conditions must hold: the summary of quoteMsg is non-empty and the chat message
        // type is 1. Either failing hides the quote block.
        String quoteText = ChatUtils.buildMessageSummary(imMessage.quoteMsg);
        return !TextUtils.isEmpty(quoteText)
                && imMessage.getChatMessage().msgType == 1;
    }

    /**
     * 绑定引用内容
     */
    private void bindQuote(AbsChatDualItem.ViewHolder holder, ImMessage imMessage, boolean isSelf) {
        // The group's visibility drives the whole quote area, so it is set before any other quote
        // view is touched.
        Group quoteGroup = holder.container.findViewById(R.id.c_ct_reply_quote);
        if (!hasQuote(imMessage)) {
            quoteGroup.setVisibility(View.GONE);
            return;
        }
        quoteGroup.setVisibility(View.VISIBLE);
        TextView quoteText = holder.container.findViewById(R.id.quote_content_text);
        View startLine = holder.container.findViewById(R.id.quote_content_start_line);
        View endLine = holder.container.findViewById(R.id.quote_content_line);
        // The two divider lines are optional in the layout, and alpha is applied only when both
        // are found: 0.2 in night mode, 0.4 otherwise.
        if (startLine != null && endLine != null) {
            if (RingSettings.isNightMode()) {
                startLine.setAlpha(0.2f);
                endLine.setAlpha(0.2f);
            } else {
                startLine.setAlpha(0.4f);
                endLine.setAlpha(0.4f);
            }
        }
        // The summary is rebuilt here rather than reusing the value computed inside hasQuote.
        applyQuoteText(quoteText, ChatUtils.buildMessageSummary(imMessage.quoteMsg), isSelf);
    }

    /**
     * 设置引用内容
     */
    private void applyQuoteText(TextView textView, String text, boolean isSelf) {
        if (quoteHelper == null) {
            // 1 dp converted to pixels. It is passed only once, when the helper is first built.
            int padding = (int) DisplayUtils.dpToPx(1f);
            quoteHelper = new ChatTextHelper(textView, padding, false);
        }
        // Wrapping the text in a builder lets insertEmojiSpans add its spans in place before the
        // text is set.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The width cap and the helper binding come before setText, so the new text is laid out
        // with them already applied.
        textView.setMaxWidth(quoteHelper.getContentMaxWidth());
        quoteHelper.bindTextView(textView, isSelf);
        quoteHelper.insertEmojiSpans(spannableStringBuilder);
        textView.setText(spannableStringBuilder);
    }
}
