/*
 * Shows a bottom sheet that lists each account in AccountDb as a row, followed by one add-account
 * row, and lets the user switch to, add or delete accounts. initViews builds the rows once from a
 * snapshot of the account list and wires the Manage and Cancel buttons, which move rows between
 * display modes 1 and 2 and hide or show the add row. Tapping a row hands the account to
 * AccountSwitchHelper. Deleting goes through a confirmation dialog that either calls logout2 or
 * posts a success pair straight to AccountViewModel.resultLiveData, whose observer,
 * handleDeleteResult, removes the account and routes onward.
 */
package cn.syvefen.android.component.home.user.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushHelper
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.viewModel.AccountViewModel
import cn.syvefen.android.component.home.user.account.AccountAddHelper
import cn.syvefen.android.component.home.user.account.AccountSwitchHelper
import cn.syvefen.android.component.home.user.view.RingUserAccountAddView
import cn.syvefen.android.component.home.user.view.RingUserAccountItemView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.square.R.string
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import app.util2.SharedPrefs
import density.DensityUtils
import app.chat.report.RelationReporter
import app.profile.UserSession
import app.homeprofile.AnalyticsTracker

/**
 * 多账号底部管理弹窗
 *
 */
class UserAccountDialogFragment : BaseBottomDialogFragment(), IPageParams {

    /**
     * Stays null until initViewModels runs at the end of initViews, so the delete confirm path
     * reaches the view model only through safe calls.
     */
    private var accountViewModel: AccountViewModel? = null
    /**
     * Holds one item row per account, in the order returned by getAccounts, followed by a single
     * add row; the Cancel handler relies on this order to map child index to account.
     */
    private var container: LinearLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.c_usr_layout_user_account_dialog_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            (it.findViewById<View>(R.id.slide_bar)).run {
                // The night-mode preference is read once here, so the bar keeps this background
                // for the dialog's lifetime.
                setBackgroundResource(
                    if (SharedPrefs.getBooleanById(string.sp_night_mode))
                        R.drawable.shape_share_slide_bar_night
                    else
                        R.drawable.shape_share_slide_bar
                )
                ((this.parent) as TouchSlideLinearLayout).setDialogFragment(this@UserAccountDialogFragment)
            }

