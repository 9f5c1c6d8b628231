/*
 * Shows a full-screen dialog dimmed to 0.6 that plays its Lottie animation once. When the
 * animation ends, the dialog dismisses itself and clears the animation.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_welnelor.databinding.CVpFlowCountViewBinding

class FlowCountDialog : BaseBindingDialogFragment<CVpFlowCountViewBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = FlowCountDialog()
    }


    override fun initView() {
        binding.lottieFlow.playAnimation()
        // The listener is added after playback starts. Its onAnimationEnd dismisses the dialog, so
        // the dialog stays open exactly as long as the animation runs.
        binding.lottieFlow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                dismiss()
                binding.lottieFlow.clearAnimation()
            }
        })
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
