/*
 * Draws a single-column chat row that warns about possible fraud: an optional timestamp, the
 * peer's avatar, the message text styled as a bubble, and a prompt line ending in an icon with a
 * tappable link to a web page. bindContent hands off to bindMessageContent. That method hides the
 * timestamp only when the previous message is close enough in time, loads the avatar and chooses
 * the texts. A stored "is_net_answer" flag and the recent-message list decide whether the warning
 * or the default texts appear. One EmojiTextWatcher is created on the first bind and reused for
 * every row, so each bind re-targets it before use. Long presses are forwarded to the row
 * listener.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.context.AppHolder;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import app.util2.DateUtils;
import app.util2.DisplayUtils;
import app.im3.PrefsUtils;
import span.CenteredImageSpan;
import transform.RoundedCornersTransform;
import web.UrlBuilder;
import logging.Logger;

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.EmojiTextWatcher;
import cn.syvefen.android.component.utils.MaskChatUtils;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;
import cn.cynevel.android.component.SoulRouter;

import com.vanniktech.emoji.EmojiTextView;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChatFraudItem extends BaseChatSingleItem<ChatFraudItem.ChatFraudViewHolder> {
    /**
     * Pixel edge used to request the pendant image: 54dp enlarged by 1.2. For example, if
     * dpToPx(54f) is 108, the result truncates 129.6 to 129.
     */
    private int avatarSize = (int) (1.2f * DisplayUtils.dpToPx(54f));
    /**
     * Peer whose avatar is drawn; when null, updateAvatar does nothing.
     */
    private final ImUserBean user;
    /**
     * May be null; long presses are forwarded only when it is set.
     */
    private final AbsChatDualItem.OnRowChatItemClickListener clickListener;
    /**
     * Built with the first bound holder's text view and then shared; bindTextView later points it
     * at the current holder's view.
     */
    private EmojiTextWatcher bubbleHelper;

    public ChatFraudItem(ImUserBean user, AbsChatDualItem.OnRowChatItemClickListener clickListener) {
        this.user = user;
        this.clickListener = clickListener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_item_chat_fraud;
    }

    @Override
    public void bindItemClickListener(ChatFraudViewHolder holder, ImMessage message, int position) {
        super.bindItemClickListener(holder, message, position);
        // handleBubbleLongClick returns false, so the long press is reported as not consumed.
        holder.itemView.setOnLongClickListener(v -> handleBubbleLongClick(holder, message, position, v));
    }

    @Override
    protected void bindContent(ChatFraudItem.ChatFraudViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindMessageContent(message, holder, position);
    }

    private void bindMessageContent(ImMessage imMessage, ChatFraudViewHolder holder, int position) {
        TextView textView = holder.timestampText;
        // The first row always shows its time, because there is no earlier message to compare
        // with.
        if (position == 0) {
            textView.setText(DateUtils.formatChatTimeWithClock(new Date(imMessage.getServerTime())));
            textView.setVisibility(View.VISIBLE);
        } else {
            // Reads the item above this one; position must be at least 1 and inside the list here.
            ImMessage last = getDataList().get(position - 1);
            // If the previous message's chat type is 27 (and its outer type is not 10), the
            // timestamp is always shown, even when the times are close.
            if (last != null && last.getMsgType() != 10 && last.getChatMessage().getMsgType() == 27) {
                textView.setText(DateUtils.formatChatTimeWithClock(new Date(imMessage.getServerTime())));
                textView.setVisibility(View.VISIBLE);
            } else if (last != null && DateUtil.isCloseEnough(imMessage.getServerTime(), last.getServerTime())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(DateUtils.formatChatTimeWithClock(new Date(imMessage.getServerTime())));
                textView.setVisibility(View.VISIBLE);
            }
        }

        updateAvatar(holder.avatarView);
        // Bubble style id carried in the message's trans-ext under "bubble"; it is applied to the
        // shared watcher before the text is set.
        String chatBubble = imMessage.getChatMessage().getStringTransExt("bubble");
        if (bubbleHelper == null) {
            bubbleHelper = new EmojiTextWatcher(holder.contentText, (int) DisplayUtils.dpToPx(1f));
        }
        bubbleHelper.setBubbleText(chatBubble);

        // Without LinkMovementMethod, the ClickableSpans built below would draw but would not
        // respond to taps.
        holder.promptText.setMovementMethod(new LinkMovementMethod());
        // The warning texts are used only when the flag is set and this message id is not in
        // MessagePrefs' recent list; otherwise the fixed "un_question" texts are shown.
        if (PrefsUtils.getBoolean("is_net_answer") && !MessagePrefs.getRecentList().contains(imMessage.getMsgId())) {
            // Assumes the message content is a TextMsg; any other type fails the cast.
            TextMsg msg = (TextMsg) imMessage.getChatMessage().getMsgContent();
            holder.contentText.setText(msg.text, TextView.BufferType.SPANNABLE);
            if (!TextUtils.isEmpty(imMessage.getChatMessage().getStringTransExt("warnText"))) {
                // The trailing "p" is replaced by the icon span
                holder.promptText.setText(buildWarnSpan(imMessage.getChatMessage().getStringTransExt("warnText").trim() + "  了解网络诈骗形式 p"));
            } else {
                // buildWarnSpan needs at least ten characters, or setSpan gets a negative start;
                // this resource must also end with the icon placeholder.
                holder.promptText.setText(buildWarnSpan(context.getResources().getString(R.string.c_ct_fraud_question_subtitle)));
            }
        } else {
            holder.contentText.setText(R.string.c_ct_fraud_un_question_title, TextView.BufferType.SPANNABLE);
            holder.promptText.setText(buildDefaultSpan());
        }
        // The bubble side is chosen by comparing the sender with the current user id.
        bubbleHelper.bindTextView(holder.contentText, UserSession.getCurrentUserId().equals(imMessage.from));
        // afterTextChanged is called directly on a copy of the current text, so the watcher's span
        // edits apply without a real edit event; the result is then written back.
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.contentText.getText());
        bubbleHelper.afterTextChanged(builder);
        holder.contentText.setText(builder);
    }

    /**
     * Notifies the listener if there is one and returns false in every case.
     */
    private boolean handleBubbleLongClick(ChatFraudViewHolder holder, final ImMessage message, int position, View v) {
        if (clickListener != null) {
            clickListener.onBubbleLongClick(holder.itemView, message, position);
        }
        return false;
    }

    protected void updateAvatar(ChatAvatarTouchAnimatorView chatAvatarView) {
        if (user == null) {
            return;
        }
        // Role 2, or mask mode, loads only a rounded avatar; the pendant and the birthday hat are
        // left as they are.
        if (((user != null && user.userRole == 2)) || MaskChatUtils.isMaskSupported(context)) {
            HeadHelper.loadAvatarAsyncTransform(chatAvatarView.getSoulAvatar(), user.avatarName, user.avatarColor, new RoundedCornersTransform(60));
        } else {
            // The hat view may be missing from some layouts, so it is toggled only when present.
            if (chatAvatarView.getBirthDayHat() != null){
                chatAvatarView.getBirthDayHat().setVisibility(user.isBirthday ? View.VISIBLE : View.GONE);
            }
            // The pendant URL is rewritten to request an image of avatarSize × avatarSize before
            // it is loaded into the avatar.
            String replaceUrl = CDNSwitchUtils.preHandlePendantUrl(user.commodityUrl, new Size(avatarSize, avatarSize));
            HeadHelper.loadPendant(replaceUrl, chatAvatarView.getSoulAvatar());
            chatAvatarView.getSoulAvatar().showMask(false);
            chatAvatarView.getSoulAvatar().setShowOctagonPendantBitmap(true);
            HeadHelper.loadAvatarWithFlag(chatAvatarView.getSoulAvatar(), user.avatarName, user.avatarColor);
        }
    }

    @Override
    public ChatFraudViewHolder onCreateViewHolder(View view) {
        return new ChatFraudViewHolder(view);
    }

    /**
     * Field initializers run after super(view), so obtainView can resolve ids from the inflated
     * container, including the nested content layout.
     */
    static class ChatFraudViewHolder extends AbsScreenshotItem.ViewHolder {
        ChatAvatarTouchAnimatorView avatarView = obtainView(R.id.chat_avatar);
        EmojiTextView contentText = obtainView(R.id.content_text);
        TextView promptText = obtainView(R.id.tv_prompt);
        TextView timestampText = obtainView(R.id.timestamp);

        ChatFraudViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Turns the last character of content into a 10dp icon and makes the last ten characters a
     * link to the fraud description page. With the twelve-character suffix appended by the
     * warnText branch, the link covers the eight-character phrase, the space and the icon.
     */
    private SpannableString buildWarnSpan(String content) {
        Logger.d("-----content:" + content);
        SpannableString spanText = new SpannableString(content);
        Drawable d = context.getResources().getDrawable(R.drawable.c_ct_icon_chat_fraud);
        d.setBounds(0, 0, (int) DisplayUtils.dpToPx(10f), (int) DisplayUtils.dpToPx(10f));

        CenteredImageSpan imageSpan = new CenteredImageSpan(d);
        // The icon span replaces exactly one character, the final placeholder.
        spanText.setSpan(imageSpan, spanText.length() - 1, spanText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The last ten characters link to the fraud description page
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                // Opens the H5 activity on the fraudDesc URL with sharing disabled.
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.buildUrl(Const.H5URL.fraudDesc, null))
                        .withBoolean("isShare", false)
                        .navigate();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link uses the theme's s_01 colour and no underline, instead of the default
                // link style.
                ds.setColor(ContextCompat.getColor(context, R.color.color_s_01));
                ds.setUnderlineText(false);
            }
        };
        // The link range overlaps the icon, so tapping the icon also opens the page.
        spanText.setSpan(clickableSpan, spanText.length() - 10, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Same construction as buildWarnSpan, but for the default subtitle resource: the last
     * character becomes the icon, and only the last six characters link to the general fraud page.
     */
    private SpannableString buildDefaultSpan() {
        String textNew = context.getResources().getString(R.string.c_ct_fraud_un_question_subtitle);
        SpannableString spanText = new SpannableString(textNew);
        Drawable d = context.getResources().getDrawable(R.drawable.c_ct_icon_chat_fraud);
        d.setBounds(0, 0, (int) DisplayUtils.dpToPx(10f), (int) DisplayUtils.dpToPx(10f));
        CenteredImageSpan imageSpan = new CenteredImageSpan(d);
        spanText.setSpan(imageSpan, spanText.length() - 1, spanText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.buildUrl(Const.H5URL.fraud, null))
                        .withBoolean("isShare", false)
                        .navigate();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_s_01));
                ds.setUnderlineText(false);
            }
        };
        // Six characters here versus ten in buildWarnSpan; the resource text must be at least six
        // characters long.
        spanText.setSpan(clickableSpan, spanText.length() - 6, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

}
