/*
 * Persists group-chat state in two stores: a lazily opened MMKV key-value file for per-user
 * strings, and the chat database's group, relation and user DAOs, which are written on
 * LightExecutor's IO pool. Most MMKV keys are the group id, the user id and a fixed suffix joined
 * with no separator. Several setters write MMKV on the caller's thread and then queue a database
 * update, so an MMKV read right after a save sees the new value before the database does. Member
 * lists are saved directly by saveGroupUsers and updateGroupUserInfo, or staged with
 * cacheGroupUsers and flushed by updateAllGroupUsers, which then empties the stage. getGroupInfo
 * prefers the GroupChatDriver's current group and otherwise reads the database.
 */
package cn.syvefen.android.component.db

import android.os.Looper
import app.chat.db3.ChatDatabaseHolder
import app.groupchat.util.getGroupInfo
import app.profile.UserSession
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.database.GroupMsgDb
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.MessageConverter
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.stringToLong
import com.tencent.mmkv.MMKV
import task.NamedTask
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

object GroupChatDbManager {
    /**
     * The "groupchat" MMKV instance is opened on first use through getGroupChatMMKV, so loading
     * this object does not touch MMKV.
     */
    private val mmkvLazy = lazy {
        MMKV.mmkvWithID(
            "groupchat",
        )
    }
    /**
     * Staging map filled by cacheGroupUsers and drained by updateAllGroupUsers, keyed by the
     * string form of userIdEcpt. A later model with the same key replaces the earlier one, so each
     * user is staged once. The concurrent map allows callers on any thread to add while the IO
     * task reads.
     */
    private val groupUserCache = ConcurrentHashMap<String, GroupUserModel>()
    private val debugInfoCache = ConcurrentHashMap<String, MutableList<GroupMsgDb>>()

    @JvmStatic
    fun cacheGroupUsers(groupUserModel: MutableList<GroupUserModel>) {
        // String templating turns a null userIdEcpt into "null", so all such models share one key.
        // Entries accumulate across calls until updateAllGroupUsers clears the map.
        groupUserCache.putAll(groupUserModel.map { Pair("${it.userIdEcpt}", it) })
    }

    /**
     * 保存群聊userID 和 昵称
     */
    @JvmStatic
    fun saveGroupUserNickName(groupId: String?, nickName: String?) {
        // Key is groupId followed directly by the current user id, e.g. "12" and "34" give "1234".
        // getGroupUserNickName reads the same key, while the database copy is updated later on the
        // IO thread.
        getGroupChatMMKV().putString(groupId + UserSession.getCurrentUserId(), nickName)
        LightExecutor.executeIo(object : NamedTask("preGroupUserNickName") {
            override fun execute() {
                ChatDatabaseHolder.getInstance().database.groupDao().updatePreGroupNickName(groupId.stringToLong(), nickName)
            }
        })
    }

    @JvmStatic
    fun saveGroupLoadTime(groupId: String?) {
        // Stores wall-clock milliseconds that isGroupInfoExpired compares against the current
        // time.
        getGroupChatMMKV().putLong(groupId + "group_load_time", System.currentTimeMillis())
    }

    @JvmStatic
    fun saveNewestUserInfo(user: AvatarBean?) {
        // Keyed by the bean's userId; a null bean or id gives the key "nullgroup_usr_newest_info".
        // getNewestUserInfo parses this JSON back.
        getGroupChatMMKV().putString("${user?.userId}group_usr_newest_info", GsonTool.entityToJson(user))
    }

    @JvmStatic
    fun updateGroupInfoToDb(group: ImGroupBean?) {
        LightExecutor.executeIo(object : NamedTask("updateGroupInfoToDb") {
            override fun execute() {
                // The bean is passed to insertGroup as given, including when it is null.
                ChatDatabaseHolder.getInstance().database.groupDao().insertGroup(group)
            }
        })
    }