            val tvCancel = it.findViewById<TextView>(R.id.tv_cancel)
            val tvManage = it.findViewById<TextView>(R.id.tv_manage)
            container = it.findViewById(R.id.container)
            // 获取账号列表
            val list = getAccounts()
            // One params object is shared by every row, giving each the full width and a fixed
            // height of 64 dp.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(64f)
            )
            for (mine in list) {
                createUserAccountView()?.apply {
                    // Rows start in mode 1, with the main-account flag passed through so the row
                    // can render accordingly.
                    bind(1, mine.isMainUser, mine)
                    container?.addView(this, layoutParams)
                }
            }
            // The add row is appended last, after all account rows, keeping account rows at
            // indices 0 to list.size - 1.
            createAddAccountView()?.let { container?.addView(it, layoutParams) }

            tvCancel?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps closer than 500 ms to the previous tap are ignored; because the timestamp
                // is updated on every tap, taps at 0, 400 and 800 ms act only on the first.
                if (currentTimeMillis - tvCancel.getLastClickTime() >= 500) {
                    if ((container?.let { viewGroup ->
                            viewGroup.childCount > 0
                        } == true)) {
                        container?.apply {
                            for (index in 0 until childCount) {
                                this[index].apply {
                                    when (this) {
                                        is RingUserAccountAddView -> {
                                            // Restores the add row that Manage made INVISIBLE.
                                            this.visibility = View.VISIBLE
                                        }

                                        is RingUserAccountItemView -> {
                                            // Child index doubles as list index, which holds only
                                            // while every account row was actually added ahead of
                                            // the add row.
                                            val mine = list[index]
                                            // Returns the row to mode 1 with its original
                                            // main-account flag, undoing the mode 2 set by Manage.
                                            this.updateDisplayMode(1, mine.isMainUser)
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                        // Cancel and Manage swap visibility, so exactly one of them is shown after
                        // each accepted tap.
                        tvManage?.visibility = View.VISIBLE
                        tvCancel.visibility = View.GONE
                    }
                }
                tvCancel.setLastClickTime(currentTimeMillis)
            }
            tvManage?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvManage.getLastClickTime() >= 500) {
                    // 管理按钮点击时
                    if ((container?.let { viewGroup ->
                            viewGroup.childCount > 0
                        } == true)) {
                        container?.apply {
                            for (index in 0 until childCount) {
                                this[index].apply {
                                    when (this) {
                                        is RingUserAccountAddView -> {
                                            // INVISIBLE rather than GONE keeps the add row's 64 dp
                                            // slot, so the list height does not jump in manage
                                            // mode.
                                            this.visibility = View.INVISIBLE
                                        }

                                        is RingUserAccountItemView -> {
                                            // Every account row enters mode 2 with the
                                            // main-account flag forced to false, regardless of
                                            // which account is the main one.
                                            this.updateDisplayMode(2, false)
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                        tvCancel?.visibility = View.VISIBLE
                        tvManage.visibility = View.GONE
                    }
                }
                tvManage.setLastClickTime(currentTimeMillis)
            }
        }
        // The LiveData observer is registered only after all rows exist, so any delete result
        // arrives with the views already built.
        initViewModels()
    }

    /**
     * 创建一个新的 RingUserAccountAddView 实例，
     * 并根据账号数量的最大限制（[AccountDb.getMaxAccountCount]）处理点击事件。
     *
     * @return RingUserAccountAddView? 返回创建的实例，如果 activity 为空则返回 null
     */
    private fun createAddAccountView(): RingUserAccountAddView? {
        val activity = activity ?: return null
        val addView = RingUserAccountAddView(activity)
        addView.mOnUserAccountAddClickListener = (object :
            RingUserAccountAddView.OnUserAccountAddClickListener {
            /**
             * 处理添加账号视图的点击事件。
             *
             * * 当当前账号数量达到最大限制时，显示提示信息并不执行后续操作。
             * * 否则，关闭对话框并开始添加账号。
             */
            override fun onUserAccountAddClick() {
                val accounts = getAccounts()
                // The count is re-read at click time rather than taken from the initViews
                // snapshot; with a maximum of 3 and 3 stored accounts, the user gets a toast and
                // the dialog stays open.
                if (accounts.size >= AccountDb.getMaxAccountCount()) {
                    ToastPresenter.showString("最多可以登录${AccountDb.getMaxAccountCount()}个账号")
                    return
                }
                // The dialog closes before navigating to the sub-user screen.
                dismiss()
                AccountAddHelper().jumpToSubUserActivity()
            }
        })
        return addView
    }

    /**
     * 创建一个 RingUserAccountItemView 实例。
     * 点击事件处理包括切换用户和删除用户。
     *
     * @return RingUserAccountItemView? 返回创建的实例，如果 activity 为空则返回 null
     */
    private fun createUserAccountView(): RingUserAccountItemView? {
        val activity = activity ?: return null
        val itemView = RingUserAccountItemView(activity)
        itemView.mOnUserAccountItemClickListener = (object :
            RingUserAccountItemView.OnUserAccountClickListener {
            /**
             * 切换用户。
             *
             * @param mine 选择的用户信息
             */
            override fun onUserAccountClick(mine: Mine) {
                AnalyticsTracker.trackSwitchAccountSwitch("1", this@UserAccountDialogFragment)
                // The lambda receives a result code; only 1 closes the dialog and opens the home
                // page, and any other code leaves the dialog as it is.
                AccountSwitchHelper().switchUser(mine, {
                    if (it == 1) {
                        // 结果为 1 时关闭对话框并跳转到主页
                        dismiss()
                        SoulRouter.instance().build("/common/homepage")
                            .withBoolean("reInitHeavenFragment", true)
                            .withString("tabType", "2")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigate(AppListenerHelper.getTopActivity())
                    }
                }, object : AccountSwitchHelper.TokenInvalidateDialogCallBack {
                    // Confirm and cancel in the invalid-token dialog both just close this sheet.
                    override fun confirmClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                        dismiss()
                    }

                    override fun cancelClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                        dismiss()
                    }
                })
            }

            /**
             * 删除用户。
             *
             * @param mine 选择的用户信息
             */
            override fun onUserAccountDelete(mine: Mine) {
                showDeleteDialog(mine)
            }

        })
        return itemView
    }

    /**
     * 初始化视图模型。
     *
     * 监听账户数据的变化并处理相应逻辑。
     */
    private fun initViewModels() {
        // 初始化账户视图模型
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

        // 监听账号数据结果变化，处理登出逻辑
        accountViewModel?.resultLiveData?.observe(this@UserAccountDialogFragment) {
            handleDeleteResult(it)
        }
    }

    private fun handleDeleteResult(it: Pair<String, Mine?>) {
        val result = it.first
        // A pair with no account is dropped silently, as are result strings other than "true" and
        // "false".
        val requestMine = it.second ?: return
        if ("false" == result) {
            ToastPresenter.showString("账号删除失败")
            return
        }
        if ("true" == result) {
            if (activity != null && activity?.isDestroyed == false) {
                // 删除账号成功 直接关闭账号弹窗
                this@UserAccountDialogFragment.dismiss()
            }
            // Push unbinding below runs whether or not the database removal succeeds.
            var removeSuccess = AccountDb.removeUser(requestMine)
            // 解绑push绑定关系
            AccountPushHelper().unbind(requestMine.userIdEcpt)
            if (removeSuccess) {
                ToastPresenter.showString("已退出账号${requestMine.signature}")
                this.dismiss()
                // Reports the deletion with the decrypted id of the removed account and whether it
                // was the main one.
                RelationReporter.reportUserDeleted(
                    requestMine.isMainUser, mutableListOf(
                        UserSession.decryptUserId(
                            requestMine.userIdEcpt
                        )
                    )
                )
                // 如果没有剩余账号，退到登录页
                if (AccountDb.getAllAccounts().isEmpty()) {
                    (SoulRouter.instance().service(
                        ILoginService::class.java
                    ) as ILoginService).launchNewTask()
                    // With no accounts left, the login service starts a new task and the
                    // main-account switch below is skipped.
                    return
                }
                // 删除的是主账号时，切换到当前账号
                if (requestMine.isMainUser) {
                    // After a main account is removed, the app switches to whatever AccountDb now
                    // reports as the current user and reopens the home page only on result 1.
                    AccountSwitchHelper().switchUser(AccountDb.getCurrentUser(), {
                        if (it == 1) {
                            SoulRouter.instance().build("/common/homepage")
                                .withBoolean("reInitHeavenFragment", true)
                                .withString("tabType", "2")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity())
                        }
                    })
                }
            } else {
                ToastPresenter.showString("账号删除失败")
            }
        }
    }

    /**
     * 弹出删除账号确认框
     *
     * @param mine 账号信息
     */
    private fun showDeleteDialog(mine: Mine) {
        val attrConfig: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
        attrConfig.title = "删除账号${mine.signature}?"
        attrConfig.type = RingDialogType.P35
        attrConfig.confirmText = "确定"
        attrConfig.cancelText = "取消"
        // Runs only on confirm, and the delete analytics event fires before any logout work
        // starts.
        attrConfig.confirmListener = {
            ToastPresenter.showString("删除账号中~~")
            // 埋信息 在删除动作前触发 删除点击
            AnalyticsTracker.trackSwitchAccountDelete("1", this@UserAccountDialogFragment)
            var token = UserSession.getTokenForUser(mine.userIdEcpt)
            if (token.isNullOrEmpty()) {
                // 没有 token 时直接按删除成功处理
                accountViewModel?.resultLiveData?.value = Pair("true", mine)
            } else {
                accountViewModel?.logout2(mine)
            }
        }
        val ringDialog = RingDialog.newInstance(attrConfig)
        val topActivity: Activity? = AppListenerHelper.getTopActivity()
        // The confirm dialog is shown on the top activity's fragment manager, not this fragment's,
        // and nothing appears if that activity is not a FragmentActivity.
        if (topActivity is FragmentActivity) {
            ringDialog.showDialog(topActivity.supportFragmentManager)
        }
    }

    /**
     * 获取所有账号信息。
     *
     * @return List<Mine> 返回用户列表
     */
    fun getAccounts(): List<Mine> {
        // Each call reads the database again, so the initViews snapshot and the add-row check may
        // see different lists.
        return AccountDb.getAllAccounts()
    }

    /**
     * Supplies the encrypted id of the current user as tUid for this page's analytics parameters,
     * which is also what the AnalyticsTracker calls receive through this fragment.
     */
    override fun params(): MutableMap<String, Any> {
        val mapNow = hashMapOf<String, Any>()
        mapNow["tUid"] = UserSession.getCurrentUserIdEcpt()
        return mapNow
    }

    override fun id(): String {
        // Fixed page id returned through IPageParams.
        return "HomePage_Main"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = UserAccountDialogFragment()
    }

}
