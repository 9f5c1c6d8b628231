/*
 * Provides a floating top-of-screen window that recommends a group chat. When the window is about
 * to show, it decides whether to block the popup based on the current page and on audio state. On
 * show it binds the group's avatar, name, tags and description, slides the view in and vibrates.
 * Three debounced click handlers then close it, open an explanatory dialog, or start a join
 * request. Every exit path cancels vibration, dismisses the shared first LevitateWindow and
 * removes this provider from it, and a successful join also opens the group conversation.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.joingroup.JoinGroupListener
import app.group.api.GroupChatRepository
import app.util2.ToastUtils
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import web.UrlBuilder
import audio.AudioServiceHolder

class GroupChatPushLevitate : BaseLevitateProvider() {
    /**
     * Root view handed to onCreate; it is the target of both the slide-in and the slide-out
     * animations.
     */
    private var levitateView: View? = null

    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var tagLayout: GroupTagLayout? = null
    private var descView: TextView? = null
    private var joinView: TextView? = null
    private var closeView: ImageView? = null
    private var markView: ImageView? = null

    /**
     * Group shown by onShow; while it is null, onShow binds nothing and only animates and
     * vibrates.
     */
    private var classifyDetail: GroupClassifyDetailBean? = null

    /**
     * Passed as the extra map to the join click event; it starts empty.
     */
    private var extraParams: Map<String, Any> = mutableMapOf()

    /**
     * Resolved once on first use and then cached, so a null context at that moment leaves the
     * vibrator null for the rest of this instance's life.
     */
    private val vibratorLazy = lazy {
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Page ids on which the popup is normally suppressed, matched against IPageParams.id() or else
     * the activity's simple class name. Being a list, it keeps duplicates, and removeBlackPage
     * drops only one occurrence.
     */
    private val blackPages = mutableListOf<String>()

    init {
        blackPages.add("Plant_SoulMatchMain")
        blackPages.add("Plant_VoiceMatchMain")
        blackPages.add("Plant_VoiceMatchChat")
        blackPages.add("VoiceChat_End")
        blackPages.add("Chat_VideoMatchChat")
        blackPages.add("GroupChat_RoomDetail")
        blackPages.add("ChatRoomListActivity")
        blackPages.add("ConversationActivity")
        blackPages.add("ChatGroupDetail_Main")
    }

    companion object {}

    override fun getLevitateLayoutId() = R.layout.c_vp_layout_group_chat_levitate

    override fun alignHorizontal() = false

    override fun isAllowDrag() = false

    /**
     * Looks up the child views once; every later bind and listener call goes through these fields
     * and is skipped for any id that was not found.
     */
    override fun onCreate(rootView: View) {
        levitateView = rootView
        avatarView = levitateView?.findViewById(R.id.group_avatar)
        nameView = levitateView?.findViewById(R.id.tv_group_name)
        tagLayout = levitateView?.findViewById(R.id.tag_container)
        descView = levitateView?.findViewById(R.id.tv_group_desc)
        joinView = levitateView?.findViewById(R.id.tv_join)
        closeView = levitateView?.findViewById(R.id.iv_close)
        markView = levitateView?.findViewById(R.id.iv_mark)

        markView.ensureVisible()
    }

    /**
     * Returning true blocks the show. Because && binds tighter than ||, the check passes when the
     * page is not blocked, or when it is blocked but a ChatRoomPushLevitate provider exists and
     * the window is showing. For example, on a blocked page with no chat room provider the popup
     * is blocked; in the other cases it is blocked only while the audio service reports running.
     */
    override fun interceptLevitateShow(): Boolean {
        val isBlackPage = isBlackPage()
        val isVoiceMatch =
            LevitateWindow.getFirstInstance().getProvider(ChatRoomPushLevitate::class.java) != null && LevitateWindow.getFirstInstance()
                .isShowing() && isBlackPage || !isBlackPage
        if (!isVoiceMatch) return true

        // A missing audio service counts as not playing.
        val mediaPlaying = AudioServiceHolder.getAudioService()?.isRunning() ?: false
        return mediaPlaying
    }

    private fun isBlackPage(): Boolean {
        // No current activity counts as a blocked page.
        val currentPage = currentActivity() ?: return true
        var pageId = if (currentPage is IPageParams) {
            currentPage.id()
        } else {
            currentPage.javaClass.simpleName
        }
        pageId = pageId.nullToEmpty()
        return blackPages.contains(pageId)
    }

    override fun onDismiss() {
        cancelVibrate()
    }

    /**
     * Without a current activity nothing is bound, animated or vibrated.
     */
    override fun onShow() {
        currentActivity() ?: return
        classifyDetail?.let {
            bindAvatar(it)
            bindName(it)
            bindTags(it)
            bindDesc(it)
            bindClickListeners(it)
        }
        val roomAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_room_slide_in_from_top)
        levitateView?.startAnimation(roomAnim)
        vibrate()
    }

    override fun needEventPenetrate() = true

    override fun onHide() {
    }

    private fun bindAvatar(bean: GroupClassifyDetailBean) {
        avatarView?.let {
            Glide.with(it.context)
                .load(bean.avatarUrl)
                .placeholder(R.drawable.c_ct_default_msg_avatar)
                .error(R.drawable.c_ct_default_msg_avatar)
                .into(it)
        }
    }

    private fun bindDesc(bean: GroupClassifyDetailBean) {
        descView?.let {
            // A null or empty description leaves whatever text the view already has.
            if (!bean.groupDesc.isNullOrEmpty()) {
                it.text = bean.groupDesc
            }
        }
    }

    /**
     * Each tap target gets its own listener with a 500 ms debounce window.
     */
    private fun bindClickListeners(bean: GroupClassifyDetailBean) {
        closeView?.setOnClickListener(
            DismissClickListener(
                closeView!!, 500, this
            )
        )
        joinView?.setOnClickListener(
            JoinClickListener(
                joinView!!, 500, this, bean
            )
        )
        markView?.setOnClickListener(
            RuleClickListener(
                markView!!, 500, this
            )
        )
    }

    private fun bindName(bean: GroupClassifyDetailBean) {
        nameView?.text = bean.groupName
    }

    private fun bindTags(bean: GroupClassifyDetailBean) {
        tagLayout?.let { tagLayout ->
            tagLayout.setTagBackground(R.drawable.c_ct_bg_group_chat_push_tag)
            tagLayout.setTagTextColor(R.color.white)
            tagLayout.setTagList(bean)
            tagLayout.setTagStyle(0)
        }
    }

    /**
     * Shared exit path; the defaults mean a plain close with no navigation. Cleanup runs in the
     * animation's end callback, so the window stays up until the slide-out finishes. After that
     * the toast shows the message, and only a success with a positive group id reports operation
     * code 2 and opens that group's conversation. For example, a success with groupId 0 only
     * dismisses and shows the toast.
     */
    private fun dismissWithResult(isSuccess: Boolean = false, groupId: Long = 0L, message: String = "") {
        val animation = AnimationUtils.loadAnimation(context, R.anim.c_vp_room_slide_out_from_top)
        levitateView?.startAnimation(animation)
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                super.onAnimationEnd(animation)
                cancelVibrate()
                LevitateWindow.getFirstInstance().dismiss()
                LevitateWindow.getFirstInstance().removeProvider(GroupChatPushLevitate::class.java)
                ToastUtils.showFormattedText(message)
                if (isSuccess && groupId > 0L) {
                    // Both subscribe callbacks are empty, so the report's result and any error are
                    // ignored.
                    GroupChatRepository.sendLevitateOperation("GLOBAL_GROUP_MESSAGE", "2").subscribe({}, {})
                    SoulRouter.instance().build("/chat/conversationGroup").withLong("groupID", groupId).navigate()
                }
            }
        })
    }

    private fun trackClick(extraParams: Map<String, Any?>) {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "HomePage_ChatGroupPopUpClk",
            "HomePage_Main",
            mutableMapOf<String, Any>(),
            extraParams
        )
    }

    /**
     * Vibrates for 1000 ms, and only while the vibrate notice switch is on; any exception from the
     * settings lookup or the vibrator is ignored.
     */
    private fun vibrate() {
        try {
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                getVibrator()?.vibrate(
                    1000L,
                    null
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Mirrors vibrate: it calls cancel only while the vibrate switch is on.
     */
    private fun cancelVibrate() {
        try {
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                getVibrator()?.cancel()
            }
        } catch (e: Exception) {
        }
    }

    private fun getVibrator() = vibratorLazy.value

    /**
     * Debounced handler for the mark icon, which shows a themed dialog with a confirm button and a
     * cancel button.
     */
    private class RuleClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val levitate: GroupChatPushLevitate
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // The last click time is stored even for ignored taps, so each gap is measured from
            // the previous tap. With the 500 ms window, taps at 0, 400 and 800 ms fire only the
            // first one.
            if (now - target.getLastClickTime() >= delayMillis) {
                val dialogConfig = RingThemeDialog.AttributeConfig().apply {
                    this.setTitle("如何关闭群组推荐")
                    this.setMessage("不喜欢群组推荐？点击自己-设置-隐私可以关闭群组推荐")
                    this.setConfirmText("知道了")
                    this.setCancelText("去设置")
                    // The cancel button reports operation code 3 and removes the popup at once,
                    // without the slide-out animation. It then schedules the privacy page 200 ms
                    // later.
                    setCancelListener {
                        GroupChatRepository.sendLevitateOperation("GLOBAL_GROUP_MESSAGE", "3").subscribe({}, {})
                        levitate.cancelVibrate()
                        LevitateWindow.getFirstInstance().dismiss()
                        LevitateWindow.getFirstInstance()
                            .removeProvider(GroupChatPushLevitate::class.java)
                        LightExecutor.runOnMainDelayed(200, OpenPrivacyRunnable)
                    }
                    this.setDismissOnCancel(true)
                    this.setDismissOnConfirm(true)
                }
                val ringThemeDialog = RingThemeDialog.create(dialogConfig)
                (AppListenerHelper.getResumedActivity() as? FragmentActivity)?.supportFragmentManager?.let {
                    ringThemeDialog.showDialog(it)
                }
            }
            target.setLastClickTime(now)
        }
    }

    /**
     * Opens the privacy settings web page through the H5 route, with sharing turned off.
     */
    private object OpenPrivacyRunnable : Runnable {
        override fun run() {
            SoulRouter.instance().build("/H5/H5Activity").withString(
                "url",
                UrlBuilder.buildUrl(Const.appBaseUrl + "setting/#/privacy", HashMap())
            ).withBoolean("isShare", false).navigate()
        }
    }

    /**
     * Close button: it reports operation code 1 and leaves through the animated dismiss with
     * default arguments, so no navigation follows.
     */
    private class DismissClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val levitate: GroupChatPushLevitate
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() >= delayMillis) {
                GroupChatRepository.sendLevitateOperation("GLOBAL_GROUP_MESSAGE", "1").subscribe({}, {})
                levitate.cancelVibrate()
                levitate.dismissWithResult()
            }
            target.setLastClickTime(now)
        }
    }

    /**
     * Join button: it starts the join flow and records the click event each time the debounce
     * passes, whatever the join outcome.
     */
    private class JoinClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val levitate: GroupChatPushLevitate,
        private val bean: GroupClassifyDetailBean
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() >= delayMillis) {
                levitate.joinGroup(bean)
                levitate.trackClick(levitate.extraParams)
            }
            target.setLastClickTime(now)
        }
    }

    /**
     * Does nothing unless the top activity is a FragmentActivity. Join callbacks may arrive off
     * the main thread, so both are reposted to the main handler before they touch views and
     * animations.
     */
    private fun joinGroup(bean: GroupClassifyDetailBean) {
        if (AppListenerHelper.getTopActivity() is FragmentActivity) {
            JoinGroupChecker.joinGroup(
                (AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager,
                JoinGroupChecker.buildJoinModel(bean, ApplySource.SYSTEM_RECOMMEND),
                object : JoinGroupListener() {
                    override fun joinSuccess(data: Any?) {
                        super.joinSuccess(data)
                        // Results of any other type are ignored, and the popup stays open.
                        if (data is JoinGroupV2Bean) {
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.getMainHandler().post {
                                    dismissWithResult(
                                        data.success,
                                        bean.groupId ?: 0L,
                                        data.desc
                                    )
                                }
                            } else {
                                dismissWithResult(data.success, bean.groupId ?: 0L, data.desc)
                            }

                        }
                    }

                    // Shows the failure message right away and then runs the plain dismiss; a null
                    // message becomes an empty string.
                    override fun joinFail(code: Int, msg: String?) {
                        ToastUtils.showFormattedText(msg ?: "")
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getMainHandler().post {
                                dismissWithResult()
                            }
                        } else {
                            dismissWithResult()
                        }
                    }
                }, null
            )
        }
    }

    /**
     * An added page takes effect at the next interceptLevitateShow check.
     */
    override fun addBlackPage(pageId: String) {
        blackPages.add(pageId)
    }

    override fun removeBlackPage(pageId: String) {
        blackPages.remove(pageId)
    }
}
