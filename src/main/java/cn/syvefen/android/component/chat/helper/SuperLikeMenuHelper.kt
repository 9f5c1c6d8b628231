/*
 * Installs a board-extend callback on a single-chat media menu. When key type 13 is pressed, it
 * logs a Superlike_GeneralEntry click event tagged with the user's membership tier. It then opens
 * the super-like dialog for the chat target.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu
import cn.syvefen.android.component.chat.utils.SuperLikeUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import app.profile.UserSession

/**
 * @description 超级like菜单帮助类
 */
object SuperLikeMenuHelper {
    @JvmStatic
    val extras: HashMap<String, Any> = HashMap()

    @JvmStatic
    fun bindBoardExtendCallback(targetId: String?, inputMenu: SingleChatMediaMenu?, isTextView: Boolean) {
        // A null menu means nothing is bound. targetId is captured when binding, so a later target
        // change needs a new bind.
        inputMenu?.setBoardExtendCallback { keyType: Int, args: HashMap<*, *>? -> onBoardExtendClicked(targetId, keyType, args) }
    }

    private fun onBoardExtendClicked(targetId: String?, keyType: Int, args: HashMap<*, *>?) {
        // All key types other than 13 are ignored.
        if (keyType == 13) {
            // 超级like
            val params: MutableMap<String, Any> = HashMap()
            val member: Int
            // Super VIP is checked first, so a user with both memberships reports 1. A fly-package
            // holder without super VIP reports 2, and everyone else reports 0.
            member = if (UserSession.isSuperVip()) {
                // 超级会员
                1
            } else if (UserSession.hasFlyPackage()) {
                // 飞行卡会员
                2
            } else {
                0
            }
            params["Member"] = member
            RingAnalyticsV2.getInstance().onEvent("clk", "Superlike_GeneralEntry", params)
            SuperLikeUtils.fetchAndShowDialog(targetId)
        }
    }
}
