/*
 * Immutable recommendation entry that pairs both users' posts and interaction texts, used as a
 * ChatMsgBean whose isEnable always returns false.
 */
package cn.syvefen.android.chat.bean

import android.text.TextUtils

data class RecommendMomentBean(
        val recommondReason: String? = "", //推荐理由
        val ownInteractText: String? = "", //自己表情包
          val otherInteractText: String? = "", //对方表情包
        val IconUrl: String? = "", //同款emoji
          val ownImageUrl: String? = "", //自己图片
          val ownPostText: String? = "", //自己文字
          val ownPostDelete: Boolean = false, //自己帖子是否已删除
          val ownPostId: String? = "", //自己帖子ID
        val otherImageUrl:String? = "", //对方图片
        val otherPostText: String? = "", //对方文字
        val otherPostDelete: Boolean = false, //对方帖子是否已删除
        val otherPostId: String? = "", //对方帖子ID
        val recommendId: String? = "",
        val categoryId: Int = 0

) : ChatMsgBean {

    override fun isEnable(): Boolean {

        return false
    }
    //是否有emoji
    fun hasEmoji(): Boolean{
        // Returns true only when IconUrl, ownInteractText and otherInteractText are all non-empty.
        // A single null or empty value makes it false.
        return !(TextUtils.isEmpty(IconUrl) || TextUtils.isEmpty(ownInteractText) || TextUtils.isEmpty(otherInteractText))
    }
    /**
     * 内容
     */
    fun getRecommendReasonStr(): String {
        // Uses the fixed default line only when both the reason and IconUrl are empty. If IconUrl
        // is set and the reason is null, it returns "".
        return if (TextUtils.isEmpty(recommondReason) && TextUtils.isEmpty(IconUrl)) "你们有着相似的情绪哦～" else (recommondReason
                ?: "")
    }

}
