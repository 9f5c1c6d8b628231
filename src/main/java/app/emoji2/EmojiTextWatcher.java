/*
 * Turns emoji markup in edited text into inline images after each change. afterTextChanged scans
 * the whole Editable in one pass. Keys in square brackets are resolved through
 * ReflectEmojiManager, and keys between startChar and endChar through RingSmileUtils. Each matched
 * run, delimiters included, is covered by an AlphaImageSpan. The constructors fix the size,
 * alignment and alpha used for every span, and the other two TextWatcher callbacks do nothing.
 */
package app.emoji2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.square.post.input.RingSmileUtils;


import span.AlphaImageSpan;

public class EmojiTextWatcher implements TextWatcher {

    private Context context;
    private int textSize;
    private int alignment = DynamicDrawableSpan.ALIGN_BOTTOM;
    // 透明度，默认255，完全不透明
    private int alpha = 255;
    // 使用第三方内置emoji
    private boolean useEmojiLib;

    /**
     * Added to the view's text size for bracket drawables, and subtracted again for smile
     * drawables. Example: 40 px text gives a textSize of 50, so bracket images are 50 px square
     * and smile keys are requested at 40.
     */
    private final int padding = 10;
    private final char startChar = '\u03b4';
    private final char endChar = '\u0394';

    public EmojiTextWatcher(TextView textView) {
        context = textView.getContext();
        textSize = (int) textView.getTextSize() + padding;
    }

    public EmojiTextWatcher(TextView textView, int alignment, int alpha) {
        context = textView.getContext();
        this.alignment = alignment;
        this.alpha = alpha;
        textSize = (int) textView.getTextSize() + padding;
    }

    public EmojiTextWatcher(TextView textView, int alignment, int alpha, boolean useEmojiLib) {
        context = textView.getContext();
        this.alignment = alignment;
        this.alpha = alpha;
        this.useEmojiLib = useEmojiLib;
        textSize = (int) textView.getTextSize() + padding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A start index stays -1 until its opening delimiter appears, and a closing delimiter only
        // counts while that start is set. A second '[' before ']' moves the start, so in "[a[b]"
        // only "[b]" is matched.
        int iconStart = -1, iconEnd = -1;
        int smileStart = -1, smileEnd = -1;
        Drawable drawable;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '[') {
                // icon start
                iconStart = i;
            } else if (s.charAt(i) == startChar) {
                smileStart = i;
            } else if (iconStart != -1 && s.charAt(i) == ']') {
                // icon end
                iconEnd = i;
                // An ImageSpan already touching the ']' means this key was converted on an earlier
                // pass. The key is then skipped, so repeated edits do not stack spans.
                ImageSpan[] imageSpan = s.getSpans(iconEnd, iconEnd, ImageSpan.class);
                if (imageSpan.length == 0) {
                    // 不存在就处理[]的情况
                    CharSequence key = s.subSequence(iconStart + 1, iconEnd);
                    // Spans are attached only when the Editable is a SpannableStringBuilder. Other
                    // Editables are scanned but left unchanged.
                    if (s instanceof SpannableStringBuilder) {
                        drawable = ReflectEmojiManager.Companion.getInstance().getDrawableBySymbol(key.toString());
                        if (drawable != null) {
                            drawable.setBounds(0, 0, textSize, textSize);
                            if (useEmojiLib){
                                ((SpannableStringBuilder) s).setSpan(new AlphaImageSpan(drawable, alignment, alpha), iconStart, iconEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ((SpannableStringBuilder) s).setSpan(new AlphaImageSpan(drawable, alignment, alpha), iconStart, iconEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
                // 重置
                iconStart = -1;
            } else if(smileStart!=-1&&s.charAt(i)==endChar){
                // smile end
                smileEnd = i;
                // 可能存在旧的微笑，先删除
                if (s.getSpans(smileEnd, smileEnd, ImageSpan.class).length != 0){
                    ImageSpan[] imageSpans = s.getSpans(smileEnd, smileEnd, ImageSpan.class);
                    for (ImageSpan imageSpan : imageSpans){
                        s.removeSpan(imageSpan);
                    }
                }
                // 处理微笑
                CharSequence smileKey = s.subSequence(smileStart + 1, smileEnd);
                if (s instanceof SpannableStringBuilder) {
                    // Unlike bracket keys, smile spans are removed above and rebuilt on every
                    // pass. An unknown key returns null and leaves the run as plain text.
                    drawable = RingSmileUtils.getSmiledDrawable(context, smileKey.toString(), textSize - padding);
                    if (drawable != null) {
                        if (useEmojiLib){
                            ((SpannableStringBuilder) s).setSpan(new AlphaImageSpan(drawable, alignment, alpha), smileStart, smileEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            ((SpannableStringBuilder) s).setSpan(new AlphaImageSpan(drawable, alignment, alpha), smileStart, smileEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // 重置
                smileStart = -1;
            }
        }
    }
}
