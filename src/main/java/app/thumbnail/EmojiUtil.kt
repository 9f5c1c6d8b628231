/*
 * Checks whether a string contains a zero-width joiner with a surrogate pair directly on each
 * side. It does this by scanning every index that has two characters before it and two after it.
 */
package app.thumbnail

/**
 * EmojiUtil
 *
 */
object EmojiUtil {
    /**
     * 判断字符串中是否包含由零宽连接符(ZWJ)连接两个代理对组成的EMOJI表情
     */
    fun containsZwjEmoji(str: String?): Boolean {
        if (str == null || str.length < 5) return false
        var emojiY: Char
        var emojiX: Char
        var nextEmoji: Char
        var nextEmojiY: Char
        // The loop range keeps i-2 and i+2 in bounds, so the first two and last two characters are
        // never tested as the joiner. A string shorter than 5 can't hold two pairs around a
        // joiner, which is why it returns false early.
        for (i in 2 until str.length - 2) {
            if (str[i] == '\u200D') {
                emojiY = str[i - 1]
                emojiX = str[i - 2]
                nextEmoji = str[i + 1]
                nextEmojiY = str[i + 2]
                if (Character.isSurrogatePair(emojiX, emojiY) && Character.isSurrogatePair(
                        nextEmoji,
                        nextEmojiY
                    )) {
                    return true
                }
            }
        }
        return false
    }
}
