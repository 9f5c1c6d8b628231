/*
 * Decides how an incoming relieve request reaches the user and provides the routes, dialogs and H5
 * page used around it. handleIncomingRelieve validates the ids and reports BUSY on an audio
 * conflict. Otherwise it queries the house user info, and HouseUserCallback uses the current
 * screen to choose between an in-place countdown and a queued global window. It adds a system
 * notification when the app is in background. While in background, countdown work is parked in
 * RelieveImHelper.pendingRunnable rather than run.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierClickUtils
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.component.chat.ChatPushLandingPageActivity
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.RelieveRequests
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.component.cg.halfwindow.RelieveGlobalWindowTask
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainActivity
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.chat.push.PushNotifier
import app.context.AppHolder
import app.profile.UserSession
import common.dialog.ForbidDialog
import web.UrlBuilder
import app.util2.ColorResUtils

object RelieveRouterHelper {

    /**
     * Both ids are required; without either, nothing is reported or queried. The audio-conflict
     * check comes before the network query, so a busy user only reports BUSY for this qId and sees
     * no UI.
     */
    fun handleIncomingRelieve(imMessage: ImMessage, imInfo: RelieveImInfo) {
        val targetUserIdEcpt = imInfo.targetUserIdEcpt
        val qId = imInfo.qId
        if (targetUserIdEcpt.isNullOrEmpty() || qId.isNullOrEmpty()) {
            return
        }
        if (RelieveUtils.isAudioConflict(false)) {
            RelieveRequests.reportRelieveEvent2(qId, RelieveReportEvent.BUSY)
            return
        }
        RelieveRequests.queryHouseUserInfo(
            targetUserIdEcpt,
            qId,
            HouseUserCallback(targetUserIdEcpt, qId, imMessage, imInfo)
        )
    }

    /**
     * Carries the message data into the asynchronous reply, so the choice of where to show the
     * request uses the screen state when the reply arrives, not when the query was sent.
     */
    private class HouseUserCallback(
        private val userIdEcpt: String,
        private val qId: String,
        private val imMessage: ImMessage,
        private val imInfo: RelieveImInfo
    ) : SimpleHttpCallback<RelieveHouseUserInfo>() {
        override fun onNext(houseUserInfo: RelieveHouseUserInfo?) {
            if (houseUserInfo == null) {
                return
            }
            var showGlobalWindow = true
            // When an open conversation belongs to the same encrypted user id, the countdown
            // starts in place and no global window is queued. The fragment is read from
            // getAliveActivity and cast to BaseConversationFragment.
            if (AppListenerHelper.getTopActivity() is ConversationActivity) {
                val activity = AppListenerHelper.getAliveActivity() as ConversationActivity
                val fragment = activity.currentFragment as BaseConversationFragment
                val userInfo = fragment.userInfo
                if (userIdEcpt == userInfo.userIdEcpt) {
                    showGlobalWindow = false
                    RelieveRouterHelper.startCountdown(houseUserInfo, qId)
                }
            }
            // The mini app branch runs only if the conversation branch did not already start a
            // countdown, so each reply starts at most one countdown.
            if (showGlobalWindow && AppListenerHelper.getResumedActivity() is SLMiniAppMainActivity) {
                showGlobalWindow = false
                RelieveRouterHelper.startCountdown(houseUserInfo, qId)
            }
            // Otherwise a global window task is queued, stamped with the time the reply was
            // handled.
            if (showGlobalWindow) {
                WindowQueue.addWindow(
                    RelieveGlobalWindowTask(
                        imMessage, imInfo, System.currentTimeMillis(), houseUserInfo
                    )
                )
            }
            // This check is separate from the branches above, so in background both a countdown or
            // window and a notification can occur; 45 is the same length startCountdown uses.
            if (AppListenerHelper.inBackground) {
                RelieveRouterHelper.showRelieveNotification(
                    userIdEcpt,
                    qId,
                    45,
                    houseUserInfo
                )
            }
        }
    }

    /**
     * An empty id or the current user's own encrypted id returns without building the route.
     */
    fun openConversation(userIdEcpt: String?) {
        if (userIdEcpt.isNullOrEmpty() || userIdEcpt == UserSession.getCurrentUserIdEcpt()) {
            return
        }
        SoulRouter.instance().build("/im/conversationActivity")
            .withString("userIdEcpt", userIdEcpt)
            .navigate()
    }

    /**
     * Same guard as openConversation: an empty id or one equal to getCurrentUserIdEcpt returns
     * without navigating.
     */
    fun openUserHomepage(userId: String?) {
        if (userId.isNullOrEmpty() || userId == UserSession.getCurrentUserIdEcpt()) {
            return
        }
        SoulRouter.instance().build("/account/userHomepage")
            .withString("userId", userId)
            .navigate()
    }

    private fun fetchUserInfo(qId: String?, avatarName: String?) {
        if (qId.isNullOrEmpty() || avatarName.isNullOrEmpty()) {
            return
        }
        RelieveHouseUserInfo.fromAvatarName(avatarName)
    }

    /**
     * Requires a non-empty qId and a non-null countDownTime; callData may be null.
     */
    fun checkCountdown(
        qId: String?,
        countDownTime: Int?,
        callData: RelieveHouseUserInfo?
    ) {
        if (qId.isNullOrEmpty() || countDownTime == null) {
            return
        }
        countDownTime.toInt()
    }

    /**
     * In foreground the 45-second countdown is checked at once. In background the work is stored
     * in RelieveImHelper.pendingRunnable instead of running, replacing any runnable stored before.
     * When run later, it subtracts the whole seconds elapsed since this call. For example, running
     * 12.5 s later gives 12500 / 1000 = 12 and a countdown of 45 - 12 = 33.
     */
    private fun startCountdown(houseUserInfo: RelieveHouseUserInfo?, qId: String) {
        val countDownTime = 45
        if (!AppListenerHelper.inBackground) {
            checkCountdown(qId, countDownTime, houseUserInfo)
            return
        }
        // 后台时延后执行，并扣除已经过去的秒数
        val currentTimeMillis = System.currentTimeMillis()
        RelieveImHelper.pendingRunnable = Runnable {
            val newCountDown =
                (countDownTime - (System.currentTimeMillis() - currentTimeMillis) / 1000).toInt()
            checkCountdown(qId, newCountDown, houseUserInfo)
        }
    }

    private fun showRelieveNotification(
        targetUserIdEcpt: String,
        qId: String,
        countDownTime: Int?,
        callData: RelieveHouseUserInfo?
    ) {
        // The decrypted id, converted with toInt, is used as the notification id and the
        // PendingIntent request code, and is saved in RelieveImHelper.notificationId.
        val avatarId = UserSession.decryptUserId(targetUserIdEcpt).toInt()
        val notificationManager =
            AppHolder.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        RelieveImHelper.notificationId = avatarId
        val intent = Intent(AppHolder.getContext(), ChatPushLandingPageActivity::class.java)
        // The built notification is handed back through the lambda; posting it happens in
        // notifyRelieveNotification.
        NotifierUtils.showNotification(
            "SOUL",
            "你的解忧奇妙铺心愿有人响应啦",
            NotifierClickUtils.createClickPendingIntent(
                AppHolder.getApplication(),
                avatarId,
                intent
            ),
            null,
            { notification -> notifyRelieveNotification(notificationManager, avatarId, notification) },
            0
        )
    }

    /**
     * The badge is turned off first. The notification is posted only if the app is still in
     * background when this runs, so one built after returning to the foreground is dropped.
     * Exceptions are printed and not rethrown into the caller.
     */
    private fun notifyRelieveNotification(
        notificationManager: NotificationManager,
        notificationId: Int,
        notification: Notification
    ) {
        try {
            PushNotifier.setBadgeOnNotification(notification, false)
            if (AppListenerHelper.inBackground) {
                notificationManager.notify(notificationId, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the mini program app id by environment. Env 1 gives 84, env 3 gives 82, and any other
     * value falls back to 71.
     */
    private fun getAppId(): Int {
        val env = ApiEnv.getEnv()
        if (env == 1) {
            return 84
        }
        return if (env == 3) 82 else 71
    }

    /**
     * Builds the report URL from Const.H5URL.aigcReport with a fixed source of "1100" plus both
     * ids; neither id is checked here.
     */
    fun openRelieveH5(targetUserIdEcpt: String, qId: String) {
        val params = hashMapOf(
            "source" to "1100",
            "targetUserIdEcpt" to targetUserIdEcpt,
            "qId" to qId
        )
        SoulRouter.instance().build("/H5/H5Activity")
            .withString("url", UrlBuilder.buildUrl(Const.H5URL.aigcReport, params))
            .navigate()
    }

    /**
     * Continues only with a live FragmentActivity on top and the app in the foreground.
     */
    fun sendCallPageWithCheck(
        qId: String?,
        avatarName: String?
    ) {
        val topActivity = AppListenerHelper.getTopActivity()
        if (topActivity !is FragmentActivity) {
            return
        }
        val activity = topActivity
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (AppListenerHelper.inBackground) {
            return
        }

        // The audio conflict is checked again inside the grant callback, because the state can
        // change while the permission prompt is open. After the camera dialog completes,
        // fetchUserInfo runs with the original arguments.
        RelieveUtils.checkPermission(activity, onGranted = {
            if (RelieveUtils.isAudioConflict()) {
                return@checkPermission
            }
            StableSolibUtils.openCameraWithDialog(activity, true) {
                fetchUserInfo(qId, avatarName)
            }
        })
    }

    /**
     * The app id comes from getAppId for the current environment and is passed as a string next to
     * the start route.
     */
    fun openMiniProgram(route: String) {
        SoulRouter.instance().build("/smp")
            .withString("appid", getAppId().toString())
            .withString("startUrl", route)
            .navigate()
    }

    /**
     * Returns early at the first missing or empty value, checked in order isIssuer, isAnswering,
     * then qId.
     */
    fun validateRelieveParams(map: Map<String, String>?) {
        if (map.isNullOrEmpty()) {
            return
        }
        val isIssuer = map["isIssuer"]
        if (isIssuer.isNullOrEmpty()) {
            return
        }
        val isAnswering = map["isAnswering"]
        if (isAnswering.isNullOrEmpty()) {
            return
        }
        map["qId"]?.length
    }

    /**
     * Nothing is shown for a null, finishing or destroyed activity. The dialog is created before
     * its elements are added. The setElementMargins calls sit between the additions in the order
     * shown. The cancel button only dismisses, while the confirm button dismisses first and then
     * calls onConfirm.
     */
    fun showCallConfirmDialog(activity: FragmentActivity?, onConfirm: () -> Unit) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val builder = DialogConfigBuilder()
        val dialog = RingDialogFragment.Companion.newInstance(builder)
        builder.addTitle(ColorResUtils.getString(R.string.c_ct_relieve_call_confirm_title))
        builder.setElementMargins(24, 0)
        builder.addMessage(ColorResUtils.getString(R.string.c_ct_relieve_call_confirm_content))
        builder.setElementMargins(12, 24)
        builder.addButton(true, ColorResUtils.getString(R.string.c_ct_relieve_call_confirm_btn_2), R.style.No_Button_1) {
            dialog.dismiss()
        }
        builder.setElementMargins(0, 24)
        builder.addButton(
            true,
            ColorResUtils.getString(R.string.c_ct_relieve_call_confirm_btn_1),
            R.style.Yes_Button_1
        ) {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show(activity.getSupportFragmentManager(), "callConfirmDialog")
    }

    /**
     * The ban countdown shows only on a live activity with a non-null, non-negative unbanTime.
     * Confirming just dismisses the dialog, while closing finishes the whole activity.
     */
    fun showBanDialog(activity: Activity?, unbanTime: Long?) {
        if (activity != null) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            if (unbanTime != null && unbanTime >= 0) {
                val dialog = ForbidDialog(activity)
                dialog.setConfirmListener { dialog.dismiss() }
                dialog.setCloseListener { activity.finish() }
                dialog.showCountdown(unbanTime)
            }
        }
    }

    fun noopRelieveHook(userId: String?) {
    }
}
