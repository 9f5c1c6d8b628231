/*
 * Applies room play-mode changes when a room is entered and when IM notices arrive, and tells the
 * block container about them. It relies on RoomFunctionManager for the function list, the open
 * state and the stored play type. BlockMessage values are sent through the driver's container so
 * UI blocks react to turtle soup, hot topic, spy and guess word modes. A play-type switch message
 * carries the old and new types, and it is sent only when the stored type was known and differs.
 */
package cn.talvafen.cpnt_welnelor.function

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.CommonAssistant
import cn.syvefen.cpnt_welnelor.alletor.assistant.GameAssistant
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil.toRoomModeInfo
import cn.talvafen.android.chatroom.data.UpdateOp
import im.ImMessage2

object RoomModeController {

    /**
     * The old and new types travel together as a Pair, so receivers see both sides of the switch.
     */
    private fun sendPlayTypeSwitchMessage(soulHouseDriver: AlleTorDriver?, lastPlayType: Int?, curPlayType: Int?) {
        soulHouseDriver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SWITCH_PLAY_TYPE, Pair(lastPlayType, curPlayType))
    }

    /**
     * Registers the room's stored play type as a current function, then starts the matching mode.
     * For the Default type a null bean is passed to updateFunction. For other types a bean is
     * filled from the matching play mode, with blank fields if none matches.
     */
    fun enterRoomMode(blockContainer: Container) {
        val roomFunctionManager = RoomFunctionManager
        val roomPlayType = roomFunctionManager.getPlayTypeFromDriver(getAlleTorDriver(blockContainer.dataBus))

        val functionBean = if (roomPlayType == PlayModeType.Default.id) {
            null
        } else {
            FunctionBean().apply {
                val type = roomFunctionManager.getRoomFunctions().firstOrNull {
                    roomPlayType != null && it.getPlayMode().id == roomPlayType
                }
                type?.getPlayMode()?.run {
                    this@apply.name = name
                    bizType = id
                    this@apply.type = funcType
                }
            }
        }
        getAlleTorDriver(blockContainer.dataBus)?.getRoomDataManager()?.updateFunction(functionBean, UpdateOp.ADD)
        logInfo(this, "RoomFunctionTag","getRoomMode(), 获得当前房间模式：${roomFunctionManager.getModeNameByPlayType(roomPlayType)}，是否是H5游戏：${roomFunctionManager.isPlayTypeAvailable(roomPlayType)}")

        // Turtle soup is opened through the container by ordinal. Every other type, Default
        // included, opens game mode through GameAssistant only when isPlayTypeAvailable allows it,
        // which also holds for unknown types.
        when (roomPlayType) {
            PlayModeType.TurtleSoup.id -> {
                blockContainer.sendMessage(BlockMessage.OPEN_TURTLE_SOUP.ordinal)
            }

            else -> {
                if (roomFunctionManager.isPlayTypeAvailable(roomPlayType)) {
                    AssistantManager.getAssistant(GameAssistant::class.java)?.openRoomGameMode(
                        getAlleTorDriver(blockContainer.dataBus), blockContainer.roomId
                    )
                }
            }
        }
    }

    /**
     * Open state is recorded first, then the stored play type changes, then mode-specific messages
     * are sent. Music and HotTopic leave the play type untouched. Other types set the play type to
     * themselves on open and to Default on close.
     */
    fun handleImPlayTypeChange(
        soulHouseDriver: AlleTorDriver?,
        playType: Int?,
        isOpen: Boolean,
        extMap: MutableMap<String,String>? = null,
        message: ImMessage2?= null
    ) {
        RoomFunctionManager.updateFuncOpenStateByDriver(soulHouseDriver, playType, isOpen)

        when (playType) {
            PlayModeType.Music.id, PlayModeType.HotTopic.id -> {
                logInfo(this, "RoomFunctionTag","${RoomFunctionManager.getModeNameByPlayType(playType)}，不需要修改房间的玩法")
            }

            else -> {
                switchRoomPlayType(soulHouseDriver, if (isOpen) playType else PlayModeType.Default.id)

            }
        }
        // Read after the updates above, so the log reflects this change.
        var openedFunctionNames = RoomFunctionManager.getOpenedFunctionNames(soulHouseDriver)
        logInfo(this, "RoomFunctionTag","收到IM将要${if (isOpen) "开启" else "关闭"}：${RoomFunctionManager.getModeNameByPlayType(playType)}，${if (openedFunctionNames.isEmpty()) "现在房间没有开启的功能" else "现在房间开启的功能有: $openedFunctionNames，" +
                "是否是小球状态：${ZoomOutManager.isLevitateAttached()}"}")

        // While ZoomOutManager reports levitate attached, any close also resets the play type to
        // Default, Music and HotTopic included.
        if(ZoomOutManager.isLevitateAttached() && !isOpen) {
            switchRoomPlayType(soulHouseDriver, PlayModeType.Default.id)
        }

        // Opening spy or guess word turns the mode info from extMap into an orientation change and
        // stops music radio or atom playback. Closing announces a switch to Default, restores
        // orientation for the closed type and refreshes the user list with the IM message, which
        // may be null.
        if (RoomFunctionManager.isSpyOrGuessWord(playType)){
            if (isOpen) {
                val toRoomModeInfo = toRoomModeInfo(extMap)
                soulHouseDriver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_ORIENTATION_CHANGE, toRoomModeInfo)
                soulHouseDriver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_STOP_MUSIC_RADIO_OR_ATOM)
            } else {
                notifyPlayTypeChanged(soulHouseDriver,PlayModeType.Default.id)
                soulHouseDriver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_ORIENTATION_RECOVER, playType)
                soulHouseDriver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_UPDATE_USER_LIST, message)
            }
        }


        when (playType) {
            PlayModeType.TurtleSoup.id -> {
                if (isOpen) {
                    soulHouseDriver?.getContainer()?.sendBlockMessage(BlockMessage.OPEN_TURTLE_SOUP)
                } else {
                    soulHouseDriver?.getContainer()?.sendBlockMessage(BlockMessage.CLOSE_TURTLE_SOUP)
                }
            }

            PlayModeType.HotTopic.id -> {
                if (isOpen) {
                    AssistantManager.getAssistant(CommonAssistant::class.java)?.getRoomHotTopic(soulHouseDriver)
                } else {
                    val chatRoomModel = soulHouseDriver?.chatRoomModel
                    if (chatRoomModel != null) {
                        // Clearing the title makes hasPlayData report no hot topic data
                        // afterwards. The update message is skipped when there is no model.
                        chatRoomModel.hotTopicTitle = null
                        soulHouseDriver?.getContainer()?.sendBlockMessage(BlockMessage.MSG_GET_TOPIC_UPDATE)
                    }
                }
            }
        }
    }


    /**
     * For example, stored TurtleSoup and new Default sends Pair(TurtleSoup.id, Default.id) and
     * stores Default. With a null stored type or an unchanged type, nothing is sent, but the new
     * value is still stored.
     */
    fun switchRoomPlayType(soulHouseDriver: AlleTorDriver?, playTypeStr: Int?) {
        val roomFunctionManager = RoomFunctionManager
        val originPlayType = roomFunctionManager.getPlayTypeFromDriver(soulHouseDriver)
        if (playTypeStr != originPlayType && originPlayType != null) {
            sendPlayTypeSwitchMessage(soulHouseDriver, originPlayType, playTypeStr)
        }
        RoomFunctionManager.updateRoomPlayTypeByDriver(soulHouseDriver, playTypeStr)
    }

    /**
     * Unlike switchRoomPlayType, this only sends the switch message and leaves the stored play
     * type unchanged.
     */
    fun notifyPlayTypeChanged(driver: AlleTorDriver?,playType :Int){
        var playTypeFromDriver = RoomFunctionManager.getPlayTypeFromDriver(driver)
        if (playType != playTypeFromDriver && playTypeFromDriver != null) {
            sendPlayTypeSwitchMessage(driver, playTypeFromDriver, playType)
        }
    }

}
