/*
 * Runs the input menu of the group chat screen and keeps the message area sized to it. The media
 * menu's listener sends text, replies, images, voice and big expressions through GroupMsgSender.
 * After the first send through this block, it reports the user once through GroupManagerViewModel.
 * Container messages are dispatched on the UI thread to handlers for keyboard height, keyboard
 * hide, menu setup, emoji refresh, recall re-edit, reply and @ mentions. The menu listener is
 * installed only when SET_GROUP_CHAT_MENU_INIT_HEIGHT arrives, not in initView. Draft text and the
 * @ list are saved per conversation in onPause and read back in initView, while EventBus
 * registration of the menu is toggled by onResume and an app-wide lifecycle callback.
 */
package cn.syvefen.android.component.cg.groupChat.block

import ag.TakePhotoEvent
import dimen.DimenUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.context.AppHolder
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import app.util2.AppUtils
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu
import cn.syvefen.android.component.chat.utils.VoicePlayer
import cn.syvefen.android.component.group.GroupChatAtUserActivity
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.group.vm.GroupManagerViewModel
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity
import cn.syvefen.lib.widget.toast.ToastPresenter
import app.chat.menu.InputMenuListenerStub
import app.holder.ExpressionItem
import java.util.Random
import avatar.CameraSceneHelper
import app.prefs.MessagePrefs
import app.util2.DisplayUtils
import app.util2.KeyboardUtils2
import app.eventbus.EventBusHelper
import app.im3.JsonUtils

/**
 * Block hosted by a Container; it only acts on the BizMessage types accepted in canReceiveMessage,
 * and it reads the group id from the GroupChatDriver singleton.
 */
class GroupChatMenuBlock(private val blockContainer: Container) : ChatGroupBlock(blockContainer) {

    /**
     * Created lazily on first use, and the same instance is passed to both register and unregister
     * so that the unregister call in onDestroy matches it.
     */
    private val mActivityLifeChange by lazy { ActivityLifeCallbacks() }

    /**
     * Set by onReplyContent and read by onSendMessage while the reply bar is showing; if it is
     * null at that point the send is dropped.
     */
    private var mReplyMessage: SimpleOriginMessage? = null
    /**
     * Compared with the target height in animateMsgAreaHeight; nothing in this file assigns it, so
     * it stays 0 and any non-zero target rebuilds the animator.
     */
    private var minHeight = 0
    private var padding56 = 0
    private var padding92 = 0


    /**
     * Captured once at construction and used by onPause to look up the conversation, while the
     * send paths read the driver's group id again on each call.
     */
    private val mGroupId: String? = GroupChatDriver.getInstance()?.groupId
    /**
     * Kept between calls so that animateMsgAreaHeight can start it again without building a new
     * one.
     */
    private var valueAnimator: ValueAnimator? = null

    /**
     * params is the same object msgArea holds, so writing the animated value into it and then
     * requesting layout applies the new height without reassigning layoutParams.
     */
    private fun updateLayoutHeight(params: CoordinatorLayout.LayoutParams, block: GroupChatMenuBlock, animation: ValueAnimator) {
        params.height = animation.animatedValue as Int
        block.rootView.findViewById<ConstraintLayout>(R.id.msgArea)?.requestLayout()
    }

    private var groupManagerViewModel: GroupManagerViewModel? = null

    /**
     * Root height minus the navigation bar height, or 0 with no base activity; for example, a root
     * of 2200 px with a 130 px bar gives 2070.
     */
    private fun getAvailableHeight(): Int {
        return if (getBaseActivity() == null) 0 else rootView.height - DisplayUtils.getNavigationBarHeight(context)
    }

