/*
 * Tracks one visit to a recommended room. trackJoin resets the counters, stores the join
 * parameters and sends the join event. recordChatNum keeps the first participant count reported
 * after the join. trackLeave sends the leave event, built from the join parameters plus counts and
 * timestamps, and then clears the parameters. Without a prior join, both recordChatNum and
 * trackLeave do nothing.
 */
package app.analytics

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData

/**
 * 推荐房间进入跟踪器
 */
object RecommendJoinTracker {

    /**
     * 进房上报参数
     */
    private var params: Map<String, Any?>? = null

    /**
     * 进入房间的时间(秒)
     */
    private var joinTime = 0

    /**
     * 是否已经记录了chatNum进房人数
     */
    private var chatNumRecorded = false

    /**
     * 进房人数
     */
    private var chatNum: Int = 0

    fun trackJoin(joinRoomBean: JoinRoomBean, data: RoomIntentData?) {
        chatNumRecorded = false
        chatNum = 0
        // Seconds since the epoch, truncated to Int.
        joinTime = (System.currentTimeMillis() / 1000).toInt()
        // overviewtype is 0 only when joinMode is 2; any other mode, or null data, gives 1.
        params = mapOf(
            "algExt" to data?.recExt,
            "roomid" to data?.roomId,
            "userID" to joinRoomBean.roomerModel?.userId,
            "fromtype" to data?.joinType,
            "overviewtype" to if (data?.joinMode == 2) 0 else 1
        )
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_Recommend_Join", params)
    }

    fun trackLeave(alleTorDriver: AlleTorDriver?) {
        // This returns without reporting if no join was tracked or the leave was already sent.
        val joinParams = params ?: return
        val leaveParams = LinkedHashMap<String, Any?>()
        leaveParams.putAll(joinParams)
        // This is 0 when recordChatNum never ran after the join.
        leaveParams["chatNumIn"] = chatNum
        leaveParams["join_time"] = joinTime
        leaveParams["leave_time"] = System.currentTimeMillis() / 1000
        // chatNumOut is null when the driver cannot be resolved or no online-user model is found.
        val onlineUserModel: OnlineUserModel? = AlleTorDriverRegistry.resolveDriver(driver = alleTorDriver)?.getX(RoomBlocks.onlineUserBlock)
        leaveParams["chatNumOut"] = onlineUserModel?.totalNum
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_Recommend_Leave", leaveParams)
        // Clearing the parameters makes a second leave a no-op and blocks recordChatNum until the
        // next join.
        params = null
    }

    fun recordChatNum(chatNum: Int?) {
        // Only the first call after a join is kept; a null count is stored as 0.
        if (!chatNumRecorded && params != null) {
            this.chatNum = chatNum ?: 0
            chatNumRecorded = true
        }
    }
}
