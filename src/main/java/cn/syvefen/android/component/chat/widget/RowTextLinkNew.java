/*
 * Renders a chat row whose message body is a JSON tip. The JSON is parsed into a CommonTipTextBean
 * and the title is shown. When link text is present, it is appended after two spaces and an
 * AutisticTodaySpan is placed over just that appended part. bindContent calls bindLinkText on
 * every bind. The icon is shown only for the BUZZ_LICIT_GUIDE type and is hidden in every other
 * case.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.clickable.AutisticTodaySpan;
import app.im3.JsonUtils;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTiTypeEnum;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTipTextBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 文本连接
 */
public class RowTextLinkNew extends BaseChatSingleItem<RowTextLinkNew.TextLinkViewHolder> {


    @SuppressLint("CheckResult")
    private void bindLinkText(ImMessage message, TextLinkViewHolder viewHolder) {
        // With no chat message, or with empty content below, the method returns before touching
        // the views, so they keep whatever the holder showed before.
        if (message.getChatMessage() == null){
            return;
        }

        // The cast assumes every message bound to this row carries a JsonMsg.
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (TextUtils.isEmpty(msg.content)){
            return;
        }
        CommonTipTextBean commonTipTextBean = JsonUtils.fromJson2(msg.content, CommonTipTextBean.class);
        // Without link text, no span or movement method is set, and the icon is hidden.
        if (TextUtils.isEmpty(commonTipTextBean.getUrlText())) {
            viewHolder.text.setText(commonTipTextBean.getTitle());
            viewHolder.icon.setVisibility(View.GONE);
            return;
        }

        int length = commonTipTextBean.getUrlText().length();
        StringBuilder builder = new StringBuilder(commonTipTextBean.getTitle());
        builder.append("  ");
        builder.append(commonTipTextBean.getUrlText());
        // The start is counted back from the end, so the span covers exactly the link text: with
        // title "Hi" and link "Go", the builder holds "Hi  Go" (length 6), so the span runs from 4
        // to 6.
        int start = builder.length() - length;
        int end = builder.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.toString());
        AutisticTodaySpan myUnderlineSpan = new AutisticTodaySpan(commonTipTextBean.getType());
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end extend it, but not text
        // inserted at its start.
        spannableStringBuilder.setSpan(myUnderlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.text.setText(spannableStringBuilder);
        // LinkMovementMethod routes taps on the TextView to the clickable spans inside its text.
        viewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
        if (CommonTiTypeEnum.BUZZ_LICIT_GUIDE.getType().equals(commonTipTextBean.getType())) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
    }

    public interface onBuzzLicitGuideListener {
        void showBuzzLicitGuideView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_view_text_link_new;
    }

    @Override
    protected void bindContent(TextLinkViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bindLinkText(message, viewHolder);
    }

    @Override
    public TextLinkViewHolder onCreateViewHolder(View view) {
        return new TextLinkViewHolder(view);
    }

    static class TextLinkViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text = obtainView(R.id.text);
        ImageView icon = obtainView(R.id.img_head);

        TextLinkViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