    /**
     * run is inline, so the `?: return` exits initMediaMenu itself; with no group id neither the
     * listener nor the gift click is installed, and a non-numeric id throws from toLong.
     */
    private fun initMediaMenu() {
        rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.run {
            //不展示小视频
            setShowVideo(false)
            setPhoneCallEnable(false)
            GroupChatDriver.getInstance()?.groupId?.let { groupId ->
                setGroupId(groupId.toLong())
            } ?: return

            setAudioRecordView(rootView.findViewById(R.id.audio_RecordView))
        }

        (rootView.findViewById(R.id.chat_media_menu) as BaseMediaMenu?)?.setOnInputMenuListener(object : InputMenuListenerStub() {
            // Opens the @-user picker for the current group, passing the id under the key
            // "groupID".
            override fun onAtStart() {
                val intent = Intent(context, GroupChatAtUserActivity::class.java)
                intent.putExtra("groupID",GroupChatDriver.getInstance()?.groupId )
                getBaseActivity()?.startActivity(intent)
            }

            override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {
                if (checkTeenage()) {
                    return
                }

                if (emojicon?.iconPath == null) {
                    return
                }

                // nextInt(n) returns 0 to n-1, so the finger value falls in 1..3 and the dice
                // value in 1..6; any other icon path is sent with its size as a custom expression.
                when (emojicon.iconPath) {
                    "custom_expression_finger" -> {
                        val integer = Random().nextInt(3) + 1
                        GroupMsgSender.sendFingerMessage(GroupChatDriver.getInstance()?.groupId, integer)
                    }

                    "custom_expression_dice" -> {
                        val integer = Random().nextInt(6) + 1
                        GroupMsgSender.sendDiceMessage(GroupChatDriver.getInstance()?.groupId, integer)
                    }

                    else -> {
                        GroupMsgSender.sendCustomExpressionMessage(GroupChatDriver.getInstance()?.groupId, emojicon.height, emojicon.iconPath, emojicon.width)
                    }
                }
            }

            override fun onLightInteractionClick(item: ExpressionItem?) {
            }

            override fun onEditPhoto(uri: Uri?) {
                PreviewActivity.openPreview("photo", uri?.path)
            }

            // After the image send, hasSentMessage is set before reportInactiveUser is called, so
            // for this driver instance the report runs only once across all send types.
            override fun onSendImage(uri: Uri?, isOrigin: Boolean) {
                if (checkTeenage()) {
                    return
                }

                GroupMsgSender.sendImageMessageToGroup(GroupChatDriver.getInstance()?.groupId, uri, isOrigin)
                GroupChatDriver.getInstance()?.let {
                    if (!it.hasSentMessage) {
                        GroupChatDriver.getInstance()?.hasSentMessage = true
                        groupManagerViewModel?.reportInactiveUser(GroupChatDriver.getInstance()?.groupId?.toLong(), 1)
                    }
                }
            }

            // A blank or whitespace-only string gets a toast, but null skips that check and
            // carries on.
            override fun onSendMessage(content: String?) {
                if (checkTeenage()) {
                    return
                }

                if ("" == content?.trim()) {
                    ToastPresenter.showString("不能发送空白信息")
                    return
                }

                //发送消息
                if (rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.isReplyShowing() == true) {
                    val id = GroupChatDriver.getInstance()?.groupId
                    val fiMessage = mReplyMessage ?: return
                    rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.clearInputContent()

                    GroupMsgSender.sendReplyTextMessage(id, fiMessage, content, rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.getAtList())
                    rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.hideReplyView()
                } else {
                    content?.let {
                        val groupId = GroupChatDriver.getInstance()?.groupId
                        // In plain mode the input is cleared only when sendTextMessageWithAt
                        // returns true, so the text stays in the box if that send returns false.
                        if (GroupMsgSender.sendTextMessageWithAt(groupId, it, rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.getAtList())) {
                            rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.clearInputContent()
                        }
                    }
                }

                GroupChatDriver.getInstance()?.let {
                    if (!it.hasSentMessage) {
                        GroupChatDriver.getInstance()?.hasSentMessage = true
                        groupManagerViewModel?.reportInactiveUser(GroupChatDriver.getInstance()?.groupId?.toLong(), 1)
                    }
                }
            }

            // After the teenage check, a null path returns without sending anything; the voice is
            // sent with its recorded length and a null last argument.
            override fun onSendVoice(voicePath: String?, voiceTime: Int) {
                if (checkTeenage()) {
                    return
                }

                val groupId = GroupChatDriver.getInstance()?.groupId
                if (voicePath == null) return
                GroupMsgSender.sendVoiceMessage(groupId, voicePath, voiceTime, null)


                GroupChatDriver.getInstance()?.let {
                    if (!it.hasSentMessage) {
                        GroupChatDriver.getInstance()?.hasSentMessage = true
                        groupManagerViewModel?.reportInactiveUser(GroupChatDriver.getInstance()?.groupId?.toLong(), 1)
                    }
                }
            }

            // Each menu state change re-sizes the message area with show=false, so no delayed
            // second pass is scheduled.
            override fun onStateChange(fromState: Int, toState: Int) {
                adjustMenuHeight(false, fromState, toState)
            }

            // Both branches pause voice playback and open the camera after 200 ms. Only the
            // sticker-guide branch posts TakePhotoEvent, checks the clipboard and passes true as
            // the last flag.
            override fun onTakePhotoClick() {
                if (CameraSceneHelper.isStickerGuideChanged(CameraSceneHelper.getCameraStickerParams())) {
                    EventBusHelper.post(TakePhotoEvent())
                    ClipboardHelper.checkClipboard(getBaseActivity(), false)
                    VoicePlayer.getInstance().pausePlayback()
                    LightExecutor.runOnMainDelayed(200) {
                        LaunchActivity.launchFromChat(getBaseActivity(), true, true)
                    }
                } else {
                    VoicePlayer.getInstance().pausePlayback()
                    LightExecutor.runOnMainDelayed(200) {
                        LaunchActivity.launchFromChat(getBaseActivity(), true, false)
                    }
                }
            }

            override fun onTagViewExtend() {
            }

        })

        // The gift click is forwarded to the driver as SHOW_GROUP_GIFT_DIALOG instead of being
        // handled in this block.
        rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.setOnGiftMenuClick {
            onGiftMenuClick(it)
        }
    }