    @JvmStatic
    fun updateGroupStatus(groupId: String?, status: Int) {
        LightExecutor.executeIo(object : NamedTask("updateGroupStatus") {
            override fun execute() {
                ChatDatabaseHolder.getInstance().database.groupDao().updateGroupStatus(groupId.stringToLong(), status)
            }
        })
    }

    @JvmStatic
    fun updateGroupUserInfo(groupId: String?, groupUserModel: GroupUserModel?) {
        // Null or empty input returns before any task is queued.
        if (groupId.isNullOrEmpty() || groupUserModel == null) {
            return
        }
        LightExecutor.executeIo(object : NamedTask("updateGroupUserInfo") {
            override fun execute() {
                // Conversion runs on the IO thread; the relation's imUserBean is written to the
                // user table after the relation itself is saved.
                val userRelation: ImGroupUserRelationBean =
                    GroupUserConverter.toImGroupUserRelation(groupUserModel)
                val relationDao = ChatDatabaseHolder.getInstance().database.relationDao()
                val userDao = ChatDatabaseHolder.getInstance().database.userDao()
                relationDao.saveRelationsAndCheckSelf(
                    mutableListOf(userRelation),
                    groupId.stringToLong()
                )
                userDao.encryptAndInsertUsers(mutableListOf(userRelation.imUserBean))
                // The nickname is mirrored into MMKV only when non-empty, so an empty nickname
                // leaves any earlier MMKV value in place.
                if (!groupUserModel.groupNickName.isNullOrEmpty()) {
                    saveGroupNickName(
                        groupId,
                        groupUserModel.userId.toString(),
                        groupUserModel.groupNickName
                    )
                }
            }
        })
    }

    @JvmStatic
    fun saveGroupUsers(groupId: String?, groupUserModels: List<GroupUserModel>?) {
        if (groupId.isNullOrEmpty() || groupUserModels.isNullOrEmpty()) {
            return
        }
        LightExecutor.executeIo(object : NamedTask("updateGroupUserInfoToDb") {
            override fun execute() {
                // Every model becomes one relation; all relations are saved for the group in one
                // call, then all their user beans in one call.
                val users = groupUserModels.map { GroupUserConverter.toImGroupUserRelation(it) }
                val imUsers = users.map { it.imUserBean }
                val relationDao = ChatDatabaseHolder.getInstance().database.relationDao()
                val userDao = ChatDatabaseHolder.getInstance().database.userDao()
                relationDao.saveRelationsAndCheckSelf(users, groupId.stringToLong())
                userDao.encryptAndInsertUsers(imUsers)
                // Same rule as for a single member: only non-empty group nicknames reach MMKV.
                groupUserModels.forEach {
                    if (!it.groupNickName.isNullOrEmpty()) {
                        saveGroupNickName(groupId, it.userId.toString(), it.groupNickName)
                    }
                }
            }
        })
    }

    /**
     * 群聊信息是否已经过期
     */
    @JvmStatic
    fun isGroupInfoExpired(groupId: String?): Boolean {
        val cor = System.currentTimeMillis()
        // A missing load time reads as 0, so the difference is the whole epoch time and the result
        // is true. Loaded 25 hours ago gives 90,000,000 ms, above the 86,400,000 ms limit, so
        // true; 23 hours gives false. abs makes a stored time in the future count by its distance
        // too.
        return abs(getGroupChatMMKV().getLong(groupId + "group_load_time", 0) - cor) > 24 * 60 * 60 * 1000
    }

    @JvmStatic
    fun removeDebugInfo() {
        // Removes every key containing the debug marker, the same keys getDebugMessages reads.
        val keys = getGroupChatMMKV().allKeys()
        keys?.forEach {
            if (it.contains("group_im_debug_info")) {
                getGroupChatMMKV().remove(it)
            }
        }
    }

    private fun getGroupChatMMKV(): MMKV = mmkvLazy.value

