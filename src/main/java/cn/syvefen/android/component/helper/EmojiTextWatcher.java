/*
 * A TextWatcher that restyles a chat TextView after each edit and replaces bracketed emoji names
 * with image spans. afterTextChanged, or updateEmojiLayout when called directly, first decides
 * whether the text is emoji-only. If it is, it enlarges the emoji size, narrows the width and
 * strips background and padding. Otherwise it restores normal sizing, and afterTextChanged also
 * applies a bubble background through ChatBubbleUtils. Both then call insertEmojiSpans, which
 * sizes images from the textSize field that branch just set. bindTextView must run before either,
 * because no constructor assigns the textView field.
 */
package cn.syvefen.android.component.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.square.R;

import span.AlphaImageSpan;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import density.DensityUtils;
public class EmojiTextWatcher implements TextWatcher {

    /**
     * Opacity handed to every AlphaImageSpan; nothing here changes it from 255.
     */
    private int alpha = 255;
    /**
     * Pixel size used for emoji bounds; each layout pass overwrites it, so spans take the size of
     * the most recent branch.
     */
    private int textSize;
    private int spanSize;
    private Context context;
    private TextView textView;
    private String bubbleText;
    private boolean isRightBubble;
    public boolean bubbleEnabled = true;
    public boolean emojiOnlyEnabled = true;
    /**
     * When non-null, the bubble background goes to this view instead of the text view.
     */
    public View anchorView;

    /**
     * Screen width minus 150dp in pixels; for example a 1080px screen at density 3 gives 1080 -
     * 450 = 630.
     */
    private int getMaxBubbleWidth() {
        return DensityUtils.INSTANCE.getScreenWidth() - DensityUtils.INSTANCE.dp2px(150);
    }

    public EmojiTextWatcher(TextView textView, int spanSize) {
        this.context = textView.getContext();
        textView.getPaint().getFontMetrics();
        textSize = (int) textView.getTextSize();
        this.spanSize = spanSize;
    }

    //判断是否纯表情
    public boolean isEmojiOnly(String text) {
        // Splitting on "]" turns "[smile][cry]" into "[smile]" and "[cry]" minus their closing
        // brackets; each piece must start with "[" and name a known emoji, so trailing plain text
        // such as "[smile]hi" fails on the piece "hi". Empty text splits into one empty piece and
        // returns false.
        String[] strings = text.split("]");
        if (strings.length > 0) {
            for (String s : strings) {
                if (!s.startsWith("[")) {
                    return false;
                }
                if (!ReflectEmojiManager.Companion.getInstance().containsEmojiName(s.substring(1))) {
                    return false;
                }
            }
        }
        return true;
    }

    //动态修改textview样式
    @Override
    public void afterTextChanged(Editable mText) {
        boolean isNight = SharedPrefs.getBooleanById(R.string.sp_night_mode);

        //纯表情
        if (isEmojiOnly(mText.toString()) && emojiOnlyEnabled) {
            // Emoji-only text uses 48dp images; at density 3 that is 144px.
            textSize = (int) DisplayUtils.dpToPx(48f);
            // Width fits four enlarged emoji plus 1dp: at density 3, (144 + 10) * 4 + 3 = 619px.
            textView.setMaxWidth((textSize + 10) * 4 + (int) DisplayUtils.dpToPx(1f));
            textView.setBackground(null);
            textView.setLineSpacing((int) DisplayUtils.dpToPx(8f), 1f);
            textView.setPadding(0, 0, 0, 0);
        } else {
            // Reading the size back from the view restores normal emoji size after an emoji-only
            // pass, because the enlarged value lived only in this field and never changed the
            // view's text size.
            textSize = (int) textView.getTextSize();
            // This path caps width at a fixed 225dp, while updateEmojiLayout uses the screen-based
            // getMaxBubbleWidth.
            textView.setMaxWidth((int) DisplayUtils.dpToPx(225));
            textView.setLineSpacing(0f, 1f);
            //单独添加只包含文字的气泡
            if (bubbleEnabled) {
                // With no anchor set, the text view itself carries the bubble.
                if (anchorView == null) {
                    ChatBubbleUtils.setBubbleBackground(textView, bubbleText, isRightBubble, isNight);
                } else {
                    ChatBubbleUtils.setBubbleBackground(anchorView, bubbleText, isRightBubble, isNight);
                }
            }
        }
        insertEmojiSpans(mText);
    }

