/*
 * Shows every account stored in AccountDb as a row, followed by an add row, and lets the user
 * switch to, add or delete accounts. The right button puts the rows into a second display mode and
 * hides the add row, while the cancel button restores the first mode and the add row; the left
 * button closes the screen. Deletion runs from a confirmation dialog, either posting a result
 * straight into AccountViewModel.resultLiveData or calling logout2. handleDeleteResult then
 * removes the row, the stored account and its push registration. Child positions in container are
 * read as AccountDb positions, so rows must stay in AccountDb order with the add row last.
 */
package cn.syvefen.android.component.home.user

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import app.chat.report.RelationReporter
import app.homeprofile.AnalyticsTracker
import app.profile.UserSession
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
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
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.util2.DisplayUtils

/**
 * @Description 展示登录过的账号
 **/
@Router(path = "/account/accountManager")
class UserAccountActivity : BaseKotlinActivity(), IPageParams {
    private var leftButton: ImageView? = null
    /**
     * Holds one item view per account in AccountDb order, then the add view; several handlers use
     * an AccountDb index directly as a child index here.
     */
    private var container: LinearLayout? = null
    /**
     * Assigned at the end of initView; the delete confirmation uses it to post a result or request
     * a logout.
     */
    private var viewModel: AccountViewModel? = null
    private var cancelButton: TextView? = null
    private var rightButton: TextView? = null


    override fun getLayoutId(): Int {
        return R.layout.c_usr_layout_user_account_activity
    }

