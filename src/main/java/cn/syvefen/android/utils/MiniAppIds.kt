package cn.syvefen.android.utils

import app.config.ConfigCenter

/**
 * Ids of the mini programs the user pages open. The avatar maker is mini program 4 (the same id
 * the chat's avatar tip and the knead-face screens open). The help centre's id comes from the
 * remote config ("helpMiniAppId"); without it the help entry opens nothing useful.
 */
object MiniAppIds {
    private const val AVATAR_APP_ID = 4

    @JvmStatic
    fun getAvatarAppId(): Int = AVATAR_APP_ID

    @JvmStatic
    fun getHelpAppId(): Int = ConfigCenter.getInt("helpMiniAppId", 0) ?: 0
}
