/*
 * Shows the warning of a JsonMsg as a single text line. bindContent picks the text and hides the
 * action view on every bind, and the view holder finds both views once.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

/**
 * The centred warning line of a JSON message of type "text_warning": its content, or its notice
 * when the content is empty. It has no action.
 */
public class WarningTextBinder extends BaseChatSingleItem<WarningTextBinder.WarningViewHolder> {

    @Override
    @NonNull
    public WarningViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new WarningViewHolder(itemView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_view_guide_warnning;
    }

    @Override
    protected void bindContent(@NonNull WarningViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        Object content = message.getChatMessage() == null ? null : message.getChatMessage().getMsgContent();
        // Any content other than a JsonMsg leaves the line empty.
        String text = "";
        if (content instanceof JsonMsg) {
            JsonMsg jsonMsg = (JsonMsg) content;
            // Non-empty content wins. With empty content the notice is shown, and a null notice
            // gives "", so content "" with notice "Be careful" shows "Be careful".
            text = !TextUtils.isEmpty(jsonMsg.content) ? jsonMsg.content : (jsonMsg.notice == null ? "" : jsonMsg.notice);
        }
        holder.textView.setText(text);
        // The layout's action view is hidden on every bind, so the row never offers an action.
        holder.actionView.setVisibility(View.GONE);
    }

    static class WarningViewHolder extends AbsScreenshotItem.ViewHolder {
        final TextView textView;
        final TextView actionView;

        WarningViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) obtainView(R.id.text);
            actionView = (TextView) obtainView(R.id.tv_redit);
        }
    }
}
