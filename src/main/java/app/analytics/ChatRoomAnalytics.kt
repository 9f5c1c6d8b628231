/*
 * Reports chat-room, group-chat and listen-together user actions to RingAnalyticsV2 as exposure
 * ("exp"), click ("clk"), page-view ("pv") and "pef" events. Each method builds a fresh parameter
 * map from its arguments and makes one onEvent call; nothing is stored between calls, so the
 * methods can be called in any order. Null handling differs by method: some put in "" or "-100",
 * some call toString() and send the text "null", and others keep the null value. A few methods use
 * the longer onEvent form, which also takes a page id and page params. trackActivityEvent adds the
 * caller's room role, worked out from a DataBus.
 */
package app.analytics

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select

object ChatRoomAnalytics {
    /**
     * 房间列表tab曝光
     */
    @JvmStatic
    fun trackRoomListTab(tab: Int) {
        // The tab index is sent as a number, not text, and goes in a read-only mapOf map rather
        // than the HashMaps used elsewhere.
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_RoomListExp", mapOf(
            "list_tab" to tab
        ))
    }

    fun trackSupeiMicClick(supeiMic: String?) {
        val params = HashMap<String, Any>()
        params["supei_mic"] = supeiMic ?: "-100"  // 当 supeiMic 可能是 null 时，提供默认值
        RingAnalyticsV2.getInstance().onEvent("clk", "clk_mic", params)
    }

    fun trackExitRoomClick(type: String, algExt: String?) {
        val params = HashMap<String, Any>()
        params["type"] = type
        // Kotlin's Any?.toString() turns a null algExt into the text "null", so the key is always
        // sent. This differs from trackSupeiMicClick, which puts "-100" in place of a null.
        params["algExt"] = algExt.toString()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_ExitRoom", params)
    }

    /**
     * 探有曝光
     */
    fun trackSameCityTabExposure(Location_User: String?, Position_SameCityTab: String?, Name_SameCityTab: String?) {
        // The map is typed Any?, so null arguments are sent as null values under their keys.
        // trackSameCityTabClick sends the same three keys for the click.
        val params = HashMap<String, Any?>()
        params["Location_User"] = Location_User
        params["Position_SameCityTab"] = Position_SameCityTab
        params["Name_SameCityTab"] = Name_SameCityTab
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoom_SameCityTab_Exp", params)
    }

    fun trackSlidableCloseRoomExposure() {
        // There are no parameters, so the event name alone records the exposure.
        val params = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("exp", "Chatroom_SlidableCloseRoom", params)
    }

    fun trackSlidableFillExposure() {
        val params = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("exp", "Chatroom_SlidableFill", params)
    }

    fun trackFollowLeavePopupExposure(uid: String?) {
        val params = HashMap<String, Any>()
        // A null uid becomes "", the same rule as trackFollowLeavePopupClick, so the exposure and
        // the click carry the same uid form.
        params["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_Follow_LeavePopup", params)
    }

    fun trackFollowTimingPopupExposure(uid: String?) {
        val params = HashMap<String, Any>()
        params["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_Follow_TimingPopup", params)
    }

    fun trackLeaveChatRoomExposure(room_id: String?, start_ts: String, type: String, roommate_num: String,
                                   room_type: Int, algExt: String?) {
        // room_id and algExt go through toString(), so a null becomes "null". room_type stays an
        // Int, and start_ts and roommate_num are sent as the caller formatted them.
        val params = HashMap<String, Any?>()
        params["start_ts"] = start_ts
        params["room_id"] = room_id.toString()
        params["type"] = type
        params["roommate_num"] = roommate_num
        params["room_type"] = room_type
        params["algExt"] = algExt.toString()
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_LeaveChatRoom", params)
    }

    /**
     * 主会场弹窗曝光
     */
    fun trackMainHallPopupExposure(uid: String?) {
        val params = HashMap<String, Any?>()
        // Unlike the Follow popups, a null uid is kept as null here, and also in
        // trackMainHallPopupClick.
        params["uid"] = uid
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_MainHall_Popup", params)
    }

    fun trackRoomBannerExposure(reach_strategy_id: String, room_id: String) {
        val params = HashMap<String, Any>()
        params["reach_strategy_id"] = reach_strategy_id
        params["room_id"] = room_id

        // Both ids are non-null here. The click counterpart, trackRoomBannerClick, also sends page
        // id and page params.
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatList_RoomBannerExp", params)
    }

    /**
     * 分享弹窗曝光
     */
    fun trackCreateSharePopupExposure(room_id: String?) {
        val params = HashMap<String, Any?>()
        params["room_id"] = room_id
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_CreateSharePopup_Exp", params)
    }

    /**
     * 流失召回弹窗曝光
     */
    fun trackLossCallbackExposure(room_id: String?, host_id: String?) {
        val params = HashMap<String, Any?>()
        params["room_id"] = room_id
        params["host_id"] = host_id
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_LossCallback_Exp", params)
    }

    /**
     * 曝光房间分享面板
     */
    fun trackSharePanelExposure(type: String?, room_id: String?) {
        val params = HashMap<String, Any?>()
        params["type"] = type
        params["room_id"] = room_id
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_SharePanel_Exp", params)
    }


    /**
     * 播放时长埋点
     */
    fun trackListenMusicPlayEnd(time: String, musicMid: String) {
        // Both values are reported under the "exp" type as caller-built strings, with the track id
        // under music_mid.
        val params = HashMap<String, Any?>()
        params["time"] = time
        params["music_mid"] = musicMid
        RingAnalyticsV2.getInstance().onEvent("exp", "ListenMusicTogether_PlayEnd", params)
    }

    /**
     * 群聊详情页群信息曝光
     */
    fun trackGroupInfoExposure(infoType: String) {
        val params = HashMap<String, Any?>()
        params["InfoType"] = infoType
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_GroupInfoExp", params)
    }

    /**
     * 申请上麦
     */
    fun trackAskForOnMicClick(algExt: String?) {
        val params = HashMap<String, Any?>()
        // A null algExt is sent as the text "null".
        params["algExt"] = algExt.toString()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_AskForOnMic", params)
    }

    /**
     * 一起听音乐pv埋点
     */
    /** The music tab of the room list was shown. */
    fun trackMusicTabExposure() {
        val params = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatList_MusicTab", params)
    }

    fun trackMusicPageView() {
        // This uses the five-argument onEvent form: type "pv", event "PV_REPORT", page id
        // "GroupChat_Music", then empty page and event maps. Only the page id sets this view
        // apart.
        RingAnalyticsV2.getInstance().onEvent(
            "pv",
            "PV_REPORT",
            "GroupChat_Music",
            mutableMapOf<String, Any?>(),
            mutableMapOf<String, Any?>()
        )
    }

    //连麦房送礼：type 为收礼人的麦位身份（1 房主 2 主持 3 嘉宾 4-7 麦位）
    fun trackSpeedMatchGift(type: String) {
        val map = HashMap<String, Any?>()
        map["type"] = type
        RingAnalyticsV2.getInstance().onEvent("clk", "SpeedMatch_SendGift", map)
    }

    //消耗金币点击，joinType 为进房方式
    fun trackCostCoinClick(joinType: Int?) {
        val map = HashMap<String, Any?>()
        // toString() sends a joinType of 2 as "2" and a null as "null".
        map["joinType"] = joinType.toString()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_CostCoin_Clk", map)
    }

    //礼物发送
    fun trackSendGiftClick(type: Int, sceneCode: String?, algExt: String?) {
        val map = HashMap<String, Any?>()
        // type stays an Int, and sceneCode is reported under the key item_id. A null sceneCode or
        // algExt is sent as "null".
        map["type"] = type
        map["item_id"] = sceneCode.toString()
        map["algExt"] = algExt.toString()
        RingAnalyticsV2.getInstance().onEvent("clk", "SendGiftLayer_Send", map)
    }

    /**
     * Sends an activity event whose type and id the caller chooses, and adds the viewer's room
     * role. A null redPointId, cardId or position is passed through as a null value.
     */
    fun trackActivityEvent(
        dataBus: DataBus?,
        eventType: String,
        eventId: String,
        redPointId: String?,
        functionPart: String,
        cardId: String?,
        position: Int?
    ) {
        val analytics = RingAnalyticsV2.getInstance()

        // 获取角色信息（根据传入 dataBus 获取）
        val driver = getAlleTorDriver(dataBus)
        val myInfo = driver?.let { it.myInfoInRoom }

        // The owner check runs first, so a user flagged as both owner and manager is reported as
        // "owner". Example: isOwner false and isManager true gives "manager". If no driver or no
        // myInfoInRoom comes back, both checks fail and the role is "normal".
        val role = when {
            myInfo?.isOwner == true -> "owner"
            getAlleTorDriver(dataBus)?.let { it.myInfoInRoom }?.isManager == true -> "manager"
            else -> "normal"
        }

        analytics.onEvent(
            eventType,
            eventId,
            mapOf<String, Any?>(
                "reach_strategy_id" to redPointId,
                "chatroom_activity_role" to role,  // 自动附加角色字段
                "chatroom_activity_part"      to functionPart,
                "opr_card_id"  to cardId,
                "chatroom_activity_card_rank"  to position
            )
        )
    }

    fun trackAlterChatRoomClick(
        algExt: String? = "",
        start_ts: String? = "",
        room_id: String? = "",
        alter_room_id: String? = ""
    ) {
        val params = HashMap<String, Any?>()
        // The defaults are empty strings, but an explicit null still becomes "null" through
        // toString(). Leaving out room_id sends "", while passing null sends "null".
        params["algExt"] = algExt.toString()
        params["start_ts"] = start_ts.toString()
        params["room_id"] = room_id.toString()
        params["alter_room_id"] = alter_room_id.toString()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_AlterChatRoom", params)
    }

    //退出弹框
    fun trackExitPopClick(ExitSource: Int, PoPButtonClk: Int) {
        val params = HashMap<String, Any>()
        // Both codes are sent as Ints, with no range check.
        params["ExitSource"] = ExitSource
        params["PoPButtonClk"] = PoPButtonClk
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_ExitPop", params)
    }

    //声波球事件
    fun trackMiniBallClick(isopen : Boolean){
        val params = HashMap<String, Any>()
        // isopen true sends "2" and false sends "1". trackMiniWayClick uses the opposite coding,
        // with true sent as "1".
        params["BallOperaion"] =
            if (isopen) "2" else "1"
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_MiniBall", params)
    }
    //退房路径
    fun trackMiniWayClick(isopen : Boolean){
        val params = HashMap<String, Any>()
        // isopen true sends "1" and false sends "2".
        params["MiniWay"] =
            if (isopen) "1" else "2"
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_MiniWay", params)
    }


    /**
     * 探有点击 ChatRoom SameCityTab
     */
    fun trackSameCityTabClick(Location_User: String?, Position_SameCityTab: String?, Name_SameCityTab: String?) {
        val params = HashMap<String, Any?>()
        params["Location_User"] = Location_User
        params["Position_SameCityTab"] = Position_SameCityTab
        params["Name_SameCityTab"] = Name_SameCityTab
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_SameCityTab", params)
    }

    fun trackSameCityTabJoinClick(room_id: String?, room_name: String?, Location_User: String?, Position_SameCityTab: String?, Name_SameCityTab: String?) {
        // These are the same three SameCity keys as the tab events, plus the joined room's id and
        // name, with nulls kept as null.
        val params = HashMap<String, Any?>()
        params["room_id"] = room_id
        params["room_name"] = room_name
        params["Location_User"] = Location_User
        params["Position_SameCityTab"] = Position_SameCityTab
        params["Name_SameCityTab"] = Name_SameCityTab
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_SameCityTab_Join", params)
    }

    /**
     * 派对关闭页“换个派对”点击
     */
    fun trackRoomCloseClick() {
        // emptyMap sends the click with no parameters.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_RoomCloseChangeParty", emptyMap<String, Any?>())
    }

    /**
     * 歌单—选歌按钮点击
     */
    fun trackChooseSongClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Choosesongbutton_click", emptyMap<String, Any?>())
    }

    fun trackRoomEnterClick(
        room_id: String?,
        classifyId: Int?,
        tabType: Int,
        user_role: Int,
        hot_type: String?,
        is_recommend: String,
        is_fire: Int,
        chatRoomSource: Int? = 0,
        algExt: String? = "",
        channel: String? = "0"
    ) {
        // A tabType of 0 is reported as 1, and any other value passes through: 0 → 1, 3 → 3.
        // A missing room id or classify name is sent as "", a missing classify id as 0.
        val tabTypeConf = if (tabType == 0) 1 else tabType
        // 1 为从植入页入口进入
        val isFromPlantMainVision = chatRoomSource == 1
        // This overload takes the page id, then the page params, then the event params. A source
        // of 1 gives page "Plant_Main" with IsPlantMainVisionFive "1"; any other source gives page
        // "GroupChat_RoomList" with "0". An explicit null channel is still sent as "0", while a
        // null algExt becomes "null".
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatList_EntertRoom",
            if (isFromPlantMainVision) "Plant_Main" else "GroupChat_RoomList",
            /*pageParams*/mutableMapOf("IsPlantMainVisionFive" to if (isFromPlantMainVision) "1" else "0"),
            /*eventParams*/hashMapOf(
                "room_id" to (room_id ?: ""),
                "room_type" to (classifyId ?: 0),
                "tab_type" to tabTypeConf,
                "user_role" to user_role,
                "hot_type" to (hot_type ?: ""),
                "is_recommend" to is_recommend,
                "is_fire" to is_fire,
                "channel" to (channel ?: "0"),
                "algExt" to algExt.toString()
            )
        )
    }

    /**
     * 麦克风按钮点击
     */
    fun trackMicClick(action: String, isOn: Boolean, algExt: String?) {
        val params = HashMap<String, Any?>()
        params["action"] = action
        params["type"] = isOn.select("1", "0")
        // A null algExt is sent as the text "null".
        params["algExt"] = algExt.toString()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_ClickMic", params)
    }

    /**
     *  天聊—离开弹窗—文案点击
     */
    fun trackFollowLeavePopupClick(uid: String?) {
        val params = HashMap<String, Any?>()
        params["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_Follow_LeavePopup", params)
    }

    /**
     * 天聊—对方加载中气泡—文案点击
     */
    fun trackFollowTimingPopupClick(uid: String?) {
        val params = HashMap<String, Any?>()
        params["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_Follow_TimingPopup", params)
    }

    /**
     * 点击分会场气泡
     */
    fun trackMainHallPopupClick(uid: String?) {
        val params = HashMap<String, Any?>()
        params["uid"] = uid
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_MainHall_Popup", params)
    }

    /**
     * PK位置点击，点击埋点
     */
    fun trackOpenPkClick(type: String, params: IPageParams?) {
        // params1 holds only the event-level type, because the name params is taken by the
        // argument. When params is null, the page id and page params go to onEvent as null.
        val params1 = HashMap<String, Any?>()
        params1["type"] = type
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_OpenPK", params?.id(), params?.params(), params1)
    }

    /**
     * 点击聊天室广场的banner
     */
    fun trackRoomBannerClick(reach_strategy_id: String, room_id: String, iPageParams: IPageParams) {
        val params = HashMap<String, Any>()
        params["reach_strategy_id"] = reach_strategy_id
        params["room_id"] = room_id
        // The page id and page params come from the caller's IPageParams, which must be non-null
        // here.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_RoomBannerClk", iPageParams.id(), iPageParams.params(), params)
    }

    /**
     * 消耗聊币
     */
    fun trackCostSoulCoinClick(enterType: Int?) {
        val params = HashMap<String, Any?>()
        // costtype is always "0", and a null enterType is sent as "null".
        params["costtype"] = "0"
        params["entertype"] = enterType.toString()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_CostSoulCoin", params)
    }

    /**
     * 创建分享弹窗点击
     */
    fun trackCreateSharePopupClick(room_id: String?, host_id: String?, share_type: String?) {
        val params = HashMap<String, Any?>()
        params["room_id"] = room_id
        params["host_id"] = host_id
        params["share_type"] = share_type
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_CreateSharePopup_Clk", params)
    }

    /**
     * 流失召回弹窗点击
     */
    fun trackLossCallbackClick(room_id: String?, host_id: String?, groupchatcallback_type: String?) {
        val params = HashMap<String, Any?>()
        params["room_id"] = room_id
        params["host_id"] = host_id
        params["groupchatcallback_type"] = groupchatcallback_type
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_LossCallback_Clk", params)
    }

    /**
     * 流失召回 pef
     */
    fun trackLossCallbackPer(room_id: String?, host_id: String?) {
        val params = HashMap<String, Any?>()
        params["room_id"] = room_id
        params["host_id"] = host_id
        // This is sent with event type "pef" rather than "exp" or "clk".
        RingAnalyticsV2.getInstance().onEvent("pef", "GroupChat_LossCallback_Per", params)
    }

    /**
     * 转发渠道点击 clk
     */
    fun trackSharePanelClick(
        type: String?,
        room_id: String?,
        host_id: String?,
        share_type: String?,
        tuid: String?,
        group_id: String?
    ) {
        // All six values are kept as given, nulls included.
        val params = HashMap<String, Any?>()
        params["type"] = type
        params["room_id"] = room_id
        params["host_id"] = host_id
        params["share_type"] = share_type
        params["tuid"] = tuid
        params["group_id"] = group_id
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_SharePanel_Clk", params)
    }

    /**
     * 房间广场滑动点击
     */
    fun trackRoomSlidableClick(roomId: String) {
        val params = HashMap<String, Any?>()
        // The key is RoomID, unlike room_id in the other events.
        params["RoomID"] = roomId
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_roomSlidable", params)
    }

    /**
     * 歌单—选歌按钮点击
     */
    fun trackSongListChooseClick() {
        // The event name differs from trackChooseSongClick, although both carry the same doc line.
        RingAnalyticsV2.getInstance().onEvent("clk", "Songlist_choosesongbutton_click", emptyMap<String, Any?>())
    }

    /**
     * 语音按钮点击
     */
    fun trackVoiceClick() {
        val params = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "voice_clk", params)
    }

    /**
     * 插队点击埋点
     */
    fun trackChaduiClick(queue: String?) {
        val params = HashMap<String, Any?>()
        // A null queue is sent as "-100", the same placeholder trackSupeiMicClick uses.
        params["supei_queue"] = queue ?: "-100"
        RingAnalyticsV2.getInstance().onEvent("clk", "clk_chadui", params)
    }

}
