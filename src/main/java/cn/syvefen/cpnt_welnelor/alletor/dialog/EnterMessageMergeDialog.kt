/*
 * Shows a bottom dialog with a switch that merges room-enter messages. The switch counts as on
 * when the stored preference is true or when the room's H-function mode is open. Each tap works
 * this out again. In H-function mode a tap never sends a request. Otherwise the dialog asks the
 * server for the opposite state, and only a successful reply saves the new value, updates the
 * switch and notifies switchListener.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogEnterMessageMergeBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber

class EnterMessageMergeDialog : BaseBindingDialogFragment<CVpDialogEnterMessageMergeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?): EnterMessageMergeDialog {
            val fragment = EnterMessageMergeDialog()
            fragment.dataBus = dataBus
            return fragment
        }
    }

    private var dataBus: DataBus? = null

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return dp(216)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimationStyleResId(): Int = R.style.dialog_translate_animation

    override fun initView() {
        // Either condition turns the switch on, so the switch can show on while the stored
        // preference is still false.
        val isOn = ChatMKVUtil.getBoolean("switch_merge_enter_message", false) || CommonUtil.isHFuncModeOpen(
            getAlleTorDriver(dataBus)
        )
        binding.switchView.setSwitchOn(isOn)
        binding.switchView.setOnClickListener(::onToggleClick)
    }

    private fun onToggleClick(v: View) {
        val isOn = ChatMKVUtil.getBoolean("switch_merge_enter_message", false) || CommonUtil.isHFuncModeOpen(
            getAlleTorDriver(dataBus)
        )
        // The operation names the target state: "0" turns merging off and "1" turns it on. For
        // example, with the preference false and H-function mode closed, isOn is false, so "1" is
        // sent.
        val operation = if (isOn) {
            "0"
        } else {
            "1"
        }
        val isHFunc = CommonUtil.isHFuncModeOpen(getAlleTorDriver(dataBus))
        // H-function mode makes isOn true, so in that mode every tap shows the toast and returns
        // without a request.
        if (isHFunc) {
            if (isOn) {
                "当前派对内公屏区域较小，无法关闭合并哦~".toast()
            }
            return
        }
        toggleMergeEnterMessage(isOn, operation)
    }

    private fun toggleMergeEnterMessage(isOn: Boolean, operation: String) {
        AlleTorRequests.toggleMergeEnterMessage(
            getAlleTorDriver(dataBus)?.roomId,
            operation
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<Any?>() {
                override fun error(code: Int, msg: String?) {
                    // A failure is only logged; the preference, the switch and the listener keep
                    // their earlier state.
                    logError(this, "EnterMerge", "toggleMergeEnterMessage error: $code ,$msg")
                }

                override fun success(response: Any?) {
                    // The new value is saved before the switch and listener are updated, so the
                    // next tap reads the state that was just set.
                    ChatMKVUtil.putBoolean("switch_merge_enter_message", !isOn)
                    binding.switchView.setSwitchOn(!isOn)
                    switchListener?.onSwitchChanged(!isOn)
                }
            })
    }

    interface SwitchListener {
        fun onSwitchChanged(isOn: Boolean)
    }

    /**
     * Set by the host after creation and cleared in onDetach, so the dialog holds no reference to
     * the host once it leaves it.
     */
    var switchListener: SwitchListener? = null

    override fun onDetach() {
        super.onDetach()
        switchListener = null
    }
}