    /**
     * 清除群成员和群信息
     */
    @JvmStatic
    fun deleteAllGroupDb(groupId: String?) {
        // A null or empty id does nothing.
        groupId?.let {
            if (groupId.isEmpty()) {
                return
            }
            LightExecutor.executeIo(object : NamedTask("deleteAllGroupDb") {
                override fun execute() {
                    val groupDao = ChatDatabaseHolder.getInstance().database.groupDao()
                    val relationDao = ChatDatabaseHolder.getInstance().database.relationDao()

                    // Relations are removed before the group row.
                    relationDao.deleteByGroupId(groupId.toLong())
                    groupDao.deleteGroup(groupId.toLong())
                    // Only a key exactly equal to groupId is collected; composite keys such as
                    // groupId + userId + "group_notice" do not match this equality test and stay
                    // in MMKV.
                    val keys = mutableListOf<String>()
                    val mkeys = getGroupChatMMKV().allKeys()
                    mkeys?.forEach {
                        if (it == groupId) {
                            keys.add(it)
                        }
                    }
                    keys.forEach {
                        getGroupChatMMKV().remove(it)
                    }
                }
            })
        }
    }

    @JvmStatic
    fun deleteUserFromDb(groupId: String?, userId: String?) {
        LightExecutor.executeIo(object : NamedTask("deleteUserFromDb") {
            override fun execute() {
                // The group id is converted with stringToLong while userId goes to the DAO as a
                // string.
                ChatDatabaseHolder.getInstance().database.relationDao().deleteByUserAndGroup(groupId.stringToLong(), userId)
            }
        })
    }

    interface OnGetGroupUserRelationBeanListener {
        fun onGetSuccess(groupRelationModels: MutableList<GroupUserModel>)
        fun onGetError()
    }

    /**
     * 当前群聊的群信息匹配时直接返回，否则从数据库读取
     */
    @JvmStatic
    fun getGroupInfo(groupId: String?, getGroupInfo: (ImGroupBean?) -> Unit) {
        // The driver's group is used only when both its group's id and the driver's own groupId
        // equal the requested id as strings; the callback then runs at once on the caller's
        // thread.
        if (GroupChatDriver.getInstance()?.let { it.getGroupInfo() } != null) {
            val group = GroupChatDriver.getInstance()?.let { it.getGroupInfo() }
            if (group?.groupId?.toString() == groupId && GroupChatDriver.getInstance()?.groupId == groupId) {
                getGroupInfo(GroupChatDriver.getInstance()?.let { it.getGroupInfo() })
                return
            }
        }
        // A missing database row is replaced by a new ImGroupBean built from the id, so the
        // callback receives a non-null bean on this path.
        fetchGroupInfo(groupId) {
            // 处理返回的群组信息
            getGroupInfo(it ?: ImGroupBean(groupId.stringToLong()))
        }
    }

