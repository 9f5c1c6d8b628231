/*
 * Turns registered emoji text codes into inline images inside Spannable text. A static table maps
 * each code, matched literally, to either a drawable resource id or a file path string; the table
 * is filled from EmojiconData when the class loads, and registerEmoji can add to it.
 * buildEmojiText wraps any text, then applyEmojiSpans runs every pattern over it and attaches
 * image spans to each match.
 */
package cn.syvefen.android.square.publish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ImageSpan;

import cn.syvefen.android.square.post.input.EmojiconData;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import span.AlphaImageSpan;

public class EmojiSpanUtils {
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * Pattern keys compare by identity, so registering the same text twice adds a second entry
     * rather than replacing the first, and iteration order is unspecified.
     */
    private static final Map<Pattern, Object> emojiPatterns = new HashMap<>();

    static{
        EaseEmojicon[] emojicons = EmojiconData.emojicons;
        for (int i=0;i<emojicons.length;i++) {
            registerEmoji(emojicons[i].getEmojiText(),emojicons[i].getIcon());
        }
    }

    /**
     * 添加emoji自定义图片
     */
    public static void registerEmoji(String emoji, Object resourceId) {
        // Quoting makes brackets, dots and other regex characters in a code match as plain
        // characters.
        emojiPatterns.put(Pattern.compile(Pattern.quote(emoji)), resourceId);
    }

    /**
     * 增加emoji显示
     */
    public static boolean applyEmojiSpans(Context context, Spannable spannable, int textSize) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Object> entry : emojiPatterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                // A match gets a new span only if every ImageSpan touching it lies fully inside
                // it; those are removed first, while one reaching past the match leaves this match
                // untouched.
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;
                    Object value = entry.getValue();
                    // A String value not starting with "http" is used as a file path; if that file
                    // is missing or is a directory, the method returns false at once.
                    if (value instanceof String && !((String) value).startsWith("http")) {
                        File file = new File((String) value);
                        if (!file.exists() || file.isDirectory()) {
                            return false;
                        }
                        spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (value instanceof Integer) {
                        Drawable drawable = context.getResources().getDrawable(
                                (Integer) value);
                        // A positive size gives a square image, e.g. 40 gives 40 by 40; zero or
                        // less keeps the drawable's intrinsic size.
                        if (textSize > 0) {
                            drawable.setBounds(0, 0, textSize, textSize);
                        } else {
                            drawable.setBounds(0, 0,
                                    drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                        }
                        spannable.setSpan(new AlphaImageSpan(drawable),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return hasChanges;
    }

    /**
     * 获取带有emoji图片的文字
     */
    public static Spannable buildEmojiText(Context context, CharSequence text, int textSize) {
        // Null becomes empty text, so the result is never null.
        text = (text == null ? "" : text);
        Spannable spannable = spannableFactory.newSpannable(text);
        // A positive size grows by 10, e.g. 30 becomes 40; zero or negative passes unchanged and
        // selects intrinsic size.
        applyEmojiSpans(context, spannable, textSize > 0 ? textSize + 10 : textSize);
        return spannable;
    }

}
