/*
 * Keeps a voice room's PvP state in step with the server and with room messages. On join and on
 * message 440 it fetches PvpInfo for the room (only when playType is 6) and stores it. switchState
 * then keeps or replaces the stage handler according to pkRoundInfo.stage, and sends PVP_REFRESH
 * to the container. Messages 442 to 446 first go to the current stage handler, then patch the
 * cached pvpInfo in place (seats, chosen cards, support, rates) and send a block message with the
 * changed data. The loading flag stops a second fetch from starting while one is in flight.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.annotation.SuppressLint
import app.party.api.AlleTorRequests
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.cpnt_welnelor.bean.PkCardInfo
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import alletor.slice.RingSlice
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.stringToInt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.walid.rxretrofit.HttpSubscriber

class PvpSlice(val driver: AlleTorDriver) : RingSlice(driver) {
    /**
     * Current stage handler; only switchState replaces it, and only reset clears it to null.
     */
    private var stageHandler: PvpStage? = null
    /**
     * Starts at -1, and reset puts it back to -1; only this class can write it.
     */
    var stage = -1
        private set
    /**
     * Last fetched snapshot. The message branches below change its lists and fields in place, so
     * those changes last until the next successful fetch replaces the whole object.
     */
    var pvpInfo: PvpInfo? = null
        private set
    /**
     * Copied from pkRoundInfo.roundId on each successful fetch; the message branches compare
     * against pvpInfo's own round id, not this field.
     */
    var roundId: String? = null
    /**
     * switchState sets this to false when a new stage-20 handler is created; nothing in this class
     * sets it to true.
     */
    var supportEnabled = false
    // 手动维护一个 loading 变量保证不重入
    @Volatile
    private var loading = false

    override fun onEnter() {
        super.onEnter()
        // Exits the current handler but keeps the reference, so a later switchState to the same
        // stage reuses it.
        stageHandler?.onExit()
    }

    override fun onJoin() {
        super.onJoin()
        loadPvpInfo()
    }

    /**
     * Only the types registered in messageTypes reach handleMessage.
     */
    override fun shouldHandle(msg: SliceIMMsg): Boolean = msg.msgType in messageTypes

    override fun handleMessage(msg: SliceIMMsg) {
        // The handler sees every message before the cache below is patched, so it reads the values
        // that were there before the message.
        stageHandler?.onMessage(msg)
        when (msg.msgType) {
            440 -> loadPvpInfo()
            442 -> {
                // An actionType of 1 means taking a seat and 2 means leaving; any other value only
                // runs the cache update, which ignores it.
                val actionType = (msg.extMap["actionType"] as String?).stringToInt()
                val seatInfo = JsonUtils.fromJson2(msg.extMap["seatInfo"] as String?, SeatInfo::class.java)
                val roundId = msg.extMap["roundId"] as String?
                logInfo(this, "PvpSlice", "收到442消息，同步上下位信息：seatInfo = $seatInfo,actionType = $actionType roundId = $roundId")
                // The cache is updated before the block message, so receivers that read pvpInfo
                // see the new seat list.
                updateSeatCache(actionType, seatInfo)
                if (actionType == 1) {
                    driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_TAKE_SEAT, seatInfo)
                } else if (actionType == 2) {
                    driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_LEAVE_SEAT, seatInfo)
                }
            }
            443 -> {
                // toString turns a missing roundId into the text "null", so such a message
                // normally fails the round check.
                val roundId = (msg.extMap["roundId"] as String?).toString()
                val chooseCardContent = msg.extMap["chooseCardContent"] as String?
                if (roundId != pvpInfo?.pkRoundInfo?.roundId) return
                // Card lists are accepted only during stage 10; messages for other stages are
                // dropped.
                if (pvpInfo?.pkRoundInfo?.stage != 10) return
                val listStr = msg.extMap["cardList"] as String?
                listStr ?: return
                val list: List<PkCardInfo>? = JsonUtils.fromJsonList(listStr, PkCardInfo::class.java)
                // An empty or unparsable list is ignored, so this message never clears an existing
                // card list.
                if (list == null || list.isEmpty()) return
                pvpInfo?.pkRoundInfo?.chooseCardContent = chooseCardContent ?: ""
                pvpInfo?.cardInfoList = list.toMutableList()
                driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_CHOOSE_PK_CARD, pvpInfo)
            }
            444 -> {
                val roundId = (msg.extMap["roundId"] as String?).toString()
                if (roundId != pvpInfo?.pkRoundInfo?.roundId) {
                    logError(this, "PvpSlice", "收到444消息，卡片选中刷新：roundId跟当前轮次不匹配,return")
                    return
                }
                if (pvpInfo?.pkRoundInfo?.stage != 10) {
                    val cardInfo = pvpInfo?.pkRoundInfo?.stage
                    logError(this, "PvpSlice", "收到444消息，卡片选中刷新：$cardInfo 不是邀请阶段")
                    return
                }
                val cardInfoStr = msg.extMap["cardInfo"] as String?
                cardInfoStr ?: return
                val cardInfo = JsonUtils.fromJson2(cardInfoStr, PkCardInfo::class.java)
                cardInfo ?: return
                logInfo(this, "PvpSlice", "收到444消息，卡片选中刷新：seatNo = ${cardInfo.seatNo},cardId = ${cardInfo.cardId} ")
                // Matches by seatNo. A status of 1 stores the card; any other status clears both
                // cardId and cardUrl.
                pvpInfo?.seatInfoList?.forEach {
                    if (it.seatNo == cardInfo.seatNo) {
                        if (cardInfo.status == 1) {
                            it.cardId = cardInfo.cardId
                            it.cardUrl = cardInfo.cardUrl
                        } else {
                            it.cardId = null
                            it.cardUrl = null
                        }
                    }
                }
                driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_REFRESH_PK_CARD, cardInfo)
            }
            445 -> {
                val roundId = (msg.extMap["roundId"] as String?).toString()
                if (roundId != pvpInfo?.pkRoundInfo?.roundId) return
                if (pvpInfo?.pkRoundInfo?.stage != 20) return
                val supportInfo = msg.extMap

                // The whole extMap goes through JSON and back, so the message's keys must match
                // SeatInfo's field names to be read.
                val seatInfo = JsonUtils.fromJson2(JsonUtils.toJson2(supportInfo), SeatInfo::class.java)
                seatInfo ?: return
                pvpInfo?.seatInfoList?.forEach {
                    // Only the seat held by the current user on that seatNo gets the personal
                    // support values.
                    if (it.seatNo == seatInfo.seatNo && it.seatUserId == UserSession.getCurrentUserId()) {
                        it.mySupport = seatInfo.mySupport
                        it.mySupportStr = seatInfo.mySupportStr
                    }
                }
                driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_MY_SUPPORT_REFRESH, seatInfo)
            }
            446 -> {
                val roundId = (msg.extMap["roundId"] as String?).toString()
                if (roundId != pvpInfo?.pkRoundInfo?.roundId) return
                if (pvpInfo?.pkRoundInfo?.stage != 20) return
                val userRateMapStr = msg.extMap["userRateMap"] as String?
                userRateMapStr ?: return
                try {
                    // Keys are seat numbers. Malformed JSON throws, the catch below drops the
                    // message, and nothing is changed or sent.
                    val userRateMap: HashMap<Int, SeatInfo>? = Gson().fromJson(userRateMapStr, object : TypeToken<HashMap<Int, SeatInfo>>() {}.type)
                    userRateMap ?: return
                    pvpInfo?.seatInfoList?.forEach {
                        // Seats missing from the map keep their old values; totalSupport and
                        // totalSupportStr go into userSupport and userSupportStr.
                        userRateMap[it.seatNo]?.run {
                            it.feedbackRate = this.feedbackRate
                            it.feedbackRateStr = this.feedbackRateStr
                            it.userSupport = this.totalSupport
                            it.userSupportStr = this.totalSupportStr
                        }
                    }
                    driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_SUPPORT_REFRESH, userRateMap)
                } catch (e: Exception) {
                    return
                }
            }
        }
    }

    /**
     * Linear scan of the seat list; returns false when no info has been loaded.
     */
    fun  isUserSeated(userId: String): Boolean {
        val userIds = pvpInfo?.seatInfoList
        if(userIds !=null){
            for (seat in userIds) {
                if (seat.seatUserId == userId) {
                    return true
                }
            }
        }
        return false
    }
    @SuppressLint("CheckResult")
    fun loadPvpInfo() {
        // A request already in flight makes this call return at once instead of queuing another.
        if (loading) return
        val chatRoom = driver.chatRoomModel
        if (chatRoom?.playType?.toString() != "6") return
        loading = true
        AlleTorRequests.getPvpPkInfo(driver.roomId).subscribeWith(object : HttpSubscriber<PvpInfo>() {
            override fun success(t: PvpInfo?) {
                loading = false
                logInfo(this, "PvpSlice", "pvpPkInfo success :t=$t")
                // A null body is only logged; the previous pvpInfo and handler stay as they are.
                t?.also {
                    pvpInfo = it
                    roundId = it.pkRoundInfo?.roundId
                    switchState()
                } ?: (logError(this, "PvpSlice", "get pvpPkInfo failed : null"))
            }

            override fun error(code: Int, msg: String?) {
                loading = false
                logError(this, "PvpSlice", "get pvpPkInfo error : code=$code message=$msg")
            }
        })
    }

    /**
     * Exits the handler before dropping it, then clears every field this class filled from the
     * fetch.
     */
    private fun reset() {
        stageHandler?.onExit()
        stageHandler = null
        stage = -1
        pvpInfo = null
        roundId = null
    }

    private fun switchState() {
        val chatRoom = driver.chatRoomModel
        // If the room is no longer playType 6, the fetched data is thrown away through reset.
        if (chatRoom?.playType?.toString() != "6") {
            reset()
            return
        }
        // A missing round or stage counts as 0, which picks the idle handler.
        val stage = pvpInfo?.pkRoundInfo?.stage ?: 0
        logInfo(this, "PvpSlice", "switchState stage = $stage")
        val old = stageHandler
        // Same stage, for example 10 again, keeps the handler and only feeds it the new info;
        // going from 10 to 20 builds a new PvpResultHandler below.
        if (old != null && old.stage == stage) {
            old.onPvpInfo(pvpInfo)
            driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_REFRESH, pvpInfo)
            return
        }

        val stageHandler = when (stage) {
            0 -> {
                PvpIdleHandler(this)
            }
            10 -> {
                PvpRoundHandler(this)
            }
            // 是否开启支持
            20 -> {
                supportEnabled = false
                PvpResultHandler(this)
            }
            30 -> {
                PvpStage30(this)
            }
            40 -> {
                PvpStage40(this)
            }
            else -> {
                PvpIdleHandler(this)
            }
        }
        this.stage = old?.stage ?: -1
        // The new handler is stored first, then the old one exits, then the new one enters and
        // gets the info, in that order.
        this.stageHandler = stageHandler
        old?.onExit()
        stageHandler.onEnter()
        stageHandler.onPvpInfo(pvpInfo)
        driver.getContainer()?.sendBlockMessageWithData(BlockMessage.PVP_REFRESH, pvpInfo)
    }

    /**
     * Applies a 442 seat change to the cached list: 1 adds the seat, 2 removes it, and any other
     * value changes nothing.
     */
    private fun updateSeatCache(actionType: Int, seatInfo: SeatInfo?) {
        var isExist = false
        logInfo(this, "PvpSlice", "updateSeatCache start actionType = $actionType" +
                " ,seatInfo = $seatInfo" +
                ", seatInfoList.size = ${pvpInfo?.seatInfoList?.size}")
        if (actionType == 1) {
            pvpInfo?.seatInfoList?.forEach { seat ->
                if (seat.userIdEcpt == seatInfo?.userIdEcpt) {
                    isExist = true
                }
            }
            if (!isExist && seatInfo != null) {
                if (pvpInfo?.seatInfoList == null) {
                    // Creates the list when pvpInfo exists but has no seats yet; if pvpInfo is
                    // null, nothing is stored.
                    pvpInfo?.seatInfoList = mutableListOf()
                }
                pvpInfo?.seatInfoList?.add(seatInfo)
            }
        } else if (actionType == 2) {
            pvpInfo?.seatInfoList?.also { seatInfoList ->
                if (seatInfoList.size > 0) {
                    // Scans from the end and removes only the last entry with a matching seatNo;
                    // the return ends the whole method.
                    for (i in seatInfoList.size - 1 downTo 0) {
                        if (seatInfo != null && seatInfoList[i].seatNo == seatInfo.seatNo) {
                            seatInfoList.removeAt(i)
                            return
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 441 is registered but has no branch in handleMessage, so only the stage handler acts on
         * it.
         */
        private val messageTypes: MutableSet<Int> = mutableSetOf()

        init {
            messageTypes.add(440)
            messageTypes.add(441)
            messageTypes.add(443)
            messageTypes.add(444)
            messageTypes.add(442)
            messageTypes.add(445)
            messageTypes.add(446)
        }
    }
}
