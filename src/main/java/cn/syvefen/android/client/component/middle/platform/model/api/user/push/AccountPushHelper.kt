package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import cn.cynevel.insight.log.core.SLogHolder

/**
 * Ties push delivery to an account. The push SDKs are stand-ins in this build (stubs/), so no
 * channel takes the binding; it is logged.
 */
class AccountPushHelper {
    fun bindUser(userIdEcpt: String?) {
        SLogHolder.b.d("push", "bindUser $userIdEcpt")
    }
}
