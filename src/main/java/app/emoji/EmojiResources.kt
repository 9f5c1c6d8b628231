/*
 * Maps each of eight fixed emoji codes to media. getEmojiUrl returns a static PNG address.
 * fillEmojicon marks an ExpressionItem as animated and sets its width, height and GIF address. The
 * two methods cover the same code set but work independently, and neither reads the other's
 * output. An unknown code gets an empty string from getEmojiUrl; in fillEmojicon it keeps its old
 * size and GIF but is still flagged animated.
 */
package app.emoji

import app.holder.ExpressionItem

/**
 * 表情资源管理
 */
object EmojiResources {

    /**
     * 获取表情图片 URL
     * 
     * @param code 表情代码
     * @return 表情图片 URL，如果不存在返回空字符串
     */
    @JvmStatic
    fun getEmojiUrl(code: String): String {
        // Matching is exact and case-sensitive, so "Nice" or " nice" falls through to the else
        // branch and yields an empty string.
        return when (code) {
            "hahaha" -> "http://img.media.example/app-source-prod/app-1/19/ss_hahaha.png"
            "lvlvlv" -> "http://img.media.example/app-source-prod/app-1/19/ss_lvlvlv.png"
            "jyy" -> "http://img.media.example/app-source-prod/app-1/19/ss_jyy.png"
            "jsdd" -> "http://img.media.example/app-source-prod/app-1/19/ss_jsdd.png"
            "nice" -> "http://img.media.example/app-source-prod/app-1/19/ss_nice.png"
            "ylbz" -> "http://img.media.example/app-source-prod/app-1/19/ss_ylbz.png"
            "yyds" -> "http://img.media.example/app-source-prod/app-1/19/ss_yyds.png"
            "wndcall" -> "http://img.media.example/app-source-prod/app-1/19/ss_wndcall.png"
            else -> ""
        }
    }

    /**
     * 填充表情 Item
     * 
     * @param emojicon 表情 Item
     */
    @JvmStatic
    fun fillEmojicon(emojicon: ExpressionItem) {
        // Set before the code is checked, so an item whose code matches no branch still ends up
        // marked animated.
        emojicon.setAnimated(true)
        // There is no else branch, so an unmatched code leaves width, height and GIF URL as they
        // were. Each match sets all three together; for example, "nice" gives 324 by 126.
        when (emojicon.getCode()) {
            "hahaha" -> {
                emojicon.setWidth(293)
                emojicon.setHeight(115)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/hahaha.gif")
            }
            "lvlvlv" -> {
                emojicon.setWidth(251)
                emojicon.setHeight(122)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/lvlvlv.gif")
            }
            "jyy" -> {
                emojicon.setWidth(270)
                emojicon.setHeight(124)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/jyy.gif")
            }
            "jsdd" -> {
                emojicon.setWidth(258)
                emojicon.setHeight(124)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/jsdd.gif")
            }
            "nice" -> {
                emojicon.setWidth(324)
                emojicon.setHeight(126)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/nice.gif")
            }
            "ylbz" -> {
                emojicon.setWidth(322)
                emojicon.setHeight(122)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/ylbz.gif")
            }
            "yyds" -> {
                emojicon.setWidth(257)
                emojicon.setHeight(114)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/yyds.gif")
            }
            "wndcall" -> {
                // Widest entry: across all eight codes, widths range from 251 to 375 and heights
                // only from 114 to 126.
                emojicon.setWidth(375)
                emojicon.setHeight(124)
                emojicon.setGifUrl("http://img.media.example/app-source-prod/app-1/19/wndcall.gif")
            }
        }
    }
}
