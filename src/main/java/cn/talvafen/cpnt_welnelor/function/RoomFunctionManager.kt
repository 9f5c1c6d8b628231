/*
 * Chooses and drives the room's play-mode functions. A fixed list of five BaseRoomFunction
 * instances is matched by play-mode id against a FunctionBean's bizType or a raw play type.
 * openRoomFunction uses that match to show a close dialog or a switch dialog, or to open the
 * function directly. Open or closed state is written to the play function block when it exists,
 * and always to the room data manager's function list. The room's current play type is kept on two
 * chatRoomModel references. Most calls resolve the driver from a DataBus, and paired variants take
 * the driver directly.
 */
package cn.talvafen.cpnt_welnelor.function

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.talvafen.android.chatroom.data.UpdateOp
import playmode.view.PlayModeRules

object RoomFunctionManager {

    /**
     * Every lookup uses firstOrNull, so the first function whose play-mode id matches wins.
     * getRoomFunctions returns this same mutable list, so callers share it.
     */
    private val roomFunctions: ArrayList<BaseRoomFunction> = arrayListOf(
        DefaultRoomFunction(),
        TurtleSoupRoomFunction(),
        HotTopicRoomFunction(),
        SpyRoomFunction(),
        GuessWordRoomFunction()
    )

    // Returns true when the bean is the hot topic function; it is then fully handled here.
    private fun handleHotTopic(
        roomFunction: BaseRoomFunction,
        dataBus: DataBus?,
        fm: FragmentManager,
        bean: FunctionBean?,
        switchFuncCallback: ((openRes: Int, isOpen: Boolean) -> Unit)?
    ): Boolean {
        // Any hot topic bean ends here with true, whether or not tryOpenPlayFunc was called. When
        // canOpenMode reports true, this method does nothing more.
        if (bean?.bizType == PlayModeType.HotTopic.id) {
            if (!PlayModeRules.canOpenMode(getAlleTorDriver(dataBus), roomFunction.getPlayMode())) {
                roomFunction.tryOpenPlayFunc(dataBus, fm, switchFuncCallback)
            }
            return true
        }
        return false
    }

    private fun dispatchToFunction(roomFunction: BaseRoomFunction, bus: DataBus?, bean: FunctionBean?, manager: FragmentManager, function: ((openRes: Int, isOpen: Boolean) -> Unit)?) {
        // Asks PlayModeRules for the functions tied to this play mode. With none, the function
        // opens directly. Otherwise the list is copied into an ArrayList and passed to the switch
        // dialog with the requested bean.
        PlayModeRules.getFunctionsForBizType(getAlleTorDriver(bus), roomFunction.getPlayMode().id).let { beanList ->
            when (beanList.isNullOrEmpty()) {
                true -> roomFunction.tryOpenPlayFunc(bus, manager, function)
                false-> roomFunction.commonSwitchPlayFuncDialog(ArrayList(beanList), bean, bus, manager, function)
            }
        }
    }

    fun openRoomFunction(
        dataBus: DataBus?,
        functionBean: FunctionBean?,
        fm: FragmentManager,
        switchFuncCallback: ((openRes: Int, isOpen: Boolean) -> Unit)?
    ) {
        // A null bean or a null bizType matches nothing, so roomFunction is null and only the
        // toast below is shown.
        val roomFunction = roomFunctions.firstOrNull {
            functionBean != null && functionBean.bizType != null && it.getPlayMode().id == functionBean.bizType
        }
        if (roomFunction == null) ToastPresenter.showString("需更新至最新版本")
        // For a hot topic bean, handleHotTopic returns true and the branch below is skipped.
        // Otherwise the close dialog is offered when the room already has data for this type; if
        // not, the request is dispatched to open or switch.
        if (roomFunction != null && !handleHotTopic(roomFunction, dataBus, fm, functionBean, switchFuncCallback)) {
            when (hasPlayData(dataBus, functionBean?.bizType)) {
                true -> roomFunction.commonClosePlayFuncDialog(dataBus,fm, functionBean, switchFuncCallback)
                false -> dispatchToFunction(roomFunction, dataBus, functionBean, fm, switchFuncCallback)
            }
        }
    }

    fun getFunctionBeans(soulHouseDriver: AlleTorDriver?) =
        soulHouseDriver?.getRoomDataManager()?.getCurrentFunctions()

    /**
     * Joins the names of opened functions with the separator shown below. For example, opened A
     * and B with C closed gives "A、B". With nothing opened, or with no driver, the result is an
     * empty string.
     */
    fun getOpenedFunctionNames(soulHouseDriver: AlleTorDriver?): String {
        val shareString = StringBuilder()
        getFunctionBeans(soulHouseDriver)?.forEach {
            if (it.isOpened) {
                if (shareString.isEmpty()) {
                    shareString.append(it.name)
                } else {
                    shareString.append("、${it.name}")
                }
            }
        }
        return shareString.toString()
    }

    fun getRoomFunctions() = roomFunctions

    /**
     * Returns null for a null or unmatched play type, and that null is printed as "null" in the
     * log strings that use it.
     */
    fun getModeNameByPlayType(playType: Int?) =
        roomFunctions.firstOrNull { playType != null && it.getPlayMode().id == playType }?.getPlayMode()?.modeName

    fun getPlayType(dataBus: DataBus?) = getAlleTorDriver(dataBus)?.getRoomDataManager()?.chatRoomModel?.playType

    fun getPlayTypeFromDriver(soulHouseDriver: AlleTorDriver?) = soulHouseDriver?.getRoomDataManager()?.chatRoomModel?.playType