    /**
     * Same emoji-only switch as afterTextChanged, but it sets no bubble background and caps normal
     * text at the screen-based width; callers use it to refresh layout without an edit.
     */
    public void updateEmojiLayout(Editable mText) {
        if (isEmojiOnly(mText.toString()) && emojiOnlyEnabled) {
            textSize = (int) DisplayUtils.dpToPx(48f);
            textView.setMaxWidth((textSize + 10) * 4 + (int) DisplayUtils.dpToPx(1f));
            textView.setBackground(null);
            textView.setLineSpacing((int) DisplayUtils.dpToPx(8f), 1f);
            textView.setPadding(0, 0, 0, 0);
        } else {
            textSize = (int) textView.getTextSize();
            textView.setMaxWidth(getMaxBubbleWidth());
            textView.setLineSpacing(0f, 1f);
        }
        insertEmojiSpans(mText);
    }

    public int getContentMaxWidth() {
        // Content width is the bubble width less 8dp.
        return getMaxBubbleWidth() - DensityUtils.INSTANCE.dp2px(8);
    }

    public void setBubbleText(String mBubbleText) {
        this.bubbleText = mBubbleText;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    /**
     * Scans for "[name]" pairs and keeps only the latest "[", so "[[a]" looks up "a"; a "]" with
     * no open bracket is ignored. A pair whose closing offset already touches an ImageSpan is
     * skipped, so repeated passes do not stack spans. Spans are added only when the Editable is a
     * SpannableStringBuilder, and unknown names stay as text. Example: "[smile]" gives sequence
     * "smile" and a span covering offsets 0 to 7.
     */
    public void insertEmojiSpans(Editable spannableString) {
        int leftIndex = -1;
        for (int i = 0; i < spannableString.length(); i++) {
            char c = spannableString.charAt(i);
            if (c == '[') {
                leftIndex = i;
            } else if (leftIndex != -1 && c == ']') {
                ImageSpan[] spans = spannableString.getSpans(i, i, ImageSpan.class);
                if (spans.length == 0) {
                    String sequence = spannableString.subSequence(leftIndex + 1, i).toString();
                    if (spannableString instanceof SpannableStringBuilder) {
                        Drawable emoji = ReflectEmojiManager.Companion.getInstance().getDrawableBySymbol(sequence);
                        if (emoji != null) {
                            // Images are square, 10px larger than textSize on each side.
                            emoji.setBounds(0, 0, textSize + 10, textSize + 10);
                            spannableString.setSpan(new AlphaImageSpan(emoji, spanSize, alpha), leftIndex, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // Resetting after every "]" means the next pair needs its own opening bracket.
                leftIndex = -1;
            }
        }
    }

    /**
     * Sets the view that later layout passes style and the side used to pick the bubble image;
     * call it before any text change reaches this watcher.
     */
    public void bindTextView(TextView textView, boolean isRight) {
        this.textView = textView;
        this.isRightBubble = isRight;
    }

    /**
     * Variant whose bubble background goes to anchorView instead of the text view.
     */
    public EmojiTextWatcher(TextView textView, View anchorView, int spanSize) {
        this.context = textView.getContext();
        textView.getPaint().getFontMetrics();
        textSize = (int) textView.getTextSize();
        this.anchorView = anchorView;
        this.spanSize = spanSize;
    }

    /**
     * Variant that can turn off bubble backgrounds while keeping emoji spans and sizing.
     */
    public EmojiTextWatcher(TextView textView, int spanSize, boolean bubbleEnabled) {
        this.context = textView.getContext();
        textView.getPaint().getFontMetrics();
        textSize = (int) textView.getTextSize();
        this.spanSize = spanSize;
        this.bubbleEnabled = bubbleEnabled;
    }
}