    private fun onGiftMenuClick(v: View) {
        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SHOW_GROUP_GIFT_DIALOG)
    }


    private fun onKeyboardHeightChanged(height: Any?, block: GroupChatMenuBlock) {
        // height must be an Int, or the cast throws.
        block.rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.setKeyBoardShow(height as Int)
    }

    /**
     * The menu is told first that the keyboard is gone; the soft keyboard is then hidden for the
     * edit text only if it is still shown.
     */
    private fun onKeyboardHide(block: GroupChatMenuBlock) {
        block.rootView.findViewById<BaseMediaMenu>(R.id.chat_media_menu)?.setKeyBoardHide()
        if (KeyboardUtils2.isKeyboardShown()) {
            KeyboardUtils2.hideKeyboardForView(block.rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.editText)
        }
    }

    /**
     * The menu is configured first so that its listener and group id are set before the height
     * pass reads its current state.
     */
    private fun onInitHeight(block: GroupChatMenuBlock) {
        block.initMediaMenu()
        block.restoreMenuHeight()
    }

    private fun onExpressionUpdate(block: GroupChatMenuBlock) {
        block.rootView.findViewById<BaseMediaMenu>(R.id.chat_media_menu)?.resetEmojiBoard()
    }

    private fun onRecallContent(block: GroupChatMenuBlock, recalledMessage: Any?) {
        val editable = block.rootView.findViewById<AppCompatEditText>(R.id.et_sendmessage)?.text
        // The recalled text is put in front of whatever is already in the input box. recalledMessage
        // must be an ImMessage.
        val reContent = (recalledMessage as ImMessage).getStringExt("recallContent") + editable
        block.rootView.findViewById<TextView>(R.id.et_sendmessage)?.text = reContent
    }

    /**
     * The cast throws if obj is not a SimpleOriginMessage; the bar shows "sender: content", e.g.
     * "name: hello", and focus moves to the menu.
     */
    private fun onReplyContent(block: GroupChatMenuBlock, replyMessage: Any?) {
        block.mReplyMessage = replyMessage as SimpleOriginMessage
        val content = "${block.mReplyMessage?.senderName()}: ${block.mReplyMessage?.content()}"
        block.rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.showReplyBar(content)
        block.rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.requestFocus()
    }

    /**
     * A safe cast, so an object of another type reaches addAtInfo as null.
     */
    private fun onAtInfo(block: GroupChatMenuBlock, atInfo: Any?) {
        block.rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.addAtInfo(atInfo as? ChatGroupAtInfo)
    }

    /**
     * A fromState of 0 returns at once. Otherwise the target is 0, or for states 4, 6 and 7 the
     * menu's on-screen top plus 53dp; at density 3 with the top at 1500 px, that is 1500 + 159 =
     * 1659. The cast below throws if msgArea is missing or not inside a CoordinatorLayout.
     */
    private fun adjustMenuHeight(show: Boolean, fromState: Int, toState: Int) {
        if (fromState == 0) return
        val msgAreaContainer = rootView.findViewById<ConstraintLayout>(R.id.msgArea)
        val chatParams = msgAreaContainer?.layoutParams as CoordinatorLayout.LayoutParams

        var toHeight = 0
        when (toState) {
            //高度与键盘对齐或者与voicemenu对齐
            4, 6, 7 -> {
                val keyboardLocation = intArrayOf(0, 0)
                (rootView.findViewById(R.id.chat_media_menu) as ChatGroupMediaMenu?)?.getLocationOnScreen(keyboardLocation)

                toHeight = keyboardLocation[1] + DimenUtils.dpToPx(53)
            }
        }
        // An unset height (0 or negative) or a shrink is applied at once and followed by a scroll
        // to the last message; for targets other than 4, 6 and 7 this sets the height to 0. Only
        // growing to a larger target is animated.
        if (chatParams.height <= 0 || chatParams.height >= toHeight) {
            chatParams.height = toHeight
            rootView.findViewById<ConstraintLayout>(R.id.msgArea)?.layoutParams = chatParams
            sendMessage(BizMessage.SCROOL_TO_LAST)
            if (show) {
                // When show is true, the same fromState is checked again 300 ms later against
                // whatever state the menu is in by then.
                LightExecutor.runOnMainDelayed(300) { adjustMenuHeightDelayed(this, fromState) }
            }
        } else {
            animateMsgAreaHeight(toHeight)
        }
    }

    private fun adjustMenuHeightDelayed(block: GroupChatMenuBlock, fromState: Int) {
        // The !! throws if the menu view is missing at the time the delay fires.
        block.adjustMenuHeight(false, fromState, block.rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.getCurrentState()!!)
    }

    /**
     * The menu is given the screen height minus the available height and the status bar; for
     * example, 2400 − 2070 − 80 gives 250 px.
     */
    private fun restoreMenuHeight() {
        val menu = rootView.findViewById(R.id.chat_media_menu) as ChatGroupMediaMenu?
        if (menu != null) {
            adjustMenuHeight(true, 0, menu.getCurrentState())
            menu.setHeight(true, KeyboardUtils2.getScreenHeight(AppListenerHelper.getTopActivity()) - getAvailableHeight() - DisplayUtils.getStatusBarHeight())
        }
    }

    /**
     * A new 150 ms accelerating animator runs from the current height to toHeight and scrolls to
     * the last message when it ends. When the animator is reused, its old start and end values are
     * replayed.
     */
    private fun animateMsgAreaHeight(toHeight: Int) {
        if (valueAnimator == null || minHeight != toHeight) {
            val chatParams = rootView.findViewById<ConstraintLayout>(R.id.msgArea)?.layoutParams as CoordinatorLayout.LayoutParams

            valueAnimator = ValueAnimator.ofInt(chatParams.height, toHeight)
            valueAnimator?.interpolator = AccelerateInterpolator()
            valueAnimator?.duration = 150
            valueAnimator?.addUpdateListener { animation -> updateLayoutHeight(chatParams, this, animation) }
            valueAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    sendMessage(BizMessage.SCROOL_TO_LAST)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        valueAnimator?.start()
    }

    /**
     * Must stay in step with the cases in onReceiveMessage, which handles exactly these seven
     * types.
     */
    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        return msgType == BizMessage.SET_GROUP_CHAT_MENU_HEIGHT || msgType == BizMessage.SET_GROUP_CHAT_MENU_HIDE
                || msgType == BizMessage.SET_GROUP_CHAT_MENU_INIT_HEIGHT || msgType == BizMessage.UPDATE_EXPRESSION_MSG
                || msgType == BizMessage.REEDIT_RECALL_MSG || msgType == BizMessage.SHOW_REPLY_CONTENT
                || msgType == BizMessage.AT_MESSAGE
    }

    /**
     * The view model is taken from the activity's ViewModelProvider, so it is shared with other
     * users of that activity. With no base activity the method returns before the draft is
     * restored or the lifecycle callbacks are registered.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        padding56 = DisplayUtils.dpToPx(56f).toInt()
        padding92 = DisplayUtils.dpToPx(92f).toInt()

        val actives = getBaseActivity() ?: return
        groupManagerViewModel = actives.run {
            ViewModelProvider(this).get(GroupManagerViewModel::class.java)
        }

        GroupChatDriver.getInstance()?.let {
            // A null conversation leaves the let block, which also skips registering the lifecycle
            // callbacks.
            val conversation = it.getConversation() ?: return@let
            // Drafts are keyed by session id, and the @ list is stored separately under the
            // session id plus "_at" as JSON. The @ list and reply bar are restored only when draft
            // text exists.
            if (!TextUtils.isEmpty(MessagePrefs.getMsgDraft(conversation.getSessionId()))) {
                //获取保存在本地的at的信息
                val atJsonStr = MessagePrefs.getMsgDraft(conversation.getSessionId() + "_at")
                if (!TextUtils.isEmpty(atJsonStr)) {
                    val atList = JsonUtils.fromJsonList(atJsonStr, ChatGroupAtInfo::class.java)
                    rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.setAtList(atList)
                }

                rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.setText(MessagePrefs.getMsgDraft(conversation.getSessionId()))
                rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.setSendButtonVisible(true)
                val replyStr = MessagePrefs.getMsgReply(conversation.getSessionId())
                if (!TextUtils.isEmpty(replyStr)) {
                    rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.showReplyBar(replyStr)
                }
            }
            AppHolder.getApplication().registerActivityLifecycleCallbacks(mActivityLifeChange)
        }
    }

    /**
     * Removes the app-wide callback registered in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppHolder.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifeChange)
    }

    /**
     * Runs only when the conversation is found; the draft text is always saved. The @ key is
     * overwritten with an empty string when the list is empty, so an old list is not read back
     * with new text.
     */
    override fun onPause() {
        super.onPause()
        val conversation = IMManager.getInstance().chatManager.findConversation(mGroupId, 1) ?: return
        MessagePrefs.saveMsgDraft(conversation.getSessionId(), rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu).getContent())

        if (!rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.getAtList().isNullOrEmpty()) {
            val atInfoUnEncryptStr = JsonUtils.toJsonList(rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu).getAtList())
            MessagePrefs.saveMsgDraft(conversation.getSessionId() + "_at", atInfoUnEncryptStr)
        } else {
            MessagePrefs.saveMsgDraft(conversation.getSessionId() + "_at", "")
        }
    }

    /**
     * Each handler runs through runOnUIThread because all of them touch views.
     */
    override fun onReceiveMessage(msgType: BizMessage, obj: Any?) {
        when (msgType) {
            BizMessage.SET_GROUP_CHAT_MENU_HEIGHT -> runOnUIThread { onKeyboardHeightChanged(obj, this) }
            BizMessage.SET_GROUP_CHAT_MENU_HIDE -> runOnUIThread { onKeyboardHide(this) }
            BizMessage.SET_GROUP_CHAT_MENU_INIT_HEIGHT -> runOnUIThread { onInitHeight(this) }
            BizMessage.UPDATE_EXPRESSION_MSG -> runOnUIThread { onExpressionUpdate(this) }
            //获取到重新编辑的消息，将文本填写到输入框
            BizMessage.REEDIT_RECALL_MSG -> runOnUIThread { onRecallContent(this, obj) }
            //获取到回复消息，显示到输入框上面
            BizMessage.SHOW_REPLY_CONTENT -> runOnUIThread { onReplyContent(this, obj) }
            //获取到艾特的消息
            BizMessage.AT_MESSAGE -> runOnUIThread { onAtInfo(this, obj) }
            else -> {}
        }
    }

    /**
     * Registers the menu with EventBus on every resume; ActivityLifeCallbacks unregisters it when
     * the history screen comes to the front.
     */
    override fun onResume() {
        super.onResume()
        (rootView.findViewById<View>(R.id.chat_media_menu) as ChatGroupMediaMenu?)?.also { EventBusHelper.register(it) }
    }

    /**
     * App-wide, so it is called for every activity in the process; only onActivityResumed does
     * anything.
     */
    private inner class ActivityLifeCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        /**
         * When GroupChatHistoryActivity resumes while this block belongs to a GroupChatActivity,
         * the menu stops receiving EventBus events until this block's onResume registers it again.
         */
        override fun onActivityResumed(activity: Activity) {
            if (activity is GroupChatHistoryActivity) {
                if (getBaseActivity() is GroupChatActivity) {
                    rootView.findViewById<ChatGroupMediaMenu>(R.id.chat_media_menu)?.let {
                        EventBusHelper.unregister(it)
                    }
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }
}
