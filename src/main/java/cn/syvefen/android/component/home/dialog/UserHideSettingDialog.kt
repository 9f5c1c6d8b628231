/*
 * Bottom sheet for editing a target user's hide settings, one switch per source. newInstance packs
 * the state list and target id into arguments, and initViews reads them back, fills the adapter
 * and wires the save button. Toggling any switch sets hasChanges and tints the save text. Saving
 * either opens a subscription page, when both isSuperVip and hasFlyPackage are false, or calls
 * saveHideState. On success it clears hasChanges, posts PageUserHideInfo and dismisses, and
 * onDismiss warns if unsaved changes remain.
 */
package cn.syvefen.android.component.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import app.user.api.UserApiHelper
import app.util2.ColorResUtils
import app.util2.ToastUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.event.PageUserHideInfo
import cn.syvefen.android.component.home.user.adapter.UserHidenSettingDialogItemProvider
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import cn.syvefen.android.square.bean.UserHideState
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import org.greenrobot.eventbus.EventBus

/**
 *
 * @Description 隐藏设置DialogFragment
 */
@RegisterEventBus
class UserHideSettingDialog : BaseBottomSheetDialogFragment() {

    /**
     * Null when arguments or the key are missing; the list then stays empty.
     */
    private var stateList: ArrayList<UserHideState>? = null
    private var targetId: String? = null
    /**
     * Dirty flag: set by any switch click and cleared only after a successful save. It gates the
     * save action and the warning in onDismiss.
     */
    private var hasChanges = false
    private var itemProvider: UserHidenSettingDialogItemProvider? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_user_hide_setting_fragment
    }

    override fun initViews(view: View?) {

        // Arguments are read only when a view is passed; with a null view, stateList and targetId
        // stay null.
        if (view != null) {
            stateList = arguments?.getParcelableArrayList(USER_HIDE_STATE_LIST)
            targetId = arguments?.getString(USER_HIDE_TARGET_ID)
        }
        AnalyticsTracker.trackTaMainHideSettingsExposure()
        val saveView = view?.findViewById<TextView>(R.id.tv_save)

        // Each switch click marks the sheet dirty and highlights the save text, so Save looks
        // active only after an edit.
        itemProvider = UserHidenSettingDialogItemProvider(object : UserHidenSettingDialogItemProvider.SwitchClickListener {
            override fun onClick() {
                hasChanges = true
                saveView?.setTextColor(ColorResUtils.getColor(R.color.color_s_01))
            }
        })

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = itemProvider
        }

        stateList?.let {
            itemProvider?.addData(it)
        }

        saveView?.let { clickView ->
            clickView.setOnClickListener {
                // 防重复点击，500ms 内只响应一次
                val currentTimeMillis = System.currentTimeMillis()
                // Example: with accepted clicks at t=1000 and t=1400, the second gives 400, not
                // over 500, so it is dropped. The time is stored before the hasChanges check, so
                // an accepted click with no changes still blocks the next 500 ms.
                if (currentTimeMillis - clickView.getLastClickTime() > 500L) {
                    clickView.setLastClickTime(currentTimeMillis)
                    if(!hasChanges){
                        return@setOnClickListener
                    }
                    // The subscription page opens instead of saving. hasChanges stays true, so
                    // closing the sheet afterwards still shows the unsaved warning.
                    if (!UserSession.isSuperVip() && !UserSession.hasFlyPackage()) {
                        val map = HashMap<String, String>(2)
                        map["sourceCode"] = "600035"
                        map["paymentMode"] = UserSession.getAppType().toString()
                        SoulRouter.instance().build("/H5/H5Activity")
                            .withString(
                                "url", UrlBuilder.build(Const.H5URL.vipSubscribeMeeting, map)
                            )
                            .withBoolean("isShare", false)
                            .withBoolean("pauseAudio", true)
                            .withInt("payStatus", 5)
                            .navigate()
                    } else {
                        UserApiHelper.saveHideState(
                            targetId,
                            itemProvider?.getSelectedSources(),
                            object : SimpleHttpCallback<Boolean>() {
                                // Failure leaves hasChanges set and the sheet open, so the user
                                // can press Save again.
                                override fun onError(code: Int, message: String?) {
                                    super.onError(code, message)
                                }

                                override fun onNext(t: Boolean?) {
                                    // Cleared before dismiss() so that onDismiss does not show the
                                    // unsaved warning.
                                    hasChanges = false
                                    AnalyticsTracker.trackHideSettingsSave(itemProvider?.getSelectedSources())
                                    EventBus.getDefault().post(PageUserHideInfo(true))
                                    // Users who reached this branch through hasFlyPackage alone
                                    // save without a success toast.
                                    if (UserSession.isSuperVip()) {
                                        ToastPresenter.showString("设置成功")
                                    }
                                    dismiss()
                                }
                            })
                    }
                }
            }
        }

    }


    /**
     * Runs on every dismissal, including the one after a successful save, when hasChanges is
     * already false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (hasChanges) {
            ToastUtils.showFormattedTextFor("点击【保存】才能生效哦", 3000)
        }
    }

    companion object {
        /** 规则信息*/
        const val USER_HIDE_STATE_LIST = "USER_HIDE_STATE_LIST"

        /** targetId*/
        const val USER_HIDE_TARGET_ID = "USER_HIDE_TARGET_ID"

        /**
         * stateList may be null, in which case initViews leaves the list empty.
         */
        fun newInstance(stateList: ArrayList<UserHideState>?, userTargetId: String): UserHideSettingDialog {
            val dialog = UserHideSettingDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(USER_HIDE_STATE_LIST, stateList)
            bundle.putString(USER_HIDE_TARGET_ID, userTargetId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
