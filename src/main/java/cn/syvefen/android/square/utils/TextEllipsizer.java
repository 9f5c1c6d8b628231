package cn.syvefen.android.square.utils;

/**
 * Description: 省略工具文字
 *
 */
public class TextEllipsizer {

    /**
     * 省略。如果已经到了最后一个字符，就不加省略号直接返回
     *
     * @param str 原字符串
     * @param size 展示的长度
     * @param emojiTotalLength 表情的长度，是指[****]整体的长度
     * @return 省略后的字符串
     */
    public static String ellipsize(String str, int size, float emojiTotalLength) {
        char[] chars = str.toCharArray();
        float totalLength = 0.0F;

        int imgCharIndex = -1;
        for (int i = 0; i < chars.length; i++) {
            char curChar = chars[i];
            String msg = null;
            // A plain char counts 1. A closed "[...]" counts emojiTotalLength in total. Chars
            // inside an open bracket count nothing until a ']', another '[' or the end settles them.
            if ('[' == curChar || ']' == curChar || imgCharIndex != -1) {
                if ('[' == curChar) {
                    if (imgCharIndex != -1) {
                        // A second '[' before ']' counts the skipped run as plain chars.
                        totalLength += (i - imgCharIndex);
                    }
                    imgCharIndex = i;
                }

                if (']' == curChar) {
                    if (imgCharIndex != -1) {
                        totalLength += emojiTotalLength;
                        imgCharIndex = -1;
                    } else {
                        totalLength += 1;
                    }
                }
            } else {
                totalLength += 1;
            }

            // With size 3 and emoji length 2, "ab[x]c" reaches 4 at ']' and returns "ab[x]…".
            if (totalLength >= size) {
                // Reaching the limit on the last char returns the string unchanged, with no
                // ellipsis.
                if (i == chars.length - 1) {
                    msg = str;
                    return msg;
                }
                if (imgCharIndex != -1) {
                    msg = str.substring(0, i) + "…";
                } else {
                    msg = str.substring(0, i + 1) + "…";
                }
                return msg;
            }
        }
        if (imgCharIndex != -1) {
            // A '[' never closed counts the rest as plain chars.
            for (int j = imgCharIndex; j < chars.length; j++) {
                totalLength += 1;
                if (totalLength >= size) {
                    return j == chars.length - 1 ? str : str.substring(0, j + 1) + "…";
                }
            }
        }
        return str;
    }
}
