/*
 * Binds a reply bubble for both sent and received rows. The question and answer strings are read
 * from the JsonMsg extras, and the bubble is styled by whether the current user sent it and by
 * night mode. Both strings go through EmojiTextWatcher formatters. When desc, signature and mood
 * are all present, the question first shows as formatted text. Glide then loads the mood image and
 * replaces the question with ReplyContent's display text, with the image inline. The two
 * formatters are created once, on the first bind, around that bind's TextViews, and are reused for
 * every later row.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.emoji2.EmojiTextWatcher;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ReplayType;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.helper.ChatBubbleUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import app.util2.DisplayUtils;
import app.util2.SharedPrefs;

/**
 * 聊天：回复一个气泡
 *
 */
public class RowTextMsgReply extends BaseChatDualItem {
    /**
     * Night mode is read once, when this item object is created, so a later change to the
     * preference does not reach this instance.
     */
    private boolean nightMode = SharedPrefs.getBooleanById(cn.syvefen.android.square.R.string.sp_night_mode);
    private EmojiTextWatcher answerFormatter;
    private EmojiTextWatcher questionFormatter;

    public RowTextMsgReply(int viewType, ImUserBean currentUser, OnRowChatItemClickListener listener) {
        super(viewType, currentUser, listener);
    }

    @SuppressLint("RtlHardcoded")
    private void bindReplyContent(ImMessage message, ViewHolder holder) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        // A missing body leaves the row untouched, including its bubble background.
        if (msg == null || msg.content == null) {
            return;
        }
        // 气泡样式判断
        ChatBubbleUtils.setBubbleBackground(holder.mainLayout, null,
                UserSession.getCurrentUserId().equals(message.from),
                nightMode);
        // 处理数据
        String content = (String) msg.getExt("question");
        String comment = (String) msg.getExt("answer");
        String desc = (String) msg.getExt("desc");
        String unlocksignature = (String) msg.getExt("signature");
        String animLdrUrl = (String) msg.getExt("mood");
        // Both question and answer are required; if either is empty, only the bubble background
        // has been applied.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(comment)) {
            return;
        }

        if (answerFormatter == null) {
            answerFormatter = new EmojiTextWatcher(
                    holder.answer, (int) DisplayUtils.dpToPx(1), 255);
        }
        holder.answer.setText(comment, TextView.BufferType.SPANNABLE);
        // The formatter's afterTextChanged is called by hand on a separate copy, not attached as a
        // watcher, so emoji spans are built once and the formatted copy then replaces the text.
        SpannableStringBuilder spannable = new SpannableStringBuilder(comment);
        answerFormatter.afterTextChanged(spannable);
        holder.answer.setText(spannable);

        // 是否需要气泡处理
        if (questionFormatter == null) {
            questionFormatter = new EmojiTextWatcher(holder.question,
                    (int) DisplayUtils.dpToPx(1), 255);
        }

        // If any of the three image fields is missing, the question falls back to plain formatted
        // text. Clearing Glide on the view first cancels any image request from an earlier bind,
        // so it cannot later overwrite this text.
        if (TextUtils.isEmpty(desc) || TextUtils.isEmpty(unlocksignature) || TextUtils.isEmpty(animLdrUrl)) {
            Glide.with(context).clear(holder.question);
            spannable = new SpannableStringBuilder(content);
            questionFormatter.afterTextChanged(spannable);
            holder.question.setText(spannable);
            return;
        }

        // ReplyContent supplies the display text and signature length that the image callback uses
        // to place the inline image.
        ReplyContent replyContent = new ReplyContent(ReplayType.BUBBLE, desc, animLdrUrl, unlocksignature, "");
        // The question is shown as text first; once the image loads it is replaced with the
        // inline image version.
        spannable = new SpannableStringBuilder(content);
        questionFormatter.afterTextChanged(spannable);
        holder.question.setText(spannable);
        // The load targets the question view itself. Failures and clears are ignored, so the plain
        // question text stays in those cases.
        Glide.with(context)
                .asDrawable()
                .load(animLdrUrl)
                .into(new CustomViewTarget<TextView, Drawable>(holder.question) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (holder.question == null) {
                            return;
                        }
                        // The image is made a square one line high, so it sits within a text line.
                        int lineHeight = holder.question.getLineHeight();
                        resource.setBounds(0, 0, lineHeight, lineHeight);

                        SpannableStringBuilder spannable = new SpannableStringBuilder(replyContent.getShowContent());
                        ImageSpan imageSpan = new ImageSpan(resource, ImageSpan.ALIGN_BOTTOM);
                        // The image span replaces one character, at index signature length + 1.
                        // With a 4-character signature it covers index 5 up to 6.
                        spannable.setSpan(imageSpan, replyContent.getShowSignature().length() + 1,
                                replyContent.getShowSignature().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        answerFormatter.afterTextChanged(spannable);
                        holder.question.setText(spannable);
                    }
                });
    }

    /**
     * The send layout and the receive layout must both define tv_question, tv_answer and cl_main,
     * because the same holder resolves them from either.
     */
    public static class ViewHolder extends AbsChatDualItem.ViewHolder {
        TextView question = obtainView(R.id.tv_question);
        TextView answer = obtainView(R.id.tv_answer);
        View mainLayout = obtainView(R.id.cl_main);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void bindReceiveContent(ReceiveViewHolder holder, ImMessage message, int position, @Nullable List<Object> payloads) {
        // A new holder wraps the item view on each bind, so the view lookups run again every time.
        ViewHolder viewHolder = new ViewHolder(holder.itemView);
        bindReplyContent(message, viewHolder);
    }

    @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage message, int position, @Nullable List<Object> payloads) {
        ViewHolder viewHolder = new ViewHolder(holder.itemView);
        bindReplyContent(message, viewHolder);
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_row_text_message_reply_send;
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_row_text_message_reply_receive;
    }

}
