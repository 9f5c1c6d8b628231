/*
 * Holds one recommended emoji's type and text, with an icon defaulting to -1.
 */
package app.emoji3

data class RecEmojiBean(val emojiType: Int, val emoji: String, val icon: Int = -1)
