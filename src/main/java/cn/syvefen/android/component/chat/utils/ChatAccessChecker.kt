/*
 * Allows chat when AiGouDanUtil.isSpecialUserId accepts the id; otherwise only when the user's
 * accountType is 1, so a null user is refused.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.business.AiGouDanUtil

object ChatAccessChecker {

    @JvmStatic
    @JvmOverloads
    fun canChat(toChatUserId: String?, toUser: ImUserBean?): Boolean {
        if (AiGouDanUtil.isSpecialUserId(toChatUserId)) return true
        return toUser?.accountType == 1
    }
}