    /**
     * Decides per type whether the room holds data for it. Music needs the music machine block to
     * exist, HotTopic needs a non-empty title, and other types compare against the current
     * function.
     */
    fun hasPlayData(dataBus: DataBus?, playType: Int?): Boolean {
        return when (playType) {
            PlayModeType.Music.id -> {
                val musicMachineInfoBlock = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)
                musicMachineInfoBlock != null
            }

            PlayModeType.HotTopic.id -> {
                val hotTopicTitle = getAlleTorDriver(dataBus)?.chatRoomModel?.hotTopicTitle
                !TextUtils.isEmpty(hotTopicTitle)
            }

            else -> {
                val typeFromChatRoom = getAlleTorDriver(dataBus)?.getRoomDataManager()?.getCurrentFunction()
                // When there is a current function, its bizType alone decides. The chatRoomModel
                // play type is consulted only when the current function is null.
                typeFromChatRoom?.let {
                    return@let typeFromChatRoom.bizType == playType
                } ?: (getPlayType(dataBus) == playType)
            }
        }
    }

    /**
     * A null or unmatched type gives true, because the missing match falls back to false before
     * the negation. A matched type counts as available only when its shouldRefresh returns false.
     */
    fun isPlayTypeAvailable(playType: Int?) =
        !(roomFunctions.firstOrNull { playType != null && it.getPlayMode().id == playType }?.shouldRefresh() ?: false)

    fun isSpyOrGuessWord(playType: Int?) = when (playType) {
        PlayModeType.SPY.id,PlayModeType.GuessWord.id -> true
        else -> false
    }

    /**
     * Without a play function block, a new bean is built from the matching play mode's name, id
     * and funcType, and these stay unset if nothing matches. With the block, the block's state is
     * updated and its bean for the type is read back, which may be null.
     */
    fun updateFuncOpenState(dataBus: DataBus?, playType: Int?, isOpen: Boolean) {
        logInfo(this, "RoomFunctionTag", "调用updateFuncOpenState(dataBus)，将当前房间的${getModeNameByPlayType(playType)}${if (isOpen) "打开" else "关闭"}")
        val newFunctionBean = if (getAlleTorDriver(dataBus)?.getX(RoomBlocks.playFunctionBlock) == null) {
            FunctionBean().apply {
                val type = roomFunctions.firstOrNull {
                    playType != null && it.getPlayMode().id == playType
                }
                type?.getPlayMode()?.run {
                    this@apply.name = name
                    bizType = id
                    this@apply.type = funcType
                }
            }
        } else {
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.playFunctionBlock)?.updateFuncOpenState(playType, isOpen)
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.playFunctionBlock)?.getFuncByPlayType(playType)
        }
        // The bean is added to the room's functions when opening and removed when closing.
        getAlleTorDriver(dataBus)?.getRoomDataManager()?.updateFunction(newFunctionBean, if (isOpen) UpdateOp.ADD else UpdateOp.REMOVE)
    }

    /**
     * Same steps as updateFuncOpenState, but on a driver passed in instead of one resolved from a
     * DataBus. RoomModeController uses this variant for IM changes.
     */
    fun updateFuncOpenStateByDriver(soulHouseDriver: AlleTorDriver?, playType: Int?, isOpen: Boolean) {
        logInfo(this, "RoomFunctionTag", "调用updateFuncOpenState(driver)，将当前房间的${getModeNameByPlayType(playType)}${if (isOpen) "打开" else "关闭"}")
        val newFunctionBean = if (soulHouseDriver?.getX(RoomBlocks.playFunctionBlock) == null) {
            FunctionBean().apply {
                val type = roomFunctions.firstOrNull {
                    playType != null && it.getPlayMode().id == playType
                }
                type?.getPlayMode()?.run {
                    this@apply.name = name
                    bizType = id
                    this@apply.type = funcType
                }
            }
        } else {
            // soulHouseDriver is non-null here, because a null driver makes the check above true.
            soulHouseDriver.getX(RoomBlocks.playFunctionBlock)?.updateFuncOpenState(playType, isOpen)
            soulHouseDriver.getX(RoomBlocks.playFunctionBlock)?.getFuncByPlayType(playType)
        }
        soulHouseDriver?.getRoomDataManager()?.updateFunction(newFunctionBean, if (isOpen) UpdateOp.ADD else UpdateOp.REMOVE)
    }

    /**
     * Writes the type to both the room data manager's chatRoomModel and the driver's
     * chatRoomModel. getPlayType and getPlayTypeFromDriver read only the former.
     */
    fun updateRoomPlayType2(dataBus: DataBus?, playType: Int?) {
        logInfo(this, "RoomFunctionTag","updateRoomPlayType(dataBus)，修改当前房间的玩法为：${getModeNameByPlayType(playType)}")
        getAlleTorDriver(dataBus)?.getRoomDataManager()?.chatRoomModel?.playType = playType
        getAlleTorDriver(dataBus)?.chatRoomModel?.playType = playType
    }

    /**
     * Driver-taking twin of updateRoomPlayType2, updating the same two models.
     */
    fun updateRoomPlayTypeByDriver(soulHouseDriver: AlleTorDriver?, playType: Int?) {
        logInfo(this, "RoomFunctionTag", "updateRoomPlayType(driver)，修改当前房间的玩法为：${getModeNameByPlayType(playType)}")
        soulHouseDriver?.getRoomDataManager()?.chatRoomModel?.playType = playType
        soulHouseDriver?.chatRoomModel?.playType = playType
    }

    /**
     * Ignores playType and returns true for every input.
     */
    fun isAlwaysEnabled(playType: Int?) = true

}
