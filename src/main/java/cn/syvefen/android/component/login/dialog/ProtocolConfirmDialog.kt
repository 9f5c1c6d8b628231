/*
 * Asks the user to confirm the login protocol. On start it logs an exposure event and fills the
 * content with agreement text built from loginPhoneInfo. Confirm goes through a throttled listener
 * that calls actionCallback and dismisses, so a caller must set actionCallback before the click.
 * If it is null, the dialog only dismisses.
 */
package cn.syvefen.android.component.login.dialog

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.databinding.CLgDialogProtocolConfirmBinding
import cn.syvefen.android.component.login.util.LoginHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo

class ProtocolConfirmDialog(private val loginPhoneInfo: LoginPhoneInfo? = null) :
    BaseBindingDialogFragment<CLgDialogProtocolConfirmBinding>() {

    override fun getDialogTheme(): Int = R.style.DreamDialogTheme
    override fun getDialogWidth(): Int = 300.dp()

    override fun dimAmount(): Float = 0.6f

    var actionCallback: ActionCallback? = null

    override fun initView() {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "MengHeLeYuan_LoginPage_ConfirmPopupExp",
            HashMap<String, Any>()
        )
        binding.tvContent.text = LoginHelper.buildAgreementText(loginPhoneInfo)
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the colored flash that appears when a link in the text is
        // tapped.
        binding.tvContent.highlightColor = Color.TRANSPARENT
        // Taps closer together than 500 ms are dropped.
        binding.btnConfirm.setOnClickListener(ThrottledClickListener(binding.btnConfirm, 500, this))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ActionCallback {
        fun onConfirm()
    }

    // 防重复点击的包装器
    private class ThrottledClickListener(
        private val view: View,
        private val interval: Long,
        private val dialog: ProtocolConfirmDialog
    ) : View.OnClickListener {

        /**
         * The last click time is stored on the view and updated even for dropped taps. For
         * example, with a 500 ms interval, taps at 1000, 1300 and 1700 ms fire only at 1000,
         * because 1300 and 1700 are each within 500 ms of the tap before.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = view.getLastClickTime()
            if (currentTime - lastClickTime >= interval) {
                dialog.actionCallback?.onConfirm()
                dialog.dismiss()
            }
            view.setLastClickTime(currentTime)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(loginPhoneInfo: LoginPhoneInfo?) = ProtocolConfirmDialog(loginPhoneInfo)
    }
}
