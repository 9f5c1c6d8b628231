/*
 * Confirms leaving the page and offers three actions. The main button starts WeChat login in LOGIN
 * mode. The content text closes the dialog and logs out, and the close icon only closes it. The
 * dialog is centered, dims the background to 0.7 and can be cancelled by touching outside.
 */
package cn.syvefen.android.component.login.dialog

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.util.WxLoginHelper
import cn.syvefen.android.component.login.view.LoginServiceImpl

class QuitConfirmFragment : BaseKotlinDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.c_lg_dialog_quit_confirm
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView() {
        mRootView.findViewById<FrameLayout>(R.id.dialog_fl_main_button).setOnClickListener {
            val weChatHelper = WxLoginHelper
            // The flag is set before startLogin so that the shared helper runs in login mode.
            weChatHelper.weChatFlag = WxLoginHelper.WeChatFlag.LOGIN
            weChatHelper.startLogin()
        }

        mRootView.findViewById<TextView>(R.id.tv_content).setOnClickListener {
            // The dialog is dismissed first, and logout runs after that.
            this@QuitConfirmFragment.dismiss()

            LoginServiceImpl.logout()

        }

        mRootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this@QuitConfirmFragment.dismiss()
        }
    }

    companion object

}
