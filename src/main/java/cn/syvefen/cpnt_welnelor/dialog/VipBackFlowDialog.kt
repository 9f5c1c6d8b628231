/*
 * Shows a full-screen dialog that fills its title, content and tips text from a VipBackFlowInfo.
 * On a button tap it opens that info's jump URL through ChatRoomRouter and dismisses itself.
 * newInstance sets both the field and the arguments Bundle, and initView prefers the field,
 * falling back to the Bundle under the "info" key.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_welnelor.bean.VipBackFlowInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogVipBackflowBinding
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter

class VipBackFlowDialog : BaseBindingDialogFragment<CVpDialogVipBackflowBinding>(){

    private var backFlowInfo : VipBackFlowInfo? = null

    companion object VipBackFlowDialogFactory {
        fun newInstance(info: VipBackFlowInfo): VipBackFlowDialog{
            val argument = Bundle()
            argument.putSerializable("info", info)
            val vipBackFlowDialog = VipBackFlowDialog()
            vipBackFlowDialog.arguments = argument
            // The info is also kept in the arguments Bundle, so an instance rebuilt from its
            // arguments still has it.
            vipBackFlowDialog.backFlowInfo = info
            return vipBackFlowDialog
        }
    }

    override fun getDialogWidth(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        // If neither the field nor the Bundle holds an info, initView returns before any binding,
        // so the texts stay as the layout defines them and the button gets no listener.
        backFlowInfo = backFlowInfo ?: arguments?.getSerializable("info") as VipBackFlowInfo?
        if (backFlowInfo == null){
            return
        }
        binding.tvTitle.text = backFlowInfo?.title.toString()
        binding.tvContent.text = backFlowInfo?.text.toString()
        binding.tvTips.text = backFlowInfo?.tips.toString()
        binding.btnJump.setOnClickListener(DebouncedClickListener(binding.btnJump,500,this))
    }

    // Ignores clicks that come within [interval] ms of the previous one.
    private class DebouncedClickListener(private val clickedView: View,private val interval : Long,private val dialog: VipBackFlowDialog): View.OnClickListener{
        override fun onClick(p0: View?) {
            val currentTime = System.currentTimeMillis()
            // The timestamp is saved on every tap, ignored ones included. So if a tap at 1000 ms
            // is accepted, taps at 1400 and 1800 ms are both ignored, because each falls 400 ms
            // after the tap before it.
            if (currentTime - clickedView.getLastClickTime() >= interval){
                ChatRoomRouter.openRouteUrl(dialog.backFlowInfo?.buttonJumpUrl.toString())
                dialog.dismiss()
            }
            clickedView.setLastClickTime(currentTime)
        }

    }
}
