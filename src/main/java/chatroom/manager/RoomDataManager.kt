/*
 * Holds the state of the joined chat room: the join response, an extension object built from it,
 * and the list of active functions. The first function of type 1 counts as the current play.
 * Incremental and full function updates compare old and new contents, then notify list listeners
 * and play-type listeners with both values: directly on the main thread, or posted through
 * LightExecutor.getMainHandler() from any other thread. initData must run before chatRoomModel and
 * getMe can return anything but null.
 */
package chatroom.manager

import android.os.Looper
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import cn.talvafen.android.chatroom.data.DataChangeListener
import cn.talvafen.android.chatroom.data.RoomUserExtension
import cn.talvafen.android.chatroom.data.UpdateOp
import java.util.concurrent.CopyOnWriteArrayList

class RoomDataManager {

    companion object {
        private const val TAG = "RoomDataManager"
    }

    /**
     * 数据service的实体
     */
    var joinRoomBean: JoinRoomBean? = null
        /**
         * Assigned only by initData.
         */
        private set

    /**
     * 非数据层实体,业务层基于[joinRoomBean]进行封装的数据
     */
    private var roomUserExtension: RoomUserExtension? = null

    /**
     * 用于玩法集合的锁对象
     */
    private val functionLock = Object()

    /**
     * 用于userList的锁对象
     */
    private val userLock = Object()

    /**
     * 房间用户列表
     */
    private var roomUsers: List<RoomUser> = arrayListOf()

    /**
     * 房间用户的备份列表
     */
    private var backupRoomUsers: List<RoomUser> = arrayListOf()

    /**
     * 当前正在玩的玩法集合
     */
    private var functions: MutableList<FunctionBean> = CopyOnWriteArrayList()

    // 定一组监听器
    /**
     * 用户信息监听器
     */
    private val userListeners: CopyOnWriteArrayList<DataChangeListener<RoomUser>> =
        CopyOnWriteArrayList()

    /**
     * 昵称监听器，
     */
    private val nameListeners: CopyOnWriteArrayList<DataChangeListener<String>> =
        CopyOnWriteArrayList()
    private val statusListeners: CopyOnWriteArrayList<DataChangeListener<String>> =
        CopyOnWriteArrayList()
    private var userListListeners: CopyOnWriteArrayList<DataChangeListener<List<RoomUser>>> =
        CopyOnWriteArrayList()

    /**
     * 玩法集合监听器
     */
    private var functionListListeners: CopyOnWriteArrayList<DataChangeListener<List<FunctionBean>>> =
        CopyOnWriteArrayList()

    /**
     * 仅监听本次改变的玩法类型,不包含叠加玩法类型
     */
    private var playTypeListeners: CopyOnWriteArrayList<DataChangeListener<FunctionBean>> =
        CopyOnWriteArrayList()

    /**
     * 房间数据
     */
    val chatRoomModel: ChatRoomModel?
        get() = joinRoomBean?.chatRoomModel


    /**
     * Returns null while no function of type 1 is present; the call trace is logged only for debug
     * users.
     */
    fun getCurrentFunction(): FunctionBean? {
        val currentFunction = functions.firstOrNull { it.type == 1 }
        if (isDebugUser) {
            SLogHolder.api.i(
                TAG,
                "getCurrentFunction,获取当前玩法:$currentFunction, ${RoomFormatter.traceInfo(5) }"
            )
        }
        return currentFunction
    }

    /**
     * Returns the live backing list, not a copy, so callers see later incremental and full
     * updates.
     */
    fun getCurrentFunctions(): List<FunctionBean> {
        SLogHolder.api.i(
            TAG,
            "getCurrentFunctions,获取当前玩法集合:${RoomFormatter.formatFunctions(functions)}"
        )
        return functions
    }

    /**
     * isInnerCall only suppresses the log line; the returned user is the same either way.
     */
    fun getMe(isInnerCall: Boolean = false): RoomUser? {
        val me = joinRoomBean?.roomerModel
        if (!isInnerCall) {
            SLogHolder.api.i(TAG, "getMe,获取自己的信息:${me?.let { RoomFormatter.formatUser(it) }}")
        }
        return me
    }


    /**
     * 初始化数据
     */
    fun initData(joinRoomBean: JoinRoomBean) {
        SLogHolder.api.i(
            TAG,
            "initData,初始化数据，roomId = ${joinRoomBean.roomId},线程:${Thread.currentThread().name}"
        )
        this.joinRoomBean = joinRoomBean
        // When roomerModel is null, the fields fall back to no double buff, invisibility status 0
        // and not friendly.
        val roomUserExtension = RoomUserExtension().apply {
            joinRoomTime = System.currentTimeMillis()

            haveDoubleBuff = joinRoomBean.roomerModel?.individualBuff ?: false

            chatRoomToken = joinRoomBean.token

            // 设置隐身状态
            invisibilityCloakStatus = joinRoomBean.roomerModel?.invisibilityCloakStatus ?: 0

            isFriendlyStatus = joinRoomBean.roomerModel?.isFriendlyStatus ?: false

            val authInfo: AudioAuthInfo? = joinRoomBean.audioAuthInfo
            // A missing auth info or an empty token leaves audioAuthInfo unassigned here and only
            // logs an error.
            if (authInfo != null && !authInfo.token.isNullOrEmpty()) {
                audioAuthInfo = authInfo
            } else {
                SLogHolder.api.e(TAG, "join 接口返回的token为空,roomId = ${joinRoomBean.roomId}")
            }
        }
        // Replaces any extension stored by an earlier call.
        updateRoomUserExtension(roomUserExtension)
    }

    /**
     * 是否是Debug用户
     */
    val isDebugUser: Boolean
        get() = ApiEnv.isSuper() || ApiEnv.isDebug()

