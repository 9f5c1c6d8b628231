package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import cn.cynevel.insight.log.core.SLogHolder
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.msg.ImMessage

/**
 * Ties push delivery to an account. The push SDKs are stand-ins in this build (stubs/), so no
 * channel takes the binding; it is logged. Pushes that arrive for an account that is not the one
 * in use are counted per account (count and latest text, in SKV), so the account switcher can
 * show them.
 */
class AccountPushHelper {
    fun bindUser(userIdEcpt: String?) {
        SLogHolder.logger.d("push", "bindUser $userIdEcpt")
    }

    /** The account stops taking pushes on this device (it is switched away from or logged out). */
    fun unbind(userIdEcpt: String?) {
        SLogHolder.logger.d("push", "unbind $userIdEcpt")
        clear(userIdEcpt)
    }

    /** The account was removed from this device: its pushes and counts go. */
    fun unregister(userIdEcpt: String?) {
        SLogHolder.logger.d("push", "unregister $userIdEcpt")
        clear(userIdEcpt)
    }

    /** The latest push text kept for the account, empty when there is none. */
    fun getPushText(userIdEcpt: String?): String {
        if (userIdEcpt.isNullOrEmpty()) return ""
        return SKV.single().getString(TEXT_KEY + userIdEcpt, "") ?: ""
    }

    /** Pushes waiting on the accounts other than the one in use. */
    fun getUnreadCount(): Int =
        AccountDb.getOtherUsers().sumOf { SKV.single().getInt(COUNT_KEY + it.userIdEcpt, 0) }

    /** The switcher was opened: the other accounts' waiting pushes count as seen. */
    fun clearUnread() {
        AccountDb.getOtherUsers().forEach { SKV.single().remove(COUNT_KEY + it.userIdEcpt) }
    }

    /**
     * The vice-account push an IM message carries ("VICE_PUSH", "VICE_GROUP_PUSH", "VICE_PUSH_BATCH"):
     * its params hold the entity's fields. Null for any other message.
     */
    fun parsePushDetail(message: ImMessage?): PushDetailEntity? {
        val msg = message?.pelmeVel ?: return null
        if (msg.messageType !in listOf("VICE_PUSH", "VICE_GROUP_PUSH", "VICE_PUSH_BATCH")) return null
        val entity = GsonTool.jsonToEntity(msg.paramJson ?: "{}", PushDetailEntity::class.java) ?: PushDetailEntity()
        entity.messageType = msg.messageType
        return entity
    }

    private fun clear(userIdEcpt: String?) {
        if (userIdEcpt.isNullOrEmpty()) return
        SKV.single().remove(COUNT_KEY + userIdEcpt)
        SKV.single().remove(TEXT_KEY + userIdEcpt)
    }

    private companion object {
        const val COUNT_KEY = "account_push_count_"
        const val TEXT_KEY = "account_push_text_"
    }
}
