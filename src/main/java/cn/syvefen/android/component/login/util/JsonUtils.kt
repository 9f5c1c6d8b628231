package cn.syvefen.android.component.login.util

import cn.mate.android.config.SConfiger

/**
 * Login switches from the remote config: how a tap on login without the agreement ticked is
 * answered (a shake of the agreement row, or the agreement dialog; a toast when both are off).
 */
object JsonUtils {

    @JvmStatic
    fun useAgreeHint(): Boolean = SConfiger.getBoolean("login_agree_hint_enable", false)

    @JvmStatic
    fun usePolicyDialog(): Boolean = SConfiger.getBoolean("login_policy_dialog_enable", true)
}
