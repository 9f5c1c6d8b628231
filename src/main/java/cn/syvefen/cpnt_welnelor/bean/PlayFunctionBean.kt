/*
 * Holds a full list and a recent list of play functions and answers lookups by bizType, always
 * checking the recent list before the full one. The open state of a function lives in each
 * FunctionBean's isOpened flag. updateFuncOpenState(DataBus) recomputes that flag from the current
 * room data and sends the open entries to the room data manager. The other overload only sets the
 * flag. Either list may be null, and lookups then fall through to the other list or to a null or
 * false default.
 */
package cn.syvefen.cpnt_welnelor.bean

import android.text.TextUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.talvafen.cpnt_welnelor.function.RoomFunctionManager
import java.io.Serializable

class PlayFunctionBean : Serializable {
    /**
     * 玩法
     */
    private var playSetups: ArrayList<FunctionBean>? = null

    /**
     * 最近玩过的玩法
     */
    private var recPlaySetups: ArrayList<FunctionBean>? = null

    /**
     * If both lists hold the same bizType, the recent entry is returned; null if neither matches.
     */
    fun getFuncByPlayType(playType: Int?): FunctionBean? {
        recPlaySetups?.firstOrNull { it.bizType == playType }?.let {
            return it
        }
        playSetups?.firstOrNull { it.bizType == playType }?.let {
            return it
        }
        return null
    }

    /**
     * Returns null, not an empty list, when playSetups was never set.
     */
    fun getPlaySetUpFuncList(): List<FunctionBean>? {
        return filterAvailableFuncs(playSetups)
    }

    fun getRecentPlayFuncList(): List<FunctionBean>? {
        return filterAvailableFuncs(recPlaySetups)
    }

    /**
     * 获得已经打开的功能列表
     */
    fun getOpenFuncList(): ArrayList<FunctionBean> {
        // Recent entries come first, and there is no duplicate check, so an open bizType present
        // in both lists is added once per list.
        val openFuncList = ArrayList<FunctionBean>()
        recPlaySetups?.let { list ->
            openFuncList.addAll(list.filter { it.isOpened })
        }

        playSetups?.let { list ->
            openFuncList.addAll(list.filter { it.isOpened })
        }
        return openFuncList
    }

    /**
     * Keeps input order. techType 1 needs a registered room function, techType 2 is always kept,
     * and any other techType is dropped.
     */
    private fun filterAvailableFuncs(funcList: ArrayList<FunctionBean>?): List<FunctionBean>? {
        if (funcList == null) return null
        val availableFuncs = ArrayList<FunctionBean>()
        for (bean in funcList) {
            when (bean.techType) {
                // only available when a matching room function is registered
                1 -> {
                    // Scans every registered room function for each techType 1 bean.
                    val hasFunc = RoomFunctionManager.getRoomFunctions().any {
                        it.getPlayMode().id == bean.bizType
                    }
                    if (hasFunc) {
                        availableFuncs.add(bean)
                    }
                }
                2 -> {
                    availableFuncs.add(bean)
                }
                else -> {
                }
            }
        }
        return availableFuncs
    }

    fun updateFuncOpenState(data: DataBus?) {
        val openList = ArrayList<FunctionBean>()
        // playSetups is collected before recPlaySetups, so its open entries lead the list sent to
        // the room data manager.
        collectOpenFuncs(data, playSetups, openList)
        collectOpenFuncs(data, recPlaySetups, openList)
        getAlleTorDriver(data)?.getRoomDataManager()?.updateAllFunctions(openList)
    }

    /**
     * 收集最新打开的功能列表
     */
    private fun collectOpenFuncs(
        data: DataBus?,
        funcList: ArrayList<FunctionBean>?,
        openList: ArrayList<FunctionBean>,
    ) {
        // A missing play type becomes 0. For example, with play type 3, type 1 beans of bizType 3
        // open and all other type 1 beans close.
        val curPlayType = RoomFunctionManager.getPlayType(data) ?: 0
        val alleTorDriver = getAlleTorDriver(data)
        val musicInfo = alleTorDriver?.getX(RoomBlocks.musicMachineInfoBlock)
        funcList?.forEach { bean ->
            if (bean.type == 1) {
                bean.isOpened = bean.bizType == curPlayType
            } else {
                // Beans with any other bizType keep their previous isOpened and are still added
                // below if it was true.
                when (bean.bizType) {
                    PlayModeType.Music.id -> {
                        bean.isOpened = musicInfo != null
                    }

                    PlayModeType.HotTopic.id -> {
                        // Open only when the hot topic title is non-empty; a missing driver or
                        // model counts as empty.
                        bean.isOpened = !TextUtils.isEmpty(
                            getAlleTorDriver(data)?.let {
                                it.chatRoomModel
                            }?.hotTopicTitle
                        )
                    }
                }
            }

            // The contains check relies on FunctionBean equality and stops an entry seen in both
            // lists from being added twice.
            if (bean.isOpened && !openList.contains(bean)) {
                openList.add(bean)
            }
        }
    }

    /**
     * Changes only the local flags; the room data manager is not updated here.
     */
    fun updateFuncOpenState(playType: Int?, isOpen: Boolean) {
        recPlaySetups?.firstOrNull { it.bizType == playType }?.let {
            it.isOpened = isOpen
        }
        playSetups?.firstOrNull { it.bizType == playType }?.let {
            it.isOpened = isOpen
        }
    }

    fun isFuncOpen(playType: Int?): Boolean {
        recPlaySetups?.firstOrNull { it.bizType == playType }?.let { return it.isOpened }
        playSetups?.firstOrNull { it.bizType == playType }?.let { return it.isOpened }
        return false
    }
}
