/*
 * Shows a bottom sheet of users to meet again, loaded through ImApis, and turns a tap on a row
 * into an action picked by the row's type, such as opening a profile, sending a light interaction
 * message, joining a room or popping a bubble. Setup follows the load: the data callback stores
 * meetingList, builds the adapter over it, then wires the listeners and the bubble entry, so
 * nothing is clickable before the response arrives. meetingList, adapter and listener are shared
 * state, and most actions end in removeMeetingItem, which drops the row, reports the new count to
 * the listener and records the removal on the server. Two per-user timestamps in ChatMKVUtil limit
 * how often the bubble entry card and the bubble prompt dialog appear.
 */
package cn.syvefen.android.component.chat.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.bubble.BubbleActivity
import cn.syvefen.android.component.bubble.api.BubbleApi
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.MeetingDialogAdapter
import cn.syvefen.android.component.chat.api.ImApis
import cn.syvefen.android.component.chat.bean.MeetingBean
import cn.syvefen.android.component.chat.bean.MeetingDataBean
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import app.eventbus.EventBusHelper
import app.bean2.StringPayload
import executor.BackgroundExecutor
import app.im3.JsonUtils
import app.profile.UserSession
import transform.RoundedCornersTransform
import app.util2.DateUtils
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import app.util2.ToastUtils
import java.util.Date
import java.util.Random

/**
 * Serves as its own analytics page with id ChatList_MeetAgain and empty params, so tracking calls
 * pass this.
 */
class ChatMeetingDialog : BottomTouchSlideDialogFragment(), IPageParams {

    companion object

    /**
     * Receives the row count left after a removal and the position that was removed; 0 and 0 are
     * sent when the list is emptied.
     */
    interface UpdateDataCountListener {
        fun updateDataCount(count: Int, position: Int)
    }

    /**
     * Rows from the last load; the same list instance is handed to the adapter, and removals index
     * into it.
     */
    private var meetingList: ArrayList<MeetingBean>? = null
    private var adapter: MeetingDialogAdapter? = null
    /**
     * Set by the host; while it is null, removeMeetingItem does nothing, so rows stay put and no
     * removal is recorded.
     */
    private var listener: UpdateDataCountListener? = null

