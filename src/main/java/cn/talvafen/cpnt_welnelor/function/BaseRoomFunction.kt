/*
 * Provides the shared flows for room play functions: each subclass names its PlayModeType and
 * overrides hooks that decide whether closing asks first, whether opening proceeds at once, and
 * which refresh flag is reported. The close, open and switch flows consult those hooks and report
 * back through a callback taking an action code (1 close, 2 open, 3 switch) and the
 * shouldRefresh() result. No state is kept; dataBus and fragmentManager are passed through each
 * call.
 */
package cn.talvafen.cpnt_welnelor.function

import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.util.CommonUtil

abstract class BaseRoomFunction {

    companion object {}

    abstract fun getPlayMode(): PlayModeType

    open fun needCloseConfirm(dataBus: DataBus?): Boolean {
        return true
    }

    open fun canOpenImmediately(dataBus: DataBus?): Boolean {
        return true
    }

    open fun shouldRefresh(): Boolean {
        return true
    }

    open fun closeDirectly(
        dataBus: DataBus?,
        fragmentManager: FragmentManager,
        callback: ((Int, Boolean) -> Unit)?
    ) {
        // 默认实现：不做额外处理
    }

    open fun dealFunctionOpen(
        dataBus: DataBus?,
        fragmentManager: FragmentManager,
        callback: ((Int, Boolean) -> Unit)?
    ) {
        // 默认实现，留空
    }

    open fun commonClosePlayFuncDialog(
        dataBus: DataBus?,
        fragmentManager: FragmentManager,
        bean: FunctionBean?,
        callback: ((Int, Boolean) -> Unit)?
    ) {
        // The close action is wired to the dialog's cancel button, which carries the close label,
        // while the confirm button carries the cancel label. Without confirmation, closeDirectly
        // runs instead, and its default body never invokes the callback.
        if (needCloseConfirm(dataBus)) {
            val config = RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = "确认关闭${bean?.name}吗？"
                cancelText = "确认关闭"
                confirmText = "取消"
                isCloseVisible = true
                cancelListener = { callback?.invoke(1, shouldRefresh()) }
            }
            RingDialog.newInstance(config).showDialog(fragmentManager)
        } else {
            closeDirectly(dataBus, fragmentManager, callback)
        }
    }

    open fun tryOpenPlayFunc(
        dataBus: DataBus?,
        fragmentManager: FragmentManager,
        callback: ((Int, Boolean) -> Unit)?
    ) {
        // Opening at once fires code 2 with no dialog; otherwise dealFunctionOpen decides, and by
        // default it does nothing.
        if (canOpenImmediately(dataBus)) {
            callback?.invoke(2, shouldRefresh())
        } else {
            dealFunctionOpen(dataBus, fragmentManager, callback)
        }
    }

    fun commonSwitchPlayFuncDialog(
        list: ArrayList<FunctionBean>?,
        functionBean: FunctionBean?,
        dataBus: DataBus?,
        fragmentManager: FragmentManager,
        callback: ((Int, Boolean) -> Unit)?
    ) {
        // The dialog is built inside the lambda handed to handleFunctionBeans, so that helper
        // decides whether it ever shows; a null bean passes an empty name.
        CommonUtil.handleFunctionBeans(dataBus, list, functionBean?.name ?: "") {
            val config = RingThemeDialog.AttributeConfig().apply {
                setTitle("确定切换为【${functionBean?.name}】？")
                setMessage("提醒：当前正在进行中的玩法将被关闭")
                setCancelText("取消")
                setConfirmText("立即切换")
                setDismissOnCancel(true)
                setDismissOnConfirm(true)
                // Only confirming reports code 3; cancelling just dismisses.
                setConfirmListener {
                    callback?.invoke(3, shouldRefresh())
                }
            }
            RingThemeDialog.create(config).showDialog(fragmentManager)
        }
    }
}
