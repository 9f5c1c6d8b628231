package cn.syvefen.android.component.login.util

import cn.syvefen.android.component.login.account.bean.InviteCodeBean

/**
 * The invite-code config fetched by the login module.
 */
object InviteCodeUtil {

    @JvmField
    var inviteCodeBean: InviteCodeBean? = null

    /**
     * Whether registration asks for an invite code; false until the config has arrived.
     */
    @JvmStatic
    fun isWriteInviteCodeOpen(): Boolean = inviteCodeBean?.writeInviteCodeOpen == true
}