    fun setUpdateDataCountListener(listener: UpdateDataCountListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_chat_meeting

    /**
     * Only starts the load; views are configured later in MeetingDataCallback.onNext, which is
     * given this root view.
     */
    override fun initViews(view: View?) {
        ImApis.loadMeetUserInfo(MeetingDataCallback(view, this))
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start so the fragment instance survives configuration changes.
        retainInstance = true
        dialog?.window?.run {
            val layoutParams = attributes
            // The sheet fills the real screen height minus 267 dp; for example, 2400 px at density
            // 3 gives 2400 - 801 = 1599 px.
            layoutParams.height = DisplayUtils.getRealScreenHeight() - DensityUtils2.dp(267f)
            attributes = layoutParams
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs the adapter, so it runs only from the data callback after the adapter exists.
     */
    private fun setupListeners(view: View) {
        adapter?.let {
            it.addChildClickViewIds(R.id.ivChat, R.id.avatar)
            it.setOnItemChildClickListener { adp, childView, position ->
                if (position < 0 || position >= adp.data.size) return@setOnItemChildClickListener
                val bean = adp.getItem(position) as MeetingBean
                when {
                    childView.id == R.id.avatar -> {
                        // Type 5 rows ignore avatar taps, the same as whole-row taps below.
                        if (bean.type == 5) return@setOnItemChildClickListener
                        openUserHome(bean, position)
                        ChatTracks.trackDialogAvatarClick(this, UserSession.encryptUserIdValue(bean.userId.toString()))
                    }
                    else -> {
                        // Each type maps to one action and one tracking code: 1→1, 2→3, 3→4, 4→5,
                        // 5→6, 6→7, 7 and 8→type+1, and any other type→2.
                        when (bean.type) {
                            1 -> {
                                openUserHomeAutoDust(bean.userId, position, bean.type)
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), 1, this)
                            }
                            2 -> {
                                // Chooses between the two light interaction messages with even
                                // odds.
                                if (Random().nextInt(2) == 0) {
                                    ChatMessageSender.sendWaterGun(bean.userId.toString())
                                } else {
                                    ChatMessageSender.sendCatPaw(bean.userId.toString())
                                }
                                removeMeetingItem(position, bean.userId, bean.type)
                                ToastUtils.showStringResToast(R.string.c_ct_meeting_light_interaction_toast_str)
                                EventBusHelper.post(StringPayload())
                                // Recorded under a fixed page id with Type 1 and Source 1, not
                                // under this dialog's own page id.
                                PlatformTrackRecorder.recordEventWithPageParams(
                                    "clk", "ChatList_Tease",
                                    object : IPageParams {
                                        override fun id(): String = "ChatDetail_Main"
                                        override fun params(): Map<String, Any>? = null
                                    },
                                    "Type", "1", "Source", "1"
                                )
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), 3, this)
                            }
                            3 -> {
                                ChatMessageSender.sendPatIt(bean.patText, bean.userId.toString())
                                ToastUtils.showStringResToast(R.string.c_ct_meeting_touch_toast_str)
                                removeMeetingItem(position, bean.userId, bean.type)
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), 4, this)
                            }
                            4 -> {
                                // The dialog is dismissed before navigating to the room, and the
                                // row removal still runs afterwards.
                                dismiss()
                                SoulRouter.instance().build("/chat/chatRoomDetail").withString("roomId", bean.roomId)
                                    .withInt("joinType", 5).withString("joinCode", "CHATLIST:MEET_AGAIN").navigate()
                                removeMeetingItem(position, bean.userId, bean.type)
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), 5, this)
                            }
                            5 -> {
                                openBubbleActivity()
                                removeMeetingItem(position, bean.userId, bean.type)
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), 6, this)
                            }
                            6 -> {
                                // The row is not removed here; sendPrick removes it only after the
                                // request returns.
                                sendPrick(bean, position)
                                showBubbleFirstPrompt()
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), 7, this)
                            }
                            7, 8 -> {
                                SoulRouter.instance().build("/chat/conversationActivity")
                                    .withString("userIdEcpt", UserSession.encryptUserIdValue(bean.userId.toString())).navigate()
                                removeMeetingItem(position, bean.userId, bean.type)
                                // type + 1 yields tracking code 8 for type 7 and 9 for type 8.
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), bean.type + 1, this)
                            }
                            else -> {
                                openUserHome(bean, position)
                                ChatTracks.trackWipeDustClick(UserSession.encryptUserIdValue(bean.userId.toString()), 2, this)
                            }
                        }
                    }
                }
            }
            // A tap anywhere else on the row opens the profile and removes the row, except for
            // type 5.
            it.setOnItemClickListener { adp, _, position ->
                if (position < 0 || position >= adp.data.size) return@setOnItemClickListener
                val bean = adp.getItem(position) as MeetingBean
                if (bean.type == 5) return@setOnItemClickListener
                openUserHome(bean, position)
                ChatTracks.trackDialogClick(this, UserSession.encryptUserIdValue(bean.userId.toString()))
            }
        }
        // Clears every row at once: reports 0 to the listener, empties the shared list, refreshes
        // the adapter, then tells the server through missAgainMeet2, whose result is ignored.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            listener?.updateDataCount(0, 0)
            meetingList?.clear()
            adapter?.notifyDataSetChanged()
            refreshMeetings()
            ChatTracks.trackMissYouClick(this)
        }
    }

    private fun refreshMeetings() {
        ImApis.missAgainMeet2(EmptyCallback())
    }

    /**
     * Opens the profile from the chat source and then removes the row.
     */
    private fun openUserHome(bean: MeetingBean, position: Int) {
        SoulRouter.instance().route("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(bean.userId.toString()))
            .withString("KEY_SOURCE", "CHAT_DETAIL").navigate()
        removeMeetingItem(position, bean.userId, bean.type)
    }

    /**
     * Same as openUserHome, but asks the profile page to start dusting automatically.
     */
    private fun openUserHomeAutoDust(userId: Long, position: Int, type: Int) {
        SoulRouter.instance().route("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(userId.toString()))
            .withString("KEY_SOURCE", "CHAT_DETAIL").withBoolean("KEY_AUTO_DUSTING", true).navigate()
        removeMeetingItem(position, userId, type)
    }

    @SuppressLint("AutoDispose")
    private fun sendPrick(meetingBean: MeetingBean, position: Int) {
        ApiConstants.USER.service(BubbleApi::class.java)
            .prickBubble(UserSession.encryptUserIdValue(meetingBean.userId.toString()), false, false).toObservable()
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<PrickBean?>() {
                override fun success(data: PrickBean?) {
                    // The explode message is sent only after the server accepts the prick.
                    applyBubbleBean(meetingBean)
                    removeMeetingItem(position, meetingBean.userId, meetingBean.type)
                    ToastPresenter.showString("成功戳破TA的泡泡啦")
                }

                override fun error(code: Int, message: String?) {
                    ToastPresenter.showString(message)
                    // Error code 10002 also removes the row; any other error only shows the
                    // message and leaves the row in place.
                    if (code == 10002) removeMeetingItem(position, meetingBean.userId, meetingBean.type)
                }
            })
    }

    /**
     * Parses the row's bubble JSON; when it is empty or does not parse, no message or event is
     * sent.
     */
    private fun applyBubbleBean(bean: MeetingBean) {
        if (!TextUtils.isEmpty(bean.bubbleJson)) {
            val bb: BubbleBean? = JsonUtils.fromJson2(bean.bubbleJson, BubbleBean::class.java)
            if (bb != null) {
                ChatMessageSender.sendBubbleExplode(bb, bean.userId.toString())
                EventBusHelper.post(StringPayload())
            }
        }
    }

    /**
     * Only the one-row case runs at once; it reports 0 and 0 and clears the list without notifying
     * the adapter.
     */
    private fun removeMeetingItem(position: Int, userId: Long, type: Int) {
        listener?.let { countListener ->
            var count = 0
            adapter?.let { ad ->
                if (ad.data.size == 1) {
                    countListener.updateDataCount(0, 0)
                    meetingList?.clear()
                    removeMeeting(userId, type)
                } else {
                    // Other removals wait 500 ms. By then the fragment may be detached or the list
                    // may have shrunk, so the row is removed only when still attached and the
                    // row is still in the list.
                    val item = meetingList?.getOrNull(position)
                    // The row object is captured before the delay and later found by identity, so
                    // a shifted position cannot remove a different row.
                    BackgroundExecutor.runDelayed(500L) {
                        if (!isDetached) {
                            meetingList?.let {
                                val index = it.indexOfFirst { m -> m === item }
                                if (index >= 0) {
                                    it.removeAt(index)
                                    ad.notifyItemRemoved(index)
                                }
                            }
                        }
                        // The count sent is the adapter size after the removal, but the position
                        // sent is the original tap position, even if it has since shifted.
                        countListener.updateDataCount(ad.data.size, position)
                        if (ad.data.size.also { count = it } <= 0) meetingList?.clear()
                        // The server record is made even when the fragment has detached and the
                        // row was not removed locally.
                        removeMeeting(userId, type)
                    }
                }
            }
        }
    }

    private fun removeMeeting(userId: Long, type: Int) {
        ImApis.recordAgainMeet2(userId, type, EmptyCallbackTwo())
    }

    /**
     * Shows the large bubble card once per calendar day for each user, and the small text entry on
     * any other open that day.
     */
    private fun bindBubbleEntry(view: View) {
        val mettingBubbleTime = ChatMKVUtil.getLong(UserSession.getCurrentUserIdEcpt() + "chat_meeting_bubble_time", 0L)
        if (!DateUtils.isToday(mettingBubbleTime)) {
            // Making the ViewStub visible inflates it, and the inflated root is then found by its
            // own id to attach the click handlers.
            view.findViewById<ViewStub>(R.id.vsMettingBubble).visibility = View.VISIBLE
            view.findViewById<View?>(R.id.vsMettingBubbleInflater)?.let {
                it.findViewById<TextView?>(R.id.tvClick)?.setOnClickListener { v -> onBubbleEntryClick(v) }
                it.findViewById<TextView?>(R.id.tvContent)?.setOnClickListener { v -> onBubbleContentClick(v) }
                it.findViewById<ImageView?>(R.id.imgHead)?.setOnClickListener { v -> onBubbleHeadClick(v) }
            }
            // The time is stored as soon as the card shows, so the next open on the same day takes
            // the text branch.
            ChatMKVUtil.putLong(UserSession.getCurrentUserIdEcpt() + "chat_meeting_bubble_time", System.currentTimeMillis())
        } else {
            view.findViewById<TextView>(R.id.tvBubble).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvBubble).setOnClickListener { v -> onBubbleTextClick(v) }
        }
    }

    /**
     * The card's content, head and button all open the bubble page and track Type 1; the small
     * text entry tracks Type 2.
     */
    private fun onBubbleContentClick(v: View) {
        openBubbleActivity()
        PlatformTrackRecorder.recordClick("ChatList_GoMaoPao", "Type", "1")
    }

    private fun onBubbleHeadClick(v: View) {
        openBubbleActivity()
        PlatformTrackRecorder.recordClick("ChatList_GoMaoPao", "Type", "1")
    }

    private fun onBubbleEntryClick(v: View) {
        openBubbleActivity()
        PlatformTrackRecorder.recordClick("ChatList_GoMaoPao", "Type", "1")
    }

    private fun onBubbleTextClick(v: View) {
        openBubbleActivity()
        PlatformTrackRecorder.recordClick("ChatList_GoMaoPao", "Type", "2")
    }

    /**
     * Reads the per-user prompt timestamp and shows the bubble guide dialog when it has never been
     * shown or was last shown at least seven days ago.
     */
    private fun showBubbleFirstPrompt() {
        val promptKey = UserSession.getCurrentUserIdEcpt() + "chat_bubble_meeting_prompt"
        val lastShownTime = ChatMKVUtil.getLong(promptKey, 0L)
        // -1 means the user already went to the bubble page from this prompt
        if (lastShownTime == -1L) return
        // For example, a prompt stored eight days ago gives daysBetween 8, which is at least 7, so
        // the dialog shows again, while one from three days ago does not.
        if (lastShownTime <= 0 || DateUtils.daysBetween(Date(lastShownTime), Date()) >= 7) {
            val isNight = SharedPrefs.getBooleanById(R.string.sp_night_mode)
            val configBuilder = DialogConfigBuilder()
            // The dialog is created before its config is filled, so the button lambdas can capture
            // it and dismiss it.
            val promptDialog = RingDialogFragment.newInstance(configBuilder)
            // Loads a different guide image for night mode and rounds only the top corners by 12.
            configBuilder.addCustomImage(DensityUtils2.dp(295f), DensityUtils2.dp(168f)) {
                Glide.with(it).load(
                    if (isNight) "http://img.cdn.example/app-source-prod/app-1/38/img_guide_meeting_bubble%20black.png"
                    else "http://img.cdn.example/app-source-prod/app-1/38/img_guide_meeting_bubble_%20white.png"
                ).transform(RoundedCornersTransform(12, true, true, false, false)).into(it)
            }
            configBuilder.addTitle("还有更多泡泡等你来戳")
            configBuilder.setElementMargins(16, 0)
            configBuilder.addMessage("可以在「聊天-通讯录-右下角」进入泡泡池塘，冒个泡表达状态，还能戳戳其他Ringer的泡泡。")
            configBuilder.setElementMargins(12, 12)
            configBuilder.addButton(true, "知道了", R.style.No_Button_1) { onKnowBubblePromptClick(promptDialog, it) }
            configBuilder.addButton(true, "去看看", R.style.Yes_Button_1) { onGoBubblePromptClick(promptDialog, it) }
            configBuilder.setElementMargins(12, 24)
            // With no activity the dialog is not shown, yet the timestamp below is still stored,
            // which delays the next try by seven days.
            activity?.supportFragmentManager?.let { promptDialog.show(it, "chatBubblePrompt") }
            ChatMKVUtil.putLong(promptKey, System.currentTimeMillis())
        }
    }

    private fun onKnowBubblePromptClick(d: RingDialogFragment, v: View) {
        d.dismiss()
        // Dismissing resets the seven-day wait from now.
        ChatMKVUtil.putLong(UserSession.getCurrentUserIdEcpt() + "chat_bubble_meeting_prompt", System.currentTimeMillis())
    }

    private fun onGoBubblePromptClick(d: RingDialogFragment, v: View) {
        d.activity?.let { BubbleActivity.launch(it) }
        d.dismiss()
        // Stores -1 so showBubbleFirstPrompt never shows the prompt again.
        ChatMKVUtil.putLong(UserSession.getCurrentUserIdEcpt() + "chat_bubble_meeting_prompt", -1L)
    }

    private fun openBubbleActivity() {
        // Does nothing when the fragment has no activity.
        activity?.let { BubbleActivity.launch(it) }
    }

    override fun params(): Map<String, Any> = hashMapOf()
    override fun id(): String = "ChatList_MeetAgain"

    /**
     * Both empty callbacks ignore the response; they only let the fire-and-forget requests run.
     */
    private class EmptyCallback : SimpleHttpCallback<Any?>() {
        override fun onNext(t: Any?) {}
    }

    private class EmptyCallbackTwo : SimpleHttpCallback<Any?>() {
        override fun onNext(t: Any?) {}
    }

    /**
     * Holds the root view and the dialog so the response can finish setup on that dialog.
     */
    private class MeetingDataCallback(
        private val view: View?,
        private val dialog: ChatMeetingDialog
    ) : SimpleHttpCallback<MeetingDataBean>() {
        override fun onNext(bean: MeetingDataBean?) {
            view?.let { v ->
                dialog.meetingList = bean?.list
                // With a null list nothing is set up, so no row, cancel or bubble entry handlers
                // are attached.
                dialog.meetingList?.run {
                    v.findViewById<RecyclerView>(R.id.rvMeetingList).layoutManager = LinearLayoutManager(dialog.context)
                    dialog.adapter = MeetingDialogAdapter(R.layout.c_ct_item_dialog_meeting, this)
                    v.findViewById<RecyclerView>(R.id.rvMeetingList).adapter = dialog.adapter
                    dialog.setupListeners(v)
                    dialog.bindBubbleEntry(v)
                }
            }
        }
    }
}
