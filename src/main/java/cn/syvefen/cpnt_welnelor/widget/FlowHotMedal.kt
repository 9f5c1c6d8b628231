/*
 * Shows a full-screen dimmed medal dialog built from two image URLs and a description passed
 * through fragment arguments. The close button only dismisses the dialog. The use button first
 * invokes confirmCallback and then dismisses.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_welnelor.databinding.CVpFlowHotMedalBinding
import cn.syvefen.lib.utils.ext.onClick
import com.bumptech.glide.Glide

class FlowHotMedal: BaseBindingDialogFragment<CVpFlowHotMedalBinding>() {
    companion object {

        @JvmStatic
        fun newInstance(titleIconUrl: String?, centerIconUrl: String?, content: String?): FlowHotMedal {
            val fragment = FlowHotMedal()
            val args = Bundle()
            args.putString("titleIcon", titleIconUrl)
            args.putString("centerIcon", centerIconUrl)
            args.putString("content", content)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Assigned on the instance rather than kept in the arguments, so only the instance it was set
     * on calls it; if it is null, the use button just dismisses.
     */
    var confirmCallback: (() ->Unit)? =null
    override fun initView() {
        val args = this.arguments
        val titleIconUrl = args?.getString("titleIcon")
        val centerIconUrl = args?.getString("centerIcon")
        val content = args?.getString("content")
        Glide.with(binding.ivTopMedal).load(titleIconUrl).into(binding.ivTopMedal)
        Glide.with(binding.ivCenterMedal).load(centerIconUrl).into(binding.ivCenterMedal)
        binding.tvDesc.text = content
        binding.ivClose.onClick {
            dismiss()
        }
        binding.tvUseMedal.onClick {
            // The callback runs before dismiss, while the dialog is still shown.
            confirmCallback?.invoke()
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun dimAmount(): Float = 0.6f

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
