/*
 * Runs a bottom-anchored dialog for typing a chat-room message with user mentions and emojis. It
 * reads the room info, the owner flag and a saved input draft from the driver looked up through
 * the DataBus given to newInstance, then restores the text and mention ranges and can insert a
 * mention of the user passed to setMentionUser. Each edit decides which send controls show, and
 * sending posts a block message through the driver's container and clears the draft. Emoji events
 * arrive through EventBus and go in at the cursor, and a keyboard listener dismisses the dialog
 * when the keyboard hides while text input is active. On destroy the text and merged mention list
 * are saved back as the draft, or the draft is removed when the text is blank.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.ArrayMap
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.utils.ext.addChildFragment
import cn.syvefen.lib.utils.ext.clickWithTrigger
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.InputDraft
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.bottom.emoji.EmojiContainer
import cn.syvefen.cpnt_welnelor.widget.MentionEditText
import cn.syvefen.cpnt_welnelor.widget.MentionEditText.MentionRange
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import app.emoji2.EmojiClickEvent
import app.emoji2.EmojiTextWatcher
import avatar.CommonUtils
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.KeyboardUtils2
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.Locale

class ChatRoomInputDialog : BaseKotlinDialogFragment() {

    /**
     * Set only by newInstance and passed to every getAlleTorDriver lookup.
     */
    private var dataBus: DataBus? = null
    private var inputCallback: InputActionCallback? = null
    private var mentionUser: RoomUser? = null
    /**
     * True while the text field, rather than the emoji panel, is active. keyBoardHide dismisses
     * the dialog only while this is true, so opening the panel (which hides the keyboard) keeps
     * the dialog open.
     */
    private var inputVisible = true
    /**
     * Result of the last isNormal measurement. resetContainer clears the bottom padding only when
     * this is false.
     */
    private var isKeyboardNormal = true
    private var isOwner = false
    private var roomInfo: RoomInfo? = null
    /**
     * Nulled in onDismiss after its listener is removed.
     */
    private var keyboardListener: KeyboardUtils2? = KeyboardUtils2()
    /**
     * Pixel distance between the root's actual top and the top it would have directly above the
     * keyboard. adjustContainer uses it as bottom padding.
     */
    private var keyboardOffset = 0

    /**
     * initView calls onDialogShow with 270 dp converted to pixels. onDestroy calls
     * onDialogDismiss, but only once the root view exists.
     */
    interface InputActionCallback {

        fun onDialogShow(scrollHeight: Int?)

        fun onDialogDismiss()
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_chat_room_input

    override fun windowMode(): Int = 1

    override fun needEventBus(): Boolean = true

    override fun initView() {
        super.initView()

        inputCallback?.onDialogShow(DensityUtils2.dpToPx(270F))

        listenKeyboard()

        // Above O_MR1, focusing the field closes the emoji panel here. On older levels
        // keyBoardShow does it instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            mRootView.findViewById<MentionEditText>(R.id.etInputView).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    hideEmoji()
                }
            }
        }

        // Room info and the owner flag are read before updateSendButtons, which does nothing while
        // roomInfo is null.
        roomInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomInfoBlock)
        isOwner = getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner() ?: false

        updateSendButtons()

        //初始化输入框
        getAlleTorDriver(dataBus)?.apply {
            // Restoring a draft uses untrimmed emptiness for visibility. Without room info only
            // btnSend is toggled; otherwise updateSendButtons chooses among the three controls.
            getX(RoomBlocks.inputDraftBlock)?.apply {
                mRootView.findViewById<MentionEditText>(R.id.etInputView).setText(spannableStringBuilder)
                val visible = !spannableStringBuilder.isNullOrEmpty()
                if (roomInfo == null) {
                    mRootView.findViewById<ImageView>(R.id.btnSend).visibleOrGone(visible)
                } else {
                    updateSendButtons(visible)
                }
            }
        }

        // The draft's mention ranges are loaded first so isAlreadyHaveUser also sees mentions
        // restored from the draft. A user who is already mentioned only reopens the keyboard.
        mentionUser?.let {
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.inputDraftBlock)?.apply {
                mRootView.findViewById<MentionEditText>(R.id.etInputView).updateRangeArrayList(atUserList)
            }
            val mentionEdit = mRootView.findViewById<MentionEditText>(R.id.etInputView)
            if (mentionEdit.isAlreadyHaveUser(it.userId)) {
                showInput()
                return@let
            }
            val draft = getAlleTorDriver(dataBus)?.getX(RoomBlocks.inputDraftBlock)
            val selectStart = draft?.selectStart ?: 0
            // The "@" goes at the draft's saved cursor, or 0 without a draft, and the name follows
            // one index later. For example, selectStart 5 puts "@" at 5, passes 6 to mentionUser
            // and adds a trailing space.
            mentionEdit.editableText.insert(selectStart, "@")
            mentionEdit.mentionUser(it.userId, "${it.nickName} ", selectStart + 1)
            // Writes the new ranges into the draft held by the driver so a later send or destroy
            // sees the mention. Without a draft nothing is stored.
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.inputDraftBlock)?.apply {
                atUserList = mentionEdit.rangeArrayList
            }
            // Visibility here uses trimmed length, so whitespace-only text counts as empty.
            val visible = (mentionEdit.text?.toString()?.trim()?.length ?: 0) > 0
            if (roomInfo == null) {
                mRootView.findViewById<ImageView>(R.id.btnSend).visibleOrGone(visible)
            } else {
                updateSendButtons(visible)
            }
        }

        // 将表情面板添加到容器中
        addChildFragment(EmojiContainer.newInstance(), R.id.flContainer)

        // 添加EditText的文本变化监听器
        mRootView.findViewById<MentionEditText>(R.id.etInputView).addTextChangedListener(object : EmojiTextWatcher(
            mRootView.findViewById<MentionEditText>(R.id.etInputView),
            DisplayUtils.dpToPx(1F).toInt(), 255) {
            // Runs after the emoji watcher's own handling on each edit. Any non-empty text, even
            // spaces, counts as visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                val visible = s != null && s.isNotEmpty()
                if (roomInfo == null) {
                    mRootView.findViewById<ImageView>(R.id.btnSend).visibleOrGone(visible)
                } else {
                    updateSendButtons(visible)
                }
            }
        })

        showInput()

        // 发聊天
        mRootView.findViewById<ImageView>(R.id.btnSend).clickWithTrigger(500) {
            sendMessage()
            dismiss()
        }

        // 发文字消息
        mRootView.findViewById<TextView>(R.id.tvSend).clickWithTrigger(500) {
            sendMessage()
            dismiss()
        }

        // 问问题
        mRootView.findViewById<TextView>(R.id.tvAskQuestion).clickWithTrigger(500) {
            // Sends as a question and keeps the dialog open for further input.
            sendMessage(true)
        }

        // 点击表情按钮
        mRootView.findViewById<ImageView>(R.id.ivEmoji).clickWithTrigger(500) {
            showInputPanel()
        }
    }

    /**
     * With room info, the owner sees only btnSend, shown when visible is true. A non-owner sees
     * btnSend only when visible is true and curModeStart is false, and sees tvSend and
     * tvAskQuestion only while curModeStart is true. For example, a non-owner with curModeStart
     * true and visible true gets btnSend gone and both text buttons shown.
     */
    fun updateSendButtons(visible: Boolean = false) {
        roomInfo?.let {
            if (isOwner) {
                mRootView.findViewById<ImageView>(R.id.btnSend).visibleOrGone(visible)
            } else {
                mRootView.findViewById<ImageView>(R.id.btnSend).visibleOrGone(visible && !it.curModeStart)
            }
            mRootView.findViewById<TextView>(R.id.tvSend).visibleOrGone(it.curModeStart && !isOwner)
            mRootView.findViewById<TextView>(R.id.tvAskQuestion).visibleOrGone(!(!it.curModeStart || isOwner) && true)
        }
    }

    /** 底部展示心情 */
    private fun showInputPanel() {
        // Marks the panel as active before the keyboard hides, so the resulting keyBoardHide does
        // not dismiss the dialog.
        inputVisible = false
        // Above O_MR1 the keyboard hides first and the panel appears 150 ms later. Older levels
        // show the panel at once while hideInput still waits 100 ms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            hideInput()
            mRootView.postDelayed({ mRootView.findViewById<FrameLayout>(R.id.flContainer).visibleOrGone(true) }, 150)
        } else {
            mRootView.findViewById<FrameLayout>(R.id.flContainer).visibleOrGone(true)
            hideInput()
        }
        // On the listed device models, this removes the bottom padding that was added for the
        // keyboard once the panel replaces it.
        if (isNeedToHandle()) resetContainer()
    }

    /** 展示输入 */
    private fun showInput() {
        // The panel is cleared and text input flagged active at once, while the keyboard opens 200
        // ms later.
        hideEmoji()
        mRootView.postDelayed({ KeyboardUtils2.showKeyboard(mRootView.findViewById<MentionEditText>(R.id.etInputView)) }, 200)
    }

    /** 隐藏输入 */
    private fun hideInput() {
        mRootView.postDelayed({ KeyboardUtils2.hideKeyboardForView(mRootView.findViewById<MentionEditText>(R.id.etInputView)) }, 100)
    }

    /** 隐藏心情  */
    private fun hideEmoji() {
        inputVisible = true
        mRootView.findViewById<FrameLayout>(R.id.flContainer).visibleOrGone(false)
    }

    override fun dismiss() {
        // 强制关闭键盘
        KeyboardUtils2.hideKeyboard(context)
        super.dismiss()
    }

    fun setInputCallback(callback: InputActionCallback) {
        inputCallback = callback
    }

    fun setMentionUser(roomUser: RoomUser) {
        mentionUser = roomUser
    }

    override fun onDestroy() {
        super.onDestroy()
        // Returns when the root view was never set up, because the rest of the method reads the
        // text field.
        if (!isRootViewInit()) return

        inputCallback?.onDialogDismiss()
        val content =
            mRootView.findViewById<MentionEditText>(R.id.etInputView)?.text?.toString()?.trim() ?: ""
        if (content.isNotEmpty()) {
            // Without a stored draft a new one is built with no text, an empty mention list and
            // cursor 0.
            val draft = getAlleTorDriver(dataBus)?.getX(RoomBlocks.inputDraftBlock) ?: InputDraft(null, ArrayList(), 0)
            draft.spannableStringBuilder =
                mRootView.findViewById<MentionEditText>(R.id.etInputView).text as SpannableStringBuilder
            mRootView.findViewById<MentionEditText>(R.id.etInputView).let { mentionEditText ->
                if (draft.atUserList?.isEmpty() == true) {
                    draft.atUserList = draft.atUserList.orEmpty() + mentionEditText.rangeArrayList
                } else {
                    val curAtUserMap = mapOfAtUsers(draft.atUserList)
                    val lastAtUserMap = mapOfAtUsers(mentionEditText.rangeArrayList)
                    for ((userId, atData) in lastAtUserMap) {
                        if (curAtUserMap[userId] == null) {
                            curAtUserMap[userId] = atData
                        }
                    }
                    draft.atUserList = mapToList(curAtUserMap)
                }
            }
            // Saving the cursor lets the next dialog insert a mention where typing stopped.
            draft.selectStart = mRootView.findViewById<MentionEditText>(R.id.etInputView).selectionStart
            mRootView.findViewById<MentionEditText>(R.id.etInputView).updateRangeArrayList(draft.atUserList)
            getAlleTorDriver(dataBus)?.provideX(RoomBlocks.inputDraftBlock, draft)
        } else {
            // Blank or whitespace-only text drops the draft entirely.
            getAlleTorDriver(dataBus)?.removeX(RoomBlocks.inputDraftBlock)
        }
    }

    @Subscribe
    fun handleEmojiEvent(emojiIcon: EaseEmojicon) {
        // Skips the delete entry and custom expressions. Other icons become text sized to the
        // field's font and are inserted at selectionStart without replacing a selection.
        if (!CommonUtils.equalsSafe(
                "em_delete_delete_expression",
                emojiIcon.getEmojiText()
            ) && emojiIcon.getType() != EaseEmojicon.Type.CUSTOM_EXPRESSION
        ) {
            val content = RingSmileUtils.getSmiledText(
                context,
                emojiIcon.getEmojiText(),
                mRootView.findViewById<MentionEditText>(R.id.etInputView).textSize.toInt()
            )
            mRootView.findViewById<MentionEditText>(R.id.etInputView).apply {
                this.editableText.insert(this.selectionStart, content)
            }
        }
    }

    @Subscribe
    fun handleRingEmojiEvent(event: EmojiClickEvent) {
        // 输入框只处理来源为聊天室的表情事件
        if ("RoomChat" != event.source) return
        val emoji = event.emoji
        val mentionEditText = mRootView.findViewById<MentionEditText>(R.id.etInputView)
        // Ordering the ends and clamping at 0 turns a reversed or missing selection into a valid
        // range. For example, selection 7..3 replaces characters 3 to 7 with the emoji name.
        val start: Int = minOf(mentionEditText.selectionStart, mentionEditText.selectionEnd).coerceAtLeast(0)
        val end: Int = maxOf(mentionEditText.selectionStart, mentionEditText.selectionEnd).coerceAtLeast(0)
        mentionEditText.editableText.replace(start, end, emoji.getEmojiName())
    }

    /**
     * 发送消息
     *
     * @param isQuestion 是否是问问题
     */
    private fun sendMessage(isQuestion: Boolean = false) {
        val mentionEditText = mRootView.findViewById<MentionEditText>(R.id.etInputView)
        val content = mentionEditText.text?.toString()?.trim() ?: ""
        // Blank text sends nothing and leaves the draft intact.
        if (content.isEmpty()) return
        // Loads the draft's mention ranges into the field before toRichRoomBean builds the
        // payload.
        getAlleTorDriver(dataBus)?.getX(RoomBlocks.inputDraftBlock)?.apply {
            mentionEditText.updateRangeArrayList(atUserList)
        }
        // isQuestion chooses, through select, between the clue message type and the normal send
        // type.
        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(isQuestion.select(BlockMessage.TURTLE_SOUP_CLUE_MSG, BlockMessage.MSG_SEND_MSG), mentionEditText.toRichRoomBean())
        // Clearing the text means onDestroy finds the field empty and removes the draft rather
        // than saving it again.
        mentionEditText.setText("")
        getAlleTorDriver(dataBus)?.removeX(RoomBlocks.inputDraftBlock)
    }

    /**
     * A later range for the same user id overwrites an earlier one, so the map holds one range per
     * user.
     */
    private fun mapOfAtUsers(atUserList: List<MentionRange>?): ArrayMap<String, MentionRange> {
        val atUserMap = ArrayMap<String, MentionRange>()
        atUserList?.forEach {
            atUserMap[it.userId] = it
        }
        return atUserMap
    }

    /**
     * 获取需要进行软键盘兼容的机型
     */
    private fun getSpecialMobiles() = listOf("COL-AL10", "OPPO A57", "NTN-AN20", "TFY-AN00", "JLH-AN00", "GIA-AN00", "CHL-AN00", "RNA-AN00")

    /**
     * 是否需要处理
     */
    private fun isNeedToHandle(): Boolean = getSpecialMobiles().contains(Build.MODEL.uppercase(Locale.ROOT))

    /**
     * Computes offset = top − (screenHeight − keyboardHeight − containerHeight + statusBar) and
     * treats zero as normal. For example, with screen 2400, keyboard 900, container 300, status
     * bar 80 and top 1300, the expected top is 1280, so the offset is 20 and the result is not
     * normal. Returns true when the root view is missing.
     */
    private fun isNormal(keyBoardHeight: Int): Boolean {
        val containerView = view?.findViewById<ConstraintLayout>(R.id.clRoot)
        containerView?.let {
            val location = IntArray(2)
            containerView.getLocationOnScreen(location)
            val top: Int = location[1]
            val realScreenHeight: Int = DisplayUtils.getRealScreenHeight()
            val containerHeight: Int = containerView.height
            val statusOffset: Int = DisplayUtils.loadStatusBarHeight()
            keyboardOffset = top - (realScreenHeight - keyBoardHeight - containerHeight + statusOffset)
            isKeyboardNormal = keyboardOffset == 0
            return isKeyboardNormal
        }
        return true
    }

    /**
     * Applies keyboardOffset as bottom padding only after isNormal has reported a mismatch.
     */
    private fun adjustContainer(isNormal: Boolean) {
        if (!isNormal)
            view?.findViewById<ConstraintLayout>(R.id.clRoot)?.setPadding(0, 0, 0, keyboardOffset)
    }

    private fun resetContainer() {
        if (!isKeyboardNormal)
            view?.findViewById<ConstraintLayout>(R.id.clRoot)?.setPadding(0, 0, 0, 0)
    }

    /**
     * Iteration follows ArrayMap's internal ordering by key hash, so the result need not keep the
     * original list order.
     */
    private fun mapToList(atUserMap: ArrayMap<String, MentionRange>): List<MentionRange> {
        val atUserList = arrayListOf<MentionRange>()
        for ((userId, atData) in atUserMap) {
            atUserList.add(atData)
        }
        return atUserList
    }

    /**
     * 监听输入法弹起消失
     */
    private fun listenKeyboard() {
        // Without a top activity no listener is registered, and keyboard hiding then never
        // dismisses the dialog.
        val topActivity = AppListenerHelper.getTopActivity() ?: return
        keyboardListener?.addListener(
            topActivity,
            object : OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // Closes the panel here on older levels, since the focus listener exists only
                    // above O_MR1.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) hideEmoji()
                    if (isNeedToHandle()) {
                        val isNormal = isNormal(height)
                        adjustContainer(isNormal)
                    }
                }

                // Dismisses only when text input is active, so the hide caused by opening the
                // emoji panel leaves the dialog open.
                override fun keyBoardHide(height: Int) {
                    if (inputVisible) {
                        dismiss()
                    }
                }

                override fun onViewChanged() {}
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregistering here prevents later keyboard changes from calling into a dismissed dialog.
        keyboardListener?.removeListener()
        keyboardListener = null
    }

    companion object {

        /**
         * The argument bundle stays empty and dataBus lives only in a field, so a fragment
         * recreated by the system has no DataBus.
         */
        fun newInstance(dataBus: DataBus): ChatRoomInputDialog {
            val args = Bundle()
            val fragment = ChatRoomInputDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
