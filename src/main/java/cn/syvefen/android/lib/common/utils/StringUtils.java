/*
 * String helpers for emptiness checks, first-match keyword highlighting, a character-range test,
 * ASCII punctuation and whitespace stripping, boolean parsing, and URL query and host extraction
 * through android.net.Uri. The URL helpers return an empty string only when parsing throws.
 */
package cn.syvefen.android.lib.common.utils;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * desc   : 功能描述：工具类
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        // The literal "null" counts as empty. The equals check matches only when s is a String, so
        // a StringBuilder holding "null" is not empty.
        return s == null || s.length() == 0 || s.equals("null");
    }

    /**
     * 高亮关键字
     */
    public static CharSequence matcherSearchText(int color, String text, String keyword) {
        // Only the first, case-sensitive occurrence gets the color span. An empty keyword matches
        // at 0 and gives a zero-length span.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        int start = text.indexOf(keyword);
        if (start != -1) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 是否全部是emoji
     */
    public static boolean allEmoji(String source) {
        // Returns false as soon as any character satisfies isEmojiCharacter, and an empty string
        // returns true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. A char tops out at 0xFFFF, so the
     * last range never holds, and surrogate halves and other control characters give false.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * 移除所有标点和空白
     * \p{Punct} ：一个标点字符:[!"#$%&'()*+,-./:;<=>?@\^_`{|}~]
     * \p{Space} ：一个空白字符:[ \t\n\x0B\f\r]
     */
    public static String removeAllChar(String source) {
        // Java's \p{Punct} and \p{Space} are ASCII-only by default, so full-width punctuation
        // stays: "a, b!" becomes "ab".
        return source.replaceAll("[\\p{Punct}\\p{Space}]+", "");
    }

    public static boolean string2Boolean(String value) {
        try {
            // parseBoolean does not throw. It returns true only for "true" in any letter case, and
            // false for null.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getParam(String url, String name) {
        try {
            // Returns null when the parameter is absent. An empty string comes back only when
            // parsing throws, for example for a null url or an opaque URI like "mailto:x".
            return Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getHost(String urlStr) {
        try {
            Uri uri = Uri.parse(urlStr);
            // Returns null when the URI has no host, and an empty string only when parsing throws.
            return uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