    @JvmStatic
    private fun fetchGroupInfo(groupId: String?, callback: (ImGroupBean?) -> Unit) {
        LightExecutor.executeIo(object : NamedTask("getGroupInfo") {
            override fun execute() {
                val groupInfo = ChatDatabaseHolder.getInstance().database.groupDao().getGroup(groupId.stringToLong())
                // Inside the IO task the thread is normally not the main looper, so the callback
                // is posted to the main handler; the direct call covers a task run on the main
                // thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        callback(groupInfo)
                    }
                } else {
                    callback(groupInfo)
                }
            }
        })
    }

    /**
     * 获取群公告
     */
    @JvmStatic
    fun getGroupNotice(groupId: String?, userId: String?): String? {
        // Returns null for a missing id but an empty string when nothing was saved, so callers
        // have to treat both as absent. The getters below follow the same rule.
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        return getGroupChatMMKV().getString(groupId + userId + "group_notice", "")
    }

    @JvmStatic
    fun getGroupPreName(groupId: String?, userId: String?): String? {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        return getGroupChatMMKV().getString(groupId + userId + "group_pre_name", "")
    }

    /**
     * 获取群备注名
     */
    @JvmStatic
    fun getGroupRemarkName(groupId: String?, userId: String?): String? {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        return getGroupChatMMKV().getString(groupId + userId + "group_remark_name", "")
    }

    @JvmStatic
    fun getAlias(groupId: String?, userId: String?): String {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return ""
        }
        // Unlike the other getters, this one returns an empty string both for missing ids and for
        // a missing value.
        return getGroupChatMMKV().getString(groupId + userId + "alias", "") ?: ""
    }

    @JvmStatic
    fun getGroupNickName(groupId: String?, userId: String?): String? {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        return getGroupChatMMKV().getString(groupId + userId + "group_nick_name", "")
    }

    @JvmStatic
    fun getDebugMessages(): List<ImMessage> {
        val messages = ArrayList<ImMessage>()
        val keys = getGroupChatMMKV().allKeys()
        keys?.forEach {
            if (it.contains("group_im_debug_info")) {
                val str = getGroupChatMMKV().getString(it, "")
                if (!str.isNullOrEmpty()) {
                    // Each matching value is a JSON array of GroupMsgDb rows, converted to
                    // ImMessage. addAll at index 0 puts each later key's batch in front, reversing
                    // batch order relative to key iteration while keeping order inside a batch.
                    val groupMsgDb = GsonTool.jsonToArrayEntity(str, GroupMsgDb::class.java)
                    val imMsg = groupMsgDb.map { msgDb ->
                        MessageConverter.fromGroupMsgDb(msgDb)
                    }
                    messages.addAll(0, imMsg)
                }
            }
        }
        return messages
    }

    @JvmStatic
    fun getGroupUserNickName(groupId: String?): String? {
        // No empty-id check here: a null groupId produces a key starting with "null".
        return getGroupChatMMKV().getString(groupId + UserSession.getCurrentUserId(), "")
    }

    @JvmStatic
    fun getNewestUserInfo(userId: String?): AvatarBean? {
        // The value is read once to test for emptiness and again for parsing.
        val newestInfo = getGroupChatMMKV().getString("${userId}group_usr_newest_info", "")
        return if (newestInfo.isNullOrEmpty()) {
            null
        } else {
            GsonTool.jsonToEntity(getGroupChatMMKV().getString("${userId}group_usr_newest_info", ""), AvatarBean::class.java)
        }
    }

    fun saveGroupBgUrl(groupId: Long?, url: String?) { // 缓存群背景图
        getGroupChatMMKV().putString(groupId.toString() + UserSession.getCurrentUserId() + "group_bg_url", url)
    }

    fun getGroupBgUrl(groupId: Long?): String? { // 群背景图
        return getGroupChatMMKV().getString(groupId.toString() + UserSession.getCurrentUserId() + "group_bg_url", "")
    }

    /**
     * 保存群名称
     */
    @JvmStatic
    fun saveGroupName(groupId: String?, name: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        LightExecutor.executeIo(object : NamedTask("saveGroupName") {
            override fun execute() {
                ChatDatabaseHolder.getInstance().database.groupDao().updateGroupName(groupId.stringToLong(), name)
            }
        })
    }

    /**
     * 保存群公告信息
     */
    @JvmStatic
    fun saveGroupNotice(groupId: String?, userId: String?, notice: String?) {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return
        }
        // The MMKV key is per user, but the database update is per group and writes the notice
        // both to its column and to the copy kept in the group's ext data.
        getGroupChatMMKV().putString(groupId + userId + "group_notice", notice)
        LightExecutor.executeIo(object : NamedTask("groupNoticeLocal") {
            override fun execute() {
               val groupDao = ChatDatabaseHolder.getInstance().database.groupDao()
               groupDao.updateGroupNotice(groupId.stringToLong(),notice)
               groupDao.updateGroupNoticeInExt(groupId.stringToLong(),notice)
            }
        })
    }

    @JvmStatic
    fun saveGroupPreName(groupId: String?, userId: String?, preName: String?) {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return
        }
        // MMKV holds the value per user, while updatePreGroupName receives only the group id and
        // the name.
        getGroupChatMMKV().putString(groupId + userId + "group_pre_name", preName)
        LightExecutor.executeIo(object : NamedTask("saveGroupPreName") {
            override fun execute() {
                ChatDatabaseHolder.getInstance().database.groupDao().updatePreGroupName(groupId.stringToLong(), preName)
            }
        })
    }

    @JvmStatic
    fun saveGroupRemarkName(groupId: String?, userId: String?, remarkName: String?) {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return
        }
        getGroupChatMMKV().putString(groupId + userId + "group_remark_name", remarkName)
        LightExecutor.executeIo(object : NamedTask("groupRemarkName") { //修改群备注同步
            override fun execute() {
                ChatDatabaseHolder.getInstance().database.groupDao().updateGroupRemark(groupId.stringToLong(), remarkName)
            }
        })
    }

    @JvmStatic
    fun saveAlias(userId: String?, groupId: String?, alias: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // The key is groupId + userId + "alias", the same one getAlias reads. A null userId is
        // concatenated as "null".
        getGroupChatMMKV().putString(groupId + userId + "alias", alias)
    }

    @JvmStatic
    fun saveGroupNickName(groupId: String?, userId: String?, nickName: String?) {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return
        }
        // Also called from IO tasks in updateGroupUserInfo and saveGroupUsers, so this key is
        // written from both the caller's thread and the IO pool.
        getGroupChatMMKV().putString(groupId + userId + "group_nick_name", nickName)
    }

    @JvmStatic
    fun updateAllGroupUsers(groupId: String?, callback: (() -> Unit)?) {
        LightExecutor.executeIo(object : NamedTask("updateGroupUserInfoToDb") {
            override fun execute() {
                val relationDao = ChatDatabaseHolder.getInstance().database.relationDao()
                val userDao = ChatDatabaseHolder.getInstance().database.userDao()
                // The live staging map is used directly, not a copy; clear() below empties it
                // after the writes.
                val groupUsers = groupUserCache
                val userRelations = groupUsers.values.map { GroupUserConverter.toImGroupUserRelation(it) }
                val groupUsersDb = userRelations.map { it.imUserBean }
                // Users are written before relations here, the reverse of saveGroupUsers and
                // updateGroupUserInfo.
                userDao.encryptAndInsertUsers(groupUsersDb)
                relationDao.saveRelationsAndCheckSelf(userRelations, groupId.stringToLong())
                groupUserCache.clear()
                // The callback runs on the IO thread, not posted to the main thread.
                callback?.invoke()
            }
        })
    }

    fun updateGroupRole(groupId: String?, role: Int) {
        LightExecutor.executeIo(object : NamedTask("updateGroupRole") { // 修改权限：更新群表和群成员关系表
            override fun execute() {
                val groupDao = ChatDatabaseHolder.getInstance().database.groupDao()
                val relationDao = ChatDatabaseHolder.getInstance().database.relationDao()
                // Updates the group row's role, then the relation row of the current user in that
                // group.
                groupDao.updateRole(groupId.stringToLong(), role)
                relationDao.updateRelationRole(role, UserSession.getCurrentUserId().toLong(), groupId.stringToLong())
            }
        })
    }

    fun updateInGroup(groupId: String?, isJoin: Boolean?) {
        LightExecutor.executeIo(object : NamedTask("updateInGroup") {
            override fun execute() {
                // A null isJoin is written as true.
                ChatDatabaseHolder.getInstance().database.groupDao().updateInGroup(groupId.stringToLong(), isJoin?: true)
            }
        })
    }
}
