/*
 * Puts the text of a text message into the bubble of either direction; both bind hooks pass the
 * given TextView to bindText.
 */
package cn.syvefen.android.component.chat.widget;

import android.widget.TextView;

import java.util.List;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

/**
 * The row of a plain text message (message types 1 and 30), sent or received: the text of its
 * TextMsg in the bubble; BaseTextBinder adds the quoted message above it.
 */
public class TextMsgBinder extends BaseTextBinder {

    public TextMsgBinder(@AbsChatDualItem.Constraint int itemPosition, ImUserBean customer,
                         AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener) {
        super(itemPosition, customer, onRowChatItemClickListener);
    }

    @Override
    protected void bindReceiveText(AbsChatDualItem.ReceiveViewHolder holder, TextView textView, ImMessage imMessage,
                                   int countIndex, List<Object> payloads) {
        bindText(textView, imMessage);
    }

    @Override
    protected void bindSendText(AbsChatDualItem.SendViewHolder holder, TextView textView, ImMessage imMessage,
                                int countIndex, List<Object> payloads) {
        bindText(textView, imMessage);
    }

    private static void bindText(TextView textView, ImMessage imMessage) {
        // A missing text view leaves the row as it is.
        if (textView == null) {
            return;
        }
        Object content = imMessage.getChatMessage() == null ? null : imMessage.getChatMessage().getMsgContent();
        // Content that is not a TextMsg, or a TextMsg with null text, shows an empty bubble.
        String text = content instanceof TextMsg ? ((TextMsg) content).text : null;
        // SPANNABLE makes the TextView hold the text as a Spannable, so spans can be added to the
        // shown text afterwards.
        textView.setText(text == null ? "" : text, TextView.BufferType.SPANNABLE);
    }
}
