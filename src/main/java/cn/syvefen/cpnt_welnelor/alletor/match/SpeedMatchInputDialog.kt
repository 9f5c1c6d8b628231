/*
 * A bottom-anchored input dialog that takes its seat number and starting text from its arguments
 * and hands the finished text to a parent fragment implementing ISpeedMatchInputCallback. Each
 * edit passes through InputLengthWatcher into onInputChanged, which recounts the length, sets
 * canSend and adjusts the padding and counter. Seat 0 allows 200 counted characters across several
 * lines, while other seats allow 50 and have newlines turned into spaces. The emoji panel in
 * flContainer and the soft keyboard take turns on screen, and a keyboard hide while the panel is
 * closed dismisses the dialog. EventBus handlers insert emoji at the cursor, and on listed device
 * models the input container is padded by a measured keyboard gap.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.emoji2.EmojiClickEvent
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.utils.ext.addChildFragment
import androidx.core.view.isVisible
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.bottom.emoji.EmojiContainer
import cn.syvefen.cpnt_welnelor.widget.MentionEditText
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import app.util2.DisplayUtils
import app.util2.KeyboardUtils2
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class SpeedMatchInputDialog : BaseKotlinDialogFragment() {
    /**
     * This is set only in onAttach, when the parent fragment implements the interface. Without it,
     * a send still dismisses the dialog but delivers nothing.
     */
    private var callback: ISpeedMatchInputCallback? = null
    /**
     * Seat 0 selects the 200 limit and multi-line input, and any other value selects 50. The
     * values 3001 to 3008 also pick the tag icon in updateInputTag.
     */
    private var seatNo: Int = 0
    private var editContent: String = ""
    /**
     * This is recomputed on every text change, and handleSendButtonClick reads it.
     */
    private var canSend = true
    /**
     * The counted length, where each entry in the emoji tag list counts as one character.
     */
    private var inputLength = 0
    /**
     * This is lazy because it needs mRootView to hold the inflated layout. It is first touched in
     * setupListeners.
     */
    private val textWatcher: InputLengthWatcher by lazy {
        InputLengthWatcher(this, mRootView.findViewById<View>(R.id.etInputView), DisplayUtils.dpToPx(1F).toInt())
    }
    /**
     * Written by isNormal. resetContainer does nothing while this is true.
     */
    private var keyboardNormal = true
    /**
     * The measured gap from isNormal. adjustContainer applies it as bottom padding.
     */
    private var keyboardPadding = 0
    private val mKeyboardUtil: KeyboardUtils2 by lazy { KeyboardUtils2() }
    /**
     * This is false only while the emoji panel has been opened. It keeps the keyboard hide caused
     * by opening the panel from dismissing the dialog.
     */
    private var emojiHidden = true

    internal fun handleSendButtonClick() {
        if (seatNo == 0) {
            when {
                // Elvis binds tighter than the comparison, so this is (lineCount or 0) > 10.
                // Eleven one-character lines are therefore refused even though they are far under
                // 200.
                mRootView.findViewById<MentionEditText>(R.id.etInputView)?.lineCount ?: 0 > 10 && seatNo == 0 -> "已达到最大高度".toast()
                canSend -> {
                    callback?.onSendContent(seatNo, mRootView.findViewById<AppCompatEditText>(R.id.etInputView)?.text.toString())
                    dismiss()
                }

                else -> "已达字数上限".toast()
            }
        } else {
            if (canSend) {
                callback?.onSendContent(seatNo, mRootView.findViewById<AppCompatEditText>(R.id.etInputView)?.text.toString())
                dismiss()
            } else {
                "已达字数上限".toast()
            }
        }
    }

    /**
     * The hide waits 100 ms. toggleEmojiPanel on API above 27 shows the panel at 150 ms, so the
     * panel appears after the keyboard goes away.
     */
    private fun hideInput() {
        mRootView.postDelayed({
            KeyboardUtils2.hideKeyboardForView(mRootView.findViewById(R.id.etInputView))
        }, 100)
    }

    private fun hideEmoji() {
        // Resetting the flag lets the next keyboard hide dismiss the dialog again.
        emojiHidden = true
        mRootView.findViewById<FrameLayout>(R.id.flContainer)?.visibleOrGone(false)
    }

    private fun initParams() {
        // Missing arguments fall back to seat 0 and empty text.
        seatNo = arguments?.getInt("seatNo") ?: 0
        editContent = arguments?.getString("editContent") ?: ""
        addChildFragment(EmojiContainer.newInstance(), R.id.flContainer)
    }

    private fun isNeedToHandle(): Boolean {
        // Locale.ROOT keeps the upper-casing independent of the device language before matching
        // against the list.
        return getSpecialMobiles().contains(Build.MODEL.uppercase(Locale.ROOT))
    }

    /**
     * Compares the container's real top with where it would sit directly above the keyboard. For
     * example, with a 2000 px screen, 800 px keyboard, 150 px container and 60 px status bar, the
     * expected top is 1110, so a real top of 1200 gives padding 90 and abnormal. If the container
     * is missing, this returns true and leaves the fields untouched.
     */
    private fun isNormal(keyboardHeight: Int): Boolean {
        var normal = true
        mRootView.findViewById<ConstraintLayout>(R.id.inputContainer)?.let { container ->
            val location = IntArray(2)
            container.getLocationOnScreen(location)
            keyboardPadding = (location[1] - (DisplayUtils.getScreenHeight() - keyboardHeight - container.height + DisplayUtils.getStatusBarHeight()))
            normal = keyboardPadding == 0
            keyboardNormal = normal

        }
        return normal
    }

    internal fun updateSendButton(s: Editable) {
        // The send button is visible only while there is text.
        mRootView.findViewById<TextView>(R.id.btnSend)?.visibleOrGone(s.length > 0)
    }

    internal fun onInputChanged(s: Editable?, symbolList: ArrayList<String>?) {
        // Reset first so the result depends only on the current text.
        canSend = true
        if (!computeLength(symbolList)) {
            canSend = false
        }
        val lineCount = mRootView.findViewById<MentionEditText>(R.id.etInputView)?.lineCount ?: 0;
        val iconVisible = mRootView.findViewById<ImageView>(R.id.ivInputTag)?.isVisible ?: false;
        // With more than one line, the counter is shown and the 31 dp bottom padding makes room
        // for it. The left padding is 39 dp when the tag icon shows and 10 dp otherwise.
        if (lineCount > 1) {
            mRootView.findViewById<TextView>(R.id.tvInputCount)?.ensureVisible()
            mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setPadding(
                if (iconVisible) dp(39) else dp(10),
                dp(5),
                dp(44),
                dp(31)
            )
        } else {
            mRootView.findViewById<TextView>(R.id.tvInputCount)?.ensureGone()
            mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setPadding(
                if (iconVisible) dp(39) else dp(10),
                dp(5),
                dp(44),
                dp(5)
            )
        }

        // Non-zero seats stay single-line. Each replace fires the watcher again, and a pass that
        // finds no newline stops.
        if (seatNo != 0 && s.toString().contains("\n")) {
            // For example, "a\nb" becomes "a b".
            var i = s!!.indexOf('\n')
            while (i >= 0) {
                s.replace(i, i + 1, " ")
                i = s.indexOf('\n')
            }
        }

    }

    /**
     * With tags, each list entry adds one and removes all of its occurrences from the text before
     * the rest is measured. For example, 5 characters holding one 4-character tag, with that tag
     * in the list, gives 1 + 1 = 2. The count follows list entries, not occurrences.
     */
    private fun computeLength(symbolList: ArrayList<String>?): Boolean {
        inputLength = if (symbolList.isNullOrEmpty()) {
            mRootView.findViewById<MentionEditText>(R.id.etInputView).text.toString().length
        } else {
            var content = mRootView.findViewById<MentionEditText>(R.id.etInputView).text.toString()
            var length = 0
            symbolList.forEach {
                length++
                content = content.replace(it, "")
            }
            content.length + length
        }
        // 更新UI显示
        return updateCountView(inputLength)
    }

    //需要特殊处理键盘弹出位置的机型
    private fun getSpecialMobiles() = listOf("COL-AL10", "OPPO A57", "NTN-AN20", "TFY-AN00", "JLH-AN00", "GIA-AN00", "CHL-AN00", "RNA-AN00")


    private fun resetContainer() {
        // Only undoes padding that adjustContainer applied after an abnormal measurement.
        if (keyboardNormal) {
            return
        }
        mRootView.findViewById<ConstraintLayout>(R.id.inputContainer)?.setPadding(0, 0, 0, 0)
    }

    private fun setInitialText() {
        // This runs after setupListeners, so the watcher processes the starting text and the
        // counter, button and canSend reflect it.
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setText(editContent)
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setSelection(editContent.length)
    }


    private fun setupListeners() {
        // When there is no top activity, the method returns here, so no focus, click or text
        // listeners are attached.
        AppListenerHelper.getTopActivity()?.let {
            mKeyboardUtil.addListener(it, object : OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(status: Int) {
                    // A keyboard hide while the panel is closed is treated as the user leaving, so
                    // the dialog closes.
                    if (emojiHidden) {
                        dismiss()
                    }
                }

                override fun keyBoardShow(status: Int) {
                    // On API 27 and below the panel is closed here. Above 27 the focus listener
                    // below does it instead.
                    if (Build.VERSION.SDK_INT <= 27) {
                        hideEmoji()
                    }
                    if (!isNeedToHandle()) {
                        return
                    }
                    // The status value passed to keyBoardShow is used as the keyboard height in
                    // the measurement.
                    adjustContainer(isNormal(status))
                }

                override fun onViewChanged() {
                }
            })
        } ?: return
        if (Build.VERSION.SDK_INT > 27) {
            mRootView.findViewById<MentionEditText>(R.id.etInputView).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    hideEmoji()
                }

            }
        }

        // Both buttons use a 500 ms throttle, tracked on the button view itself.
        mRootView.findViewById<TextView>(R.id.btnSend)?.setOnClickListener(SendClickListener(mRootView.findViewById(R.id.btnSend), 500, this))
        mRootView.findViewById<ImageView>(R.id.ivEmoji)?.setOnClickListener(EmojiClickListener(mRootView.findViewById(R.id.ivEmoji), 500, this))
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.addTextChangedListener(textWatcher)

    }

    //表情面板切换
    internal fun toggleEmojiPanel() {
        // 标记为可见状态
        emojiHidden = false

        // 根据SDK版本执行不同操作
        when {
            Build.VERSION.SDK_INT > 27 -> {
                // 先隐藏输入法
                hideInput()
                // 延迟显示表情面板
                mRootView.postDelayed({
                    mRootView.findViewById<FrameLayout>(R.id.flContainer).visibleOrGone(true)
                }, 150)
            }

            else -> {
                // 直接切换表情面板可见性并隐藏输入法
                mRootView.findViewById<FrameLayout>(R.id.flContainer)?.visibleOrGone(true)
                hideInput()
            }
        }

        // 如果需要特殊处理则重置容器
        if (isNeedToHandle()) {
            // The keyboard is going away, so any gap padding from adjustContainer is removed.
            resetContainer()
        }
    }

    private fun adjustContainer(isNormal: Boolean) {
        if (!isNormal) {
            mRootView.findViewById<ConstraintLayout>(R.id.inputContainer)?.setPadding(0, 0, 0, keyboardPadding)
        }
    }

    //根据麦位更新输入框左侧的标签图标
    private fun updateInputTag(newValue: Int) {
        // Values 3001 to 3008 map to icons. Any other value, including seat 0, hides the icon.
        val drawableRes = when (newValue) {
            3001 -> R.drawable.c_vp_speed_match_vip_one
            3002 -> R.drawable.c_vp_speed_match_vip_two
            3003 -> R.drawable.c_vp_speed_match_mic_three
            3004 -> R.drawable.c_vp_speed_match_mic_four
            3005 -> R.drawable.c_vp_speed_match_mic_five
            3006 -> R.drawable.c_vp_speed_match_mic_six
            3007 -> R.drawable.c_vp_speed_match_mic_seven
            3008 -> R.drawable.c_vp_speed_match_mic_eight
            else -> 0
        }
        mRootView.findViewById<ImageView>(R.id.ivInputTag)?.visibleOrGone(drawableRes != 0)
        mRootView.findViewById<ImageView>(R.id.ivInputTag)?.setImageResource(drawableRes)
        // The padding matches the single-line values in onInputChanged, with a 39 dp left inset
        // only when the icon shows.
        if (drawableRes == 0) mRootView.findViewById<MentionEditText>(R.id.etInputView)
            .setPadding(
                dp(10),
                dp(5),
                dp(44),
                dp(5)
            ) else mRootView.findViewById<MentionEditText>(R.id.etInputView)
            .setPadding(
                dp(39),
                dp(5),
                dp(44),
                dp(5)
            )
    }

    /**
     * Shows "count/limit" and returns true while count is at most the limit. For seat 5, 50 gives
     * "50/50" and true, while 51 gives false.
     */
    private fun updateCountView(contentLength: Int): Boolean {
        mRootView.findViewById<TextView>(R.id.tvInputCount)?.let { view ->
            view.text = "${contentLength}/${if (seatNo == 0) 200 else 50}"
        }
        return (if (seatNo == 0) 200 else 50) - contentLength >= 0
    }

    private fun showInput() {
        // The panel is closed first so the dialog opens with only the keyboard showing.
        hideEmoji()
        mRootView.postDelayed({
            KeyboardUtils2.showKeyboardForView(mRootView.findViewById(R.id.etInputView))
        }, 100)
    }

    override fun dismiss() {
        // Hides the keyboard before the dialog closes.
        KeyboardUtils2.hideKeyboard(context)
        super.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_speed_match_input
    }

    @Subscribe
    fun handleEmojiEvent(emojiIcon: EaseEmojicon) {
        if ("em_delete_delete_expression" == emojiIcon.emojiText) {
        } else {
            // Custom expressions are not inserted. Other icons become a spannable sized to the
            // edit text's font and are inserted at the cursor, which triggers the text watcher.
            if (emojiIcon.type != EaseEmojicon.Type.CUSTOM_EXPRESSION) {

                val spannable =
                    RingSmileUtils.getSmiledText(context, emojiIcon.emojiText, mRootView.findViewById<MentionEditText>(R.id.etInputView)?.textSize?.toInt() ?: 0)

                mRootView.findViewById<MentionEditText>(R.id.etInputView).editableText.insert(mRootView.findViewById<MentionEditText>(R.id.etInputView)?.selectionStart ?: 0, spannable)
            }
        }
    }

    @Subscribe
    fun handleRingEmojiEvent(event: EmojiClickEvent) {
        // Only events whose source is "RoomChat" are handled.
        if ("RoomChat" != event.source) {
            return
        }
        val userBean = event.emoji
        val start = mRootView.findViewById<MentionEditText>(R.id.etInputView).selectionStart
        val end = mRootView.findViewById<MentionEditText>(R.id.etInputView).selectionEnd
        // The selection ends are ordered and clamped to zero, since Android reports -1 when there
        // is no selection. The selected text is replaced with the emoji name.
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.editableText?.replace(minOf(start, end).coerceAtLeast(0), maxOf(start, end).coerceAtLeast(0), userBean.emojiName)
    }

    override fun initView() {
        // Order matters: the arguments are read before updateInputTag uses seatNo, and the
        // listeners are attached before setInitialText so the watcher sees the starting text.
        initParams()
        showInput()
        updateInputTag(seatNo)
        setupListeners()
        setInitialText()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is ISpeedMatchInputCallback) {
            // A parent that does not implement the interface leaves callback null.
            callback = parentFragment as? ISpeedMatchInputCallback

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters the keyboard listener so a later keyboard hide cannot call dismiss again.
        mKeyboardUtil.removeListener()

        // The tags are cleared so counts from this session do not carry into the watcher's next
        // use.
        textWatcher.getEmojiTags()?.clear()
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.removeTextChangedListener(textWatcher)
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun needEventBus(): Boolean {

        return true
    }

    interface ISpeedMatchInputCallback {
        fun onSendContent(seatNo: Int, content: String?)

    }

    companion object {
        fun newInstance(seatNo: Int? = 0, editContent: String?): SpeedMatchInputDialog {
            val args = Bundle().apply {
                // A null seatNo is stored as 0. A null editContent becomes empty text in
                // initParams.
                putInt("seatNo", seatNo ?: 0)
                putString("editContent", editContent)
            }
            return SpeedMatchInputDialog().apply {
                arguments = args
            }
        }

    }

    override fun windowMode(): Int {
        return 1
    }
}
