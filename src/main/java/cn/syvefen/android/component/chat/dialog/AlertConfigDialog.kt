/*
 * A full-screen dialog, dimmed at 0.6, whose cancel text and background mask each close it through
 * the same debounced click handler.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.component.chat.databinding.CCtDialogBuyFailedLayoutBinding
import cn.syvefen.android.lib.common.utils.lastClickTime

/**
 * 弹窗配置
 */
internal class AlertConfigDialog : BaseBindingDialogFragment<CCtDialogBuyFailedLayoutBinding>() {
    companion object {}

    override fun initView() {
        arguments?.getSerializable("params_alert_config")
        // taps within 500 ms of the previous one are ignored
        val cancelText = binding.cancelText
        // The stored click time is updated on every tap, whether or not it dismisses, so each tap
        // is compared only with the one before it: after a tap at 1000 ms, taps at 1400 and 1800
        // ms are both ignored.
        cancelText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cancelText.lastClickTime >= 500L) {
                dismiss()
            }
            cancelText.lastClickTime = currentTimeMillis
        }
        // The mask follows the same debounce rule as the cancel text but keeps its own stored
        // click time.
        val maskView = binding.maskView
        maskView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - maskView.lastClickTime >= 500L) {
                dismiss()
            }
            maskView.lastClickTime = currentTimeMillis
        }
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun dimAmount() = 0.6f
}
