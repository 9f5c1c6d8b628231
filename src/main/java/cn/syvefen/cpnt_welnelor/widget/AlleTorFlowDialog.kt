/*
 * Shows a full-screen dialog, dimmed at 0.6, holding one image loaded from the "flowCardUrl"
 * argument. Tapping the image, at most once per 500 ms, runs the host's callback, stores false
 * under a per-user "showFlowCardGuide" key and closes the dialog.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_welnelor.databinding.CVpFlowCardBinding
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import com.bumptech.glide.Glide
import app.profile.UserSession

class AlleTorFlowDialog : BaseBindingDialogFragment<CVpFlowCardBinding>() {

    companion object {
    }

    /**
     * Set by the host before the user taps. It runs before the flag is written and the dialog is
     * dismissed. When null, only the flag and the dismiss happen.
     */
    var clickCallback: (() -> Unit)? = null

    /**
     * Empty when the argument is missing, and Glide is then given the empty string.
     */
    private var flowCardUrl: String = ""
    override fun dismiss() {
        super.dismiss()
        // Clears the listener after dismissing, so the image view no longer holds the listener
        // that references this dialog.
        binding.ivFlowCardBg.setOnClickListener(null)
    }

    override fun initView() {
        flowCardUrl = arguments?.getString("flowCardUrl") ?: ""
        // Skip loading when the host activity is no longer usable
        if (!GlideUtils.isContextDestroyed(activity)) {
            Glide.with(binding.ivFlowCardBg).load(flowCardUrl).into(binding.ivFlowCardBg)
        }

        binding.ivFlowCardBg.setOnClickListener(FlowCardClickListener(binding.ivFlowCardBg, 500, this))
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Throttles taps by keeping the last accepted click time on the target view itself.
     */
    private open class FlowCardClickListener(
        private val target: View,
        private val interval: Long,
        private val dialog: AlleTorFlowDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // 记录点击事件的时间
            val currentClickTime = System.currentTimeMillis()
            // 计算距离上次点击事件的时间间隔
            val lastClickTime = target.lastClickTime
            val timeInterval = currentClickTime - lastClickTime
            // The stored time moves only on accepted clicks. With an accepted tap at 1000 ms and
            // an interval of 500, a tap at 1400 gives 400 and is ignored, while a tap at 1600
            // gives 600 and is handled.
            if (timeInterval > interval) {
                target.lastClickTime = currentClickTime
                onClickResult(target as ImageView)
            }
        }

        protected fun onClickResult(it: ImageView) {
            dialog.clickCallback?.invoke()
            // Appending the suffix to the current user's id string gives each user a separate
            // flag.
            SKV.single()
                .putBoolean(UserSession.getCurrentUserIdEcpt() + "showFlowCardGuide", false)
            dialog.dismiss()
        }

    }

}
