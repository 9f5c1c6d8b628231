/*
 * Sends account-relation reports to the IM server as command messages. reportRelation describes
 * the current account and the other accounts that still hold a token. The two delete methods
 * report removed accounts with an empty master id. Each method wraps a RelationReportMsg in a
 * ReportCmdMsg, builds an ImMessage under a freshly generated id, sends it, logs it and stores it
 * in messageCache under that id. resendMessage finds the message by id and sends the same object
 * again, so entries stay available until clearMessageCache empties the map.
 */
package app.chat.report

import android.text.TextUtils
import android.util.ArrayMap
import app.im3.TimeUtils2
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.report.RelationReportMsg
import cn.syvefen.imlib.msg.report.ReportCmdMsg
import cn.cynevel.insight.log.core.SLogHolder
import app.profile.UserSession

object RelationReporter {
    /**
     * Shared by every report method and by resendMessage; the setter is private, so outside code
     * can read and clear the map but cannot replace it.
     */
    @JvmStatic
    var messageCache: ArrayMap<String, ImMessage>? = ArrayMap()
        private set

    @JvmStatic
    fun clearMessageCache() {
        messageCache?.clear()
    }

    /**
     * 上报主副关系
     */
    @JvmStatic
    @Synchronized
    fun reportRelation() {
        // With no stored accounts, nothing is built, sent or cached.
        if (AccountDb.isAccountsEmpty)
            return

        // masterId is null when there is no current user, and the report is still sent with it.
        val masterId: String? = AccountDb.getCurrentUser()?.userId?.toString()
        // Only other accounts with a non-empty token count as vice ids; for example, three other
        // accounts with one lacking a token give two vice ids.
        val allUser: List<Mine> = AccountDb.getOtherUsers().filter {
            !TextUtils.isEmpty(UserSession.getTokenForUser(it.userIdEcpt))
        }
        val viceIds: MutableList<String> = ArrayList(allUser.size)
        for (item in allUser) {
            viceIds.add(item.userId.toString())
        }

        val relationReportMsg = RelationReportMsg()

        relationReportMsg.masterId = masterId
        relationReportMsg.viceId = viceIds


        val reportCmdMsg = ReportCmdMsg(3)
        reportCmdMsg.msgContent = relationReportMsg
        // The same id names the outgoing message and is the cache key that resendMessage expects.
        val id = TimeUtils2.generateId()
        val msg = ImMessage.createReportSendMsg(reportCmdMsg, id)

        ChatManager.getInstance().sendCmdMessageDefault(msg)

        SLogHolder.logger.dOnlyPrint(
            "relationlog",
            "上报主副关系---》  masterId  " + masterId + "  \n viceIds ->" + viceIds
        )
        // Entries are never removed one by one; only clearMessageCache empties the map.
        messageCache?.put(id,msg)
    }

    /**
     * 上报被删除的主账号和副账号
     *
     * @param deleteMainUserIds 被删除的主账号的userId列表
     * @param deleteUserIds 被删除的副账号的userId列表
     */
    @JvmStatic
    fun reportMainAndViceDeleted(deleteMainUserIds: MutableList<String?>, deleteUserIds: MutableList<String?>) {
        // Unlike reportRelation, this does not check for stored accounts and leaves viceId unset;
        // both delete lists are sent as given, even when empty.
        val relationReportMsg = RelationReportMsg()

        //将现有的主账号置为空
        relationReportMsg.masterId = ""

        //同时新加上被删除的主账号列表
        relationReportMsg.deleteMasterId = deleteMainUserIds

        //同时新加上被删除的副账号列表
        relationReportMsg.deleteViceId = deleteUserIds

        val reportCmdMsg = ReportCmdMsg(3)
        reportCmdMsg.msgContent = relationReportMsg
        val id = TimeUtils2.generateId()
        val msg = ImMessage.createReportSendMsg(reportCmdMsg, id)

        ChatManager.getInstance().sendCmdMessageDefault(msg)

        SLogHolder.logger.dOnlyPrint(
            "relationlog    reportUserDeleted1---->\n",
            "deleteMasterId ==>  " + relationReportMsg.deleteMasterId + "\n deleteViceId--->" + relationReportMsg.deleteViceId + "\n msgId---> " + id
        )
        messageCache?.put(id,msg)
    }

    /**
     * 上报被删除的账号
     *
     * @param isMain   true-主账号   false-副账号
     * @param deleteUserIds 被删除的账号的userId列表
     */
    @JvmStatic
    fun reportUserDeleted(isMain: Boolean, deleteUserIds: MutableList<String?>) {
        val relationReportMsg = RelationReportMsg()

        //将现有的主账号置为空
        relationReportMsg.masterId = ""

        // Only one delete field is filled; the other is left unset.
        if (isMain) {
            //同时新加上被删除的主账号列表
            relationReportMsg.deleteMasterId = deleteUserIds
        } else {
            //同时新加上被删除的副账号列表
            relationReportMsg.deleteViceId = deleteUserIds
        }

        val reportCmdMsg = ReportCmdMsg(3)
        reportCmdMsg.msgContent = relationReportMsg
        val id = TimeUtils2.generateId()
        val msg = ImMessage.createReportSendMsg(reportCmdMsg, id)

        ChatManager.getInstance().sendCmdMessageDefault(msg)

        SLogHolder.logger.dOnlyPrint(
            "relationlog    reportUserDeleted0---->\n",
            "deleteMasterId ==>  " + relationReportMsg.deleteMasterId + "\n deleteViceId--->" + relationReportMsg.deleteViceId + "\n msgId---> " + id
        )

        messageCache?.put(id,msg)
    }

    @JvmStatic
    fun resendMessage(msgId: String?) {
        // An unknown or null id, or a null cache, sends nothing; a hit resends the cached message
        // with its original id.
        val msg = messageCache?.get(msgId)
        if (msg != null)
            ChatManager.getInstance().sendCmdMessageDefault(msg)
    }
}
