package playmode.view

import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType

/**
 * Which play modes may run together in a room. A room runs one game (function type 1) and one
 * tool (function type 2, e.g. the record player, random topics) at a time; opening another of the
 * same type first needs the running one closed. The checks answer "is it blocked?": true means
 * another mode is in the way (the user is told), false means it can be opened now.
 */
object PlayModeRules {

    private fun openFunctions(driver: AlleTorDriver?): List<FunctionBean> =
        driver?.getX(RoomBlocks.playFunctionBlock)?.getOpenFuncList() ?: emptyList()

    private fun funcTypeOf(bizType: Int?): Int? =
        PlayModeType.values().firstOrNull { it.id == bizType }?.funcType

    /**
     * The open functions that would have to close before the mode [bizType] opens: those of the
     * same function type, other than [bizType] itself. Null without a room.
     */
    @JvmStatic
    fun getFunctionsForBizType(driver: AlleTorDriver?, bizType: Int): List<FunctionBean>? {
        if (driver == null) return null
        val funcType = funcTypeOf(bizType) ?: return emptyList()
        return openFunctions(driver).filter { it.bizType != bizType && funcTypeOf(it.bizType) == funcType }
    }

    /**
     * True when [mode] is blocked by another open mode of its type (the user is told which).
     */
    @JvmStatic
    fun canOpenMode(driver: AlleTorDriver?, mode: PlayModeType): Boolean {
        val blocking = getFunctionsForBizType(driver, mode.id)?.firstOrNull() ?: return false
        toast("请先关闭${blocking.name ?: "当前玩法"}")
        return true
    }

    /**
     * True when the function [functionBizType] is blocked by an open game of another kind (the
     * user is told which).
     */
    @JvmStatic
    fun canOpenFunction(driver: AlleTorDriver?, functionBizType: Int): Boolean {
        val funcType = funcTypeOf(functionBizType) ?: 1
        val blocking = openFunctions(driver).firstOrNull {
            it.bizType != functionBizType && (funcTypeOf(it.bizType) ?: 1) == funcType
        } ?: return false
        toast("请先关闭${blocking.name ?: "当前玩法"}")
        return true
    }
}
