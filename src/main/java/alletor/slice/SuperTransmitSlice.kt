package alletor.slice

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.os.SystemClock
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.data.RedPacketModel
import cn.syvefen.cpnt_welnelor.alletor.data.SuperTransmitPersonTimesModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.top.SuperTransmitBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import alletor.slice.RingSlice.SliceIMMsg

class SuperTransmitSlice(
    private val driver: AlleTorDriver,
) : RingSlice(driver) {
    private var redPacket: RedPacketModel? = null
    private var redPacketTime: Long = 0L
    private var roomCountDownList: List<Int>? = null
    private var countDownStart: Long = 0L
    private var personTimes: SuperTransmitPersonTimesModel? = null
    private var opened = false
    private var autoShowed = false
    private var dialogShown = false
    private var listRefreshed = false

    /**
     * The per-packet flags reset here, so the opened, auto-shown and dialog state never carry over
     * to a new packet.
     */
    private fun setRedPacket(model: RedPacketModel) {
        redPacket = model
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the countdowns.
        redPacketTime = SystemClock.elapsedRealtime()
        opened = false
        autoShowed = false
        dialogShown = false
    }

    private fun setRoomCountDown(list: List<Int>) {
        roomCountDownList = list
        countDownStart = SystemClock.elapsedRealtime()
        listRefreshed = false
    }

    /**
     * Counts whole seconds, truncated: 2,500 ms gives 2. Before any packet is set, this counts
     * from boot.
     */
    private fun redElapsedSeconds(): Int =
        ((SystemClock.elapsedRealtime() - redPacketTime) / 1000).toInt()

    private fun countDownElapsed(): Int =
        ((SystemClock.elapsedRealtime() - countDownStart) / 1000).toInt()

    private fun refreshUi(params: SuperTransmitBlock.RefreshUIMsgParams?) {
        driver.getContainer()?.sendBlockMessageWithData(BlockMessage.SUPER_TRANSMIT_REFRESH_UI, params)
    }

    fun setDialogShown(shown: Boolean) {
        dialogShown = shown
    }

    fun setListRefreshed(refreshed: Boolean) {
        listRefreshed = refreshed
    }

    fun markAutoShown(redId: Long?) {
        // A redId that is not the current packet's is logged and ignored.
        if (redPacket?.redId != redId) {
            logError(this, "SuperTransmitSlice", "setRedPacketDialogHasAutoShow redId=$redId curRedId=${redPacket?.redId}")
            return
        }
        autoShowed = true
    }

    fun markRedPacketOpened(redId: Long?) {
        alleTorInfo("SuperTransmitSlice", "setRedPacketHasOpen redId=$redId")
        if (redPacket?.redId != redId) {
            logError(this, "SuperTransmitSlice", "setRedPacketHasOpen redId=$redId curRedId=${redPacket?.redId}")
            return
        }
        // Only the first open triggers a UI refresh.
        if (opened) return
        opened = true
        refreshUi(null)
    }

    override fun shouldHandle(msg: SliceIMMsg): Boolean {
        return msg.msgType in handledTypes
    }

    override fun onEnter() {
        super.onEnter()
    }

    override fun onJoin() {
        super.onJoin()
    }

    override fun handleMessage(msg: SliceIMMsg) {
        alleTorInfo("SuperTransmitSlice", "onReceivedIMMessage:${GsonTool.entityToJson(msg)}")
        when (msg.msgType) {
            417 -> {
                // extMap is serialized to JSON and parsed again, so the model's fields are read
                // from extMap's keys.
                personTimes = GsonTool.jsonToEntity(
                    GsonTool.entityToJson(msg.extMap),
                    SuperTransmitPersonTimesModel::class.java
                )
                driver.getContainer()?.sendEmptyMessage(BlockMessage.SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT)
            }
            418 -> {
                val model = GsonTool.jsonToEntity(
                    GsonTool.entityToJson(msg.extMap),
                    RedPacketModel::class.java
                )
                // A packet for another room is dropped.
                if (msg.roomId == model.roomId) {
                    setRedPacket(model)
                    refreshUi(SuperTransmitBlock.RefreshUIMsgParams(true))
                }
            }
            419 -> {
                val list = GsonTool.jsonToArrayEntity(
                    msg.extMap["redCountDown"],
                    Int::class.javaPrimitiveType
                )
                setRoomCountDown(list)
                // The refresh with true is sent only if the list is non-empty and there is no
                // packet or its valid time has run out.
                if (list.isNotEmpty() && (getRedPacket() == null || getRemainingTime() <= 0)) {
                    refreshUi(SuperTransmitBlock.RefreshUIMsgParams(true))
                } else {
                    refreshUi(null)
                }
            }
        }
    }

    /**
     * This can go negative: countDown 60 with 75 s elapsed gives -15.
     */
    val remainingCount: Int
        get() = (redPacket?.countDown ?: 0) - redElapsedSeconds()

    fun isDialogShown(): Boolean = dialogShown

    fun isListRefreshed(): Boolean = listRefreshed

    fun getRemainingTime(): Int = (redPacket?.validTime ?: 0) - redElapsedSeconds()

    fun getRedPacket(): RedPacketModel? {
        // Each call writes the current remaining count into the model itself.
        redPacket?.remainCountDown = remainingCount
        return redPacket
    }

    fun getRedPacketCount(): Int = redPacket?.count ?: 0

    fun getRoomCountDownList(): List<Int>? = roomCountDownList

    fun getCountDownRemaining(): Int {
        val list = roomCountDownList ?: return 0
        if (list.isEmpty()) return 0
        // Only the first entry counts: [30, 60] with 12 s elapsed gives 18.
        return list[0] - countDownElapsed()
    }

    fun getPersonTimes(): SuperTransmitPersonTimesModel? {
        // Times are returned only for the current packet. When both redIds are null they still
        // match.
        return if (personTimes?.redId == redPacket?.redId) personTimes else null
    }

    fun isAutoShowed(): Boolean = autoShowed

    fun isOpened(): Boolean = opened

    companion object SuperTransmitCompanion {
        // 417：人次更新，418：红包，419：红包倒计时列表
        private val handledTypes = mutableSetOf<Int>().apply {
            add(417)
            add(418)
            add(419)
        }
    }
}
