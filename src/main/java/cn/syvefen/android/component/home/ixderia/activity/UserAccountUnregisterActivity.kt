/*
 * Shows the account-unregister page. An agreement checkbox gates the unregister button, and that
 * button opens a confirmation dialog. The dialog action that unregisters deletes the account on
 * the server, clears the stored registration info, logs out and sends the user to the login flow.
 * The checkbox state lives in agreeIcon's selected flag, and onAgreeClick keeps the button's
 * enabled state and both alpha values in step with it. The page also reports its analytics id and
 * the current user's getCurrentUserIdEcpt value.
 */
package cn.syvefen.android.component.home.ixderia.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.profile.RegisterInfoStore
import app.profile.UserSession
import app.ixderia.IxdeRiaUserRequests
import cn.quarolor.android.widget.image.MateImageView
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.component.home.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.AccountApiHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.walid.rxretrofit.interfaces.IHttpCallback
import app.util2.ToastUtils
import density.DensityUtils

@Router(path = "/account/unregister")
@StatusBar(show = false)
class UserAccountUnregisterActivity : BaseKotlinActivity(), IPageParams {
    /**
     * These views are looked up in initView and stay null until then. The click handlers
     * force-unwrap agreeIcon's selected state, so they rely on initView having found that view.
     */
    private var backIcon: ImageView? = null
    private var backgroundImage: MateImageView? = null
    private var contractText: TextView? = null
    private var agreeIcon: ImageView? = null
    private var unregisterText: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.c_sg_fgmt_user_unregist
    }

    override fun initView() {
        contractText = findViewById(R.id.tv_contract)
        agreeIcon = findViewById(R.id.iv_agree)
        unregisterText = findViewById(R.id.tv_unregister)
        backgroundImage = findViewById(R.id.iv_background)
        backgroundImage?.loadUrl("https://img.example/app-source-prod/app-26/149/bg_normal.png")
        backIcon = findViewById(R.id.iv_back)

        // Push the back button below the status bar
        val params = backIcon?.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is the status bar height plus 7 dp converted to pixels. For example, a 24
        // px bar with 7 dp at density 3 gives 24 + 21 = 45 px.
        params.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7f)
        backIcon?.layoutParams = params

        // The page starts in the not-agreed state: the button is disabled and dimmed to 0.5, the
        // agreement text is at 0.7, and the checkbox is unselected.
        unregisterText?.isEnabled = false
        updateButtonsAlpha(true)

        agreeIcon?.isSelected = false
        agreeIcon?.setOnClickListener { v -> onAgreeClick(v) }
        unregisterText?.setOnClickListener { v -> onUnregisterClick(v) }
        backIcon?.setOnClickListener { v -> onBackClick(v) }
    }

    private fun onAgreeClick(v: View) {
        // Toggles the checkbox, then derives everything else from the new value. Going from
        // unselected to selected passes false to updateButtonsAlpha, which sets both views to
        // alpha 1 and enables the button. Toggling back restores 0.5 and 0.7 and disables the
        // button.
        agreeIcon?.isSelected = !agreeIcon?.isSelected!!
        updateButtonsAlpha(!agreeIcon?.isSelected!!)
        unregisterText?.isEnabled = agreeIcon?.isSelected!!
    }

    private fun updateButtonsAlpha(notSelected: Boolean) {
        unregisterText?.alpha = if (notSelected) 0.5f else 1f
        contractText?.alpha = if (notSelected) 0.7f else 1f
    }

    private fun onUnregisterClick(v: View) {
        // When the agreement is unchecked, this shows a toast and returns, so the dialog opens
        // only after agreement.
        if (!agreeIcon?.isSelected!!) {
            ToastUtils.showFormattedText("您还未同意【账号注销协议】")
            return
        }

        val attr = RingDialog.AttributeConfig()
        attr.type = RingDialogType.P12
        attr.content = getString(R.string.c_sg_user_unregister_illustrate)
        attr.title = "注销账号"
        attr.isCancelable = true
        attr.confirmText = "再想想"
        // The account deletion is wired to the dialog's cancel action, and that action's label is
        // set to the unregister text below. The confirm action gets no listener here.
        attr.cancelListener = {
            deleteAccount()
        }
        attr.cancelText = "注销账号"
        RingDialog.newInstance(attr).showDialog(supportFragmentManager)
    }

    private fun deleteAccount() {
        // On error only a toast is shown and the user stays on this page. On success the stored
        // registration info is cleared before the logout request starts.
        IxdeRiaUserRequests.cancelAccount(object : IHttpCallback<Any?> {
            override fun onError(code: Int, error: String?) {
              ToastPresenter.showString("注销失败，请重试")
            }

            override fun onNext(t: Any?) {
                ToastPresenter.showString("注销成功")
                RegisterInfoStore.clearRegisterInfo()
                requestUnregisterAndExit()
            }
        })
    }

    private fun requestUnregisterAndExit() {
        // Both outcomes do the same three things: start the login flow in a new task, finish this
        // page, and mark the session as needing login. A failed logout therefore still takes the
        // user off this page.
        AccountApiHelper.logout(object : IHttpCallback<Any?> {
            override fun onError(code: Int, error: String?) {
                SoulRouter.instance().service(ILoginService::class.java)?.launchNewTask()
                finish()
                UserSession.requireLogin()
            }

            override fun onNext(t: Any?) {
                SoulRouter.instance().service(ILoginService::class.java)?.launchNewTask()
                finish()
                UserSession.requireLogin()
            }
        })
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Analytics parameters hold the current user's getCurrentUserIdEcpt value under the key tUid.
     */
    override fun params(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        map["tUid"] = UserSession.getCurrentUserIdEcpt()
        return map
    }

    override fun id(): String {
        return "HomePage_Main"
    }
}