    /**
     * 增量更新房间当前玩法
     */
    fun updateFunction(bean: FunctionBean?, updateOp: UpdateOp) {
        SLogHolder.api.i(
            TAG,
            "updateFunctions,增量更新玩法,updateOp=$updateOp,$bean 集合监听器数量:${functionListListeners.size},playType监听器数量:${playTypeListeners.size}"
        )

        if (bean == null) {
            SLogHolder.api.i(
                TAG,
                "updateFunctions,增量更新玩法失败,functionBean is null"
            )
            return
        }

        // Copies each element with copy() before mutating, so list listeners receive the state
        // from before this change as the old value.
        val lastFunctions = functions.map { it.copy() }.toMutableList()

        // ADD and REMOVE go through contains, so they depend on FunctionBean equality. Adding an
        // equal bean, or removing an absent one, changes nothing and notifies no one; any other
        // UpdateOp also counts as no change.
        val isUpdated = when (updateOp) {
            // 新增一个玩法
            UpdateOp.ADD -> {
                run {
                    if (!functions.contains(bean)) {
                        functions.add(bean)
                        true
                    } else {
                        false
                    }
                }
            }

            // 移除一个玩法
            UpdateOp.REMOVE -> {
                run {
                    if (functions.contains(bean)) {
                        functions.remove(bean)
                        true
                    } else {
                        false
                    }
                }
            }

            else -> {
                false
            }
        }

        if (isUpdated) {
            // On the main thread, listeners run before this method returns; from any other thread,
            // the same work is posted.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // 所有玩法的集合监听器
                functionListListeners.forEach {
                    it.onDataChange(lastFunctions, functions)
                }

                // 本次改变的玩法类型监听器
                val lastPlayType =
                    lastFunctions.firstOrNull { it.type == 1 }
                val currentPlayType =
                    functions.firstOrNull { it.type == 1 }
                // Play-type listeners fire only when the bizType of the first type-1 entry
                // changes. Adding a bean whose type is not 1 leaves that entry as it was; removing
                // the only type-1 bean reports it as old and null as new.
                if (lastPlayType?.bizType != currentPlayType?.bizType) {
                    SLogHolder.api.i(
                        TAG,
                        "updateFunctions,,updateOp=$updateOp,回调playType监听器:${playTypeListeners.size}"
                    )
                    playTypeListeners.forEach {
                        it.onDataChange(lastPlayType, currentPlayType)
                    }
                }

            } else {
                // The posted block reads functions when it runs, so the new value may already
                // include later updates.
                LightExecutor.getMainHandler().post {
                    // 所有玩法的集合监听器
                    functionListListeners.forEach {
                        it.onDataChange(lastFunctions, functions)
                    }

                    // 本次改变的玩法类型监听器
                    val lastPlayType =
                        lastFunctions.firstOrNull { it.type == 1 }
                    val currentPlayType =
                        functions.firstOrNull { it.type == 1 }
                    if (lastPlayType?.bizType != currentPlayType?.bizType) {
                        SLogHolder.api.i(
                            TAG,
                            "updateFunctions,,updateOp=$updateOp,回调playType监听器:${playTypeListeners.size}"
                        )
                        playTypeListeners.forEach {
                            it.onDataChange(lastPlayType, currentPlayType)
                        }
                    }
                }
            }
        }
    }

    /**
     * 全量更新房间玩法
     */
    fun updateAllFunctions(functionList: List<FunctionBean>?) {
        SLogHolder.api.i(
            TAG,
            "updateFunctions,全量更新玩法：${functionList?.let { RoomFormatter.formatFunctions(it) }},集合监听器数量:${functionListListeners.size},playType监听器数量:${playTypeListeners.size}"
        )
        // Null or empty input returns early, so a full update never empties the list.
        if (functionList.isNullOrEmpty()) {
            SLogHolder.api.i(
                TAG,
                "updateFunctions,全量更新玩法失败: functionList is empty}"
            )
            return
        }

        // 更新所有玩法的集合
        if (functions.toList() != functionList.toList()) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // 投递前保存旧集合，避免回调时已被替换
                val lastFunctions = functions.toList()
                LightExecutor.getMainHandler().post {
                    functionListListeners.forEach {
                        it.onDataChange(lastFunctions, functionList)
                    }
                }
            } else {
                // On the main thread the live list is passed as the old value; listeners run
                // before the replacement below, so during the call it still holds the previous
                // entries.
                functionListListeners.forEach {
                    it.onDataChange(functions, functionList)
                }
            }
        }

        // 更新playType
        val lastPlayType =
            functions.firstOrNull { it.type == 1 }
        val currentPlayType =
            functionList.firstOrNull { it.type == 1 }
        if (lastPlayType?.bizType != currentPlayType?.bizType) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post {
                    playTypeListeners.forEach {
                        it.onDataChange(lastPlayType, currentPlayType)
                    }
                }
            } else {
                playTypeListeners.forEach {
                    it.onDataChange(lastPlayType, currentPlayType)
                }
            }
        }

        // Clear and addAll run under functionLock, so two full updates reaching this point at once
        // apply their swaps one after the other.
        synchronized(functionLock) {
            functions.clear()
            functions.addAll(functionList)
        }
    }

    // ================自己的信息相关=========================

    /**
     * 更新自己的扩展信息
     */
    fun updateRoomUserExtension(roomUserExtension: RoomUserExtension?) {
        SLogHolder.api.i(
            TAG,
            "updateRoomUserExtension,更新自己的扩展信息，roomId = ${joinRoomBean?.roomId},线程:${Thread.currentThread().name}," + "${
                RoomFormatter.traceInfo(5)
            }"
        )
        // A null argument clears the stored extension.
        this.roomUserExtension = roomUserExtension
    }
}