    override fun initView() {
        leftButton = findViewById<View>(R.id.left_button) as ImageView?
        cancelButton = findViewById(R.id.tv_cancel)
        rightButton = findViewById(R.id.right_btn)
        container = findViewById<LinearLayout>(R.id.container)
        // Read once when the screen is built; rows are never rebuilt afterwards, only removed or
        // switched between display modes.
        val currentList: List<Mine> = accountList
        // Every row, the add row included, is full width and 64dp tall.
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(64f).toInt()
        )
        for (c in currentList) {
            val ringUserAccountItemView = createUserAccountView()
            // Mode 1 is the mode ShowAccountsListener restores; HideAccountsListener switches item
            // views to mode 2.
            ringUserAccountItemView.bind(1, c.isMainUser, c)
            container?.addView(ringUserAccountItemView, lp)
        }
        // Added after all item views, so it stays the last child.
        val ringUserAccountAddView = createAddAccountView()
        ringUserAccountAddView.let {
            container?.addView(ringUserAccountAddView, lp)
        }
        // All three buttons ignore clicks that come less than 500 ms after the previous click on
        // the same view.
        leftButton?.setOnClickListener(DebounceFinishListener(leftButton!!, 500L, this))
        // The listener re-reads the list from AccountDb on each click.
        cancelButton?.setOnClickListener(ShowAccountsListener(cancelButton!!, 500L, this))
        rightButton?.setOnClickListener(HideAccountsListener(rightButton!!, 500L, this))
        // Runs after container is set, since results observed here remove children from it.
        initViewModels()
    }

    private fun createAddAccountView(): RingUserAccountAddView {
        val ringUserAccountAddView = RingUserAccountAddView(this)
        ringUserAccountAddView.mOnUserAccountAddClickListener = object : RingUserAccountAddView.OnUserAccountAddClickListener {
            override fun onUserAccountAddClick() {
                val mineList = accountList
                // Compared against the live AccountDb count at click time; e.g. with a maximum of
                // 5 and 5 stored accounts, only the toast appears.
                if (mineList.size >= AccountDb.getMaxAccountCount()) {
                    ToastPresenter.showString("最多可以登录" + AccountDb.getMaxAccountCount() + "个账号")
                    return
                }
                val addHelper = AccountAddHelper()
                addHelper.jumpToSubUserActivity()
            }
        }
        return ringUserAccountAddView
    }

    private fun createUserAccountView(): RingUserAccountItemView {
        val view = RingUserAccountItemView(this)
        view.mOnUserAccountItemClickListener = object : RingUserAccountItemView.OnUserAccountClickListener {
            override fun onUserAccountClick(mine: Mine) {
                AnalyticsTracker.trackSwitchAccountSwitch("2", this@UserAccountActivity)
                val helper = AccountSwitchHelper()
                // Only event 1 leads to the homepage with tab 2 and its fragment re-initialised;
                // SINGLE_TOP with CLEAR_TOP reuses an existing homepage instance and clears the
                // activities above it.
                helper.switchUser(mine, { lifecycleEvent: Int ->
                    if (lifecycleEvent == 1) {
                        SoulRouter.instance().build("/common/homepage").withString("tabType", "2")
                            .withBoolean("reInitHeavenFragment", true)
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigateWithContext(AppListenerHelper.getTopActivity())
                    }
                }, object : AccountSwitchHelper.TokenInvalidateDialogCallBack {
                    // The AccountDb index is used as a child index, which matches while item views
                    // sit in AccountDb order; an index of -1 skips removal.
                    override fun cancelClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                        if (clickMineIndexInDb != -1) {
                            container?.removeViewAt(clickMineIndexInDb!!)
                        }
                    }

                    // Removes the row the same way as cancelClick and also closes the screen; with
                    // -1 the screen stays open.
                    override fun confirmClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                        if (clickMineIndexInDb != -1) {
                            container?.removeViewAt(clickMineIndexInDb!!)
                            finish()
                        }
                    }
                })
            }

            // Deletion always goes through the confirmation dialog first.
            override fun onUserAccountDelete(mine: Mine) {
                showUserDeleteDialog(mine)
            }
        }

        return view
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // Observed with this activity as the lifecycle owner, so results arrive only while the
        // activity is started.
        viewModel?.resultLiveData?.observe(this) { result: Pair<String, Mine?> ->
            handleDeleteResult(result)
        }
    }

    /**
     * Only "false" and "true" are acted on; a null account or any other string does nothing.
     */
    private fun handleDeleteResult(result: Pair<String, Mine?>) {
        val deleteResult = result.first
        val deleteAccount = result.second ?: return

        if ("false" == deleteResult) {
            ToastPresenter.showString("账号删除失败")
            return
        }
        if ("true" == deleteResult) {
            //在列表移除
            val viewIndex = accountList.indexOf(deleteAccount)
            container?.let {
                val deleteView = it.getChildAt(viewIndex)
                if (deleteView != null) {
                    it.removeView(deleteView)
                }
            }
            //删除数据库的
            val isRemoved = AccountDb.removeUser(deleteAccount)
            // Runs whether or not the database removal succeeded.
            AccountPushHelper().unregister(deleteAccount.userIdEcpt)
            if (isRemoved) {
                ToastPresenter.showString("已退出账号${deleteAccount.signature}")
                RelationReporter.reportUserDeleted(
                    deleteAccount.isMainUser,
                    mutableListOf(UserSession.decryptUserId(deleteAccount.userIdEcpt))
                )
            } else {
                ToastPresenter.showString("账号删除失败")
                return
            }

            // With no accounts left, the login screen is started; otherwise, if the deleted
            // account was the main user, the app switches to AccountDb.getCurrentUser() and then
            // to the homepage as in a normal switch.
            if (AccountDb.getAllAccounts().isEmpty()) {
                //没有账号了，返回登录页
                (SoulRouter.instance().service(ILoginService::class.java) as ILoginService).launchNewTask()
            } else if (deleteAccount.isMainUser) {
                //删除了当前用户 切换账号
                val accountSwitchHelper = AccountSwitchHelper()
                accountSwitchHelper.switchUser(
                    AccountDb.getCurrentUser(),
                    { ovireEvent: Int ->
                        if (ovireEvent == 1) {
                            SoulRouter.instance().build("/common/homepage")
                                .withBoolean("reInitHeavenFragment", true)
                                .withString("tabType", "2")
                                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigateWithContext(AppListenerHelper.getTopActivity())
                        }
                    }
                )

            }
        }
    }

    /**
     * Queries AccountDb on every read, so each use sees the currently stored list.
     */
    val accountList: List<Mine>
        get() {
            return AccountDb.getAllAccounts()
        }

    /**
     * 删除用户确认弹窗
     */

    private fun showUserDeleteDialog(mine: Mine) {
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.title = "删除账号" + mine.signature + "?"
        attributeConfig.type = RingDialogType.P35
        attributeConfig.confirmText ="确定"
        attributeConfig.cancelText = "取消"

        // With no stored token, success is posted straight to resultLiveData and the logout
        // request is skipped; otherwise logout2 is called with the account, and handleDeleteResult
        // runs only when a result reaches resultLiveData.
        attributeConfig.confirmListener = {
            ToastPresenter.showString("删除账号中~~")
            AnalyticsTracker.trackSwitchAccountDelete("2", this@UserAccountActivity)
            val userTokenEcpt: String? = UserSession.getTokenForUser(mine.userIdEcpt)
            if (userTokenEcpt.isNullOrEmpty()) {
                viewModel?.resultLiveData?.setValue(Pair("true", mine))
            } else {
                viewModel?.logout2(mine)
            }
        }

        val dialog = RingDialog.newInstance(attributeConfig)
        dialog.showDialog(supportFragmentManager)

    }

    /**
     * Finishes only if at least delayMillis have passed since the last click recorded on
     * anchorView.
     */
    private class DebounceFinishListener(
        view: View,
        private val delayMillis: Long,
        private val activity: UserAccountActivity
    ) : View.OnClickListener {
        private val anchorView: View

        init {
            this.anchorView = view
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = anchorView.getLastClickTime()
            if (currentTime - lastClickTime >= delayMillis) {
                activity.finish()
            }
            // Recorded on every click, ignored ones too, so fast taps keep extending the lockout;
            // e.g. with 500 ms, taps at t, t+300 and t+700 ignore the second and third.
            anchorView.setLastClickTime(currentTime)
        }
    }

    private class ShowAccountsListener(
        view: View,
        private val delayMillis: Long,
        private val activity: UserAccountActivity
    ) : View.OnClickListener {
        private val anchorView: View

        init {
            this.anchorView = view
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = anchorView.getLastClickTime()
            if (currentTime - lastClickTime >= delayMillis) {
                val container = activity.container
                if (container != null && container.childCount > 0) {
                    // 全部改成显示状态
                    for (i in 0..<container.childCount) {
                        if (container[i] is RingUserAccountAddView) {
                            container[i].visibility = View.VISIBLE
                        } else if (container[i] is RingUserAccountItemView) {
                            // Reads the account at the same index as the child, which holds while
                            // item views come first and follow AccountDb order.
                            val mine = activity.accountList[i]
                            (container[i] as RingUserAccountItemView).updateDisplayMode(
                                1,
                                mine.isMainUser
                            )
                        }
                    }
                    // 再改变按钮的状态
                    activity.leftButton?.visibility = View.VISIBLE
                    activity.rightButton?.visibility = View.VISIBLE
                    // Left and right buttons reappear and cancel hides, the reverse of
                    // HideAccountsListener.
                    activity.cancelButton?.visibility = View.GONE
                }
            }
            anchorView.setLastClickTime(currentTime)
        }
    }

    private class HideAccountsListener(view: View, private val delayMillis: Long, private val activity: UserAccountActivity) :
        View.OnClickListener {
        private val anchorView: View

        init {
            this.anchorView = view
        }

        override fun onClick(v: View) {
            // 在这里处理点击事件
            val currentTime = System.currentTimeMillis()
            val lastClickTime = anchorView.getLastClickTime()
            if (currentTime - lastClickTime >= delayMillis) {
                val container = activity.container
                if (container != null && container.childCount > 0) {
                    for (i in 0..<container.childCount) {
                        // The add row is hidden and every item view is switched to mode 2 without
                        // a main-user flag.
                        if (container[i] is RingUserAccountAddView) {
                            container[i].visibility = View.GONE
                        } else if (container[i] is RingUserAccountItemView) {
                            (container[i] as RingUserAccountItemView).updateDisplayMode(2, false)
                        }
                    }
                    // Only cancel stays visible, so ShowAccountsListener is the way back to the
                    // normal layout.
                    activity.cancelButton?.visibility = View.VISIBLE
                    activity.rightButton?.visibility = View.GONE
                    activity.leftButton?.visibility = View.GONE
                }
            }
            anchorView.setLastClickTime(currentTime)
        }
    }


    /**
     * Page parameters carry the current user's encrypted id under tUid.
     */
    override fun params(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["tUid"] = UserSession.getCurrentUserIdEcpt()
        return params
    }

    override fun id(): String {
        // Fixed page identifier reported alongside params().
        return "HomePage_Main"
    }
}
