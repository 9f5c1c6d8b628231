/*
 * A bottom-anchored, dimmed dialog for typing a short greeting, with an optional emoji panel. It
 * hands the typed text to a caller-supplied send callback and then dismisses. Callers set the
 * hint, emoji mode and callbacks before showing it; initView then applies them, lets the caller
 * fill the tips area, and opens or closes the emoji panel. Keyboard open and close reports from
 * the activity's decor view size the emoji container to the last known keyboard height and switch
 * between panel and keyboard. Emoji picks arrive over EventBus and are written into the edit text,
 * except while the dialog is paused.
 */
package cn.syvefen.android.component.meta

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.syvefen.android.square.view.MyEditText
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.publish.BoardEmoji
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import density.DensityUtils
import app.util2.DisplayUtils
import app.util2.SharedPrefs

import app.emoji2.EmojiClickEvent
import app.emoji2.EmojiTextWatcher

import cn.syvefen.lib.widget.toast.ToastPresenter

class RingMetaSayHiDialog : BaseKotlinDialogFragment() {

    companion object Factory {
        /**
         * The arguments bundle is always empty; all configuration is kept in plain fields that the
         * setters fill.
         */
        fun create(): RingMetaSayHiDialog = RingMetaSayHiDialog().apply {
            arguments = Bundle()
        }
    }

    /**
     * Height in px given to the emoji container and board. It is loaded from SharedPrefs in
     * initKeyboardHeight, falls back to 277 dp, and is replaced when the keyboard reports a
     * different height.
     */
    private var keyboardHeight: Int = 0
    private var emojiBoard: BoardEmoji? = null

    /**
     * True while the emoji panel should be open. Callers set it before showing, and the emoji
     * button toggles it. While it is true, closing the keyboard does not dismiss the dialog.
     */
    private var emojiEnabled: Boolean = false
    /**
     * Updated only by the decor-view open and close listeners; handleBack uses it to choose
     * between hiding the keyboard and dismissing.
     */
    private var keyboardVisible: Boolean = false
    private var isKeyboardOpen = false
    /**
     * Run once in initView with the tips container. A non-empty tips area keeps the dialog open
     * when the keyboard closes and stops the first-resume keyboard opening.
     */
    private var tipsRenderBlock: ((LinearLayout) -> Unit)? = null
    private var sendBlock: ((String) -> Unit)? = null
    private var hint: String = ""
    /**
     * Gates both EventBus handlers. It is false between onPause and onResume, so picks made while
     * another screen is in front are dropped.
     */
    private var emojiEventEnabled = true
    private var firstResume = true

    override fun windowMode(): Int = 0

    override fun gravity(): Int = Gravity.BOTTOM

    override fun dimAmount(): Float = 0.6f

    override fun getLayoutId(): Int = R.layout.l_cm_meta_say_hi_dialog

    override fun initView() {
        super.initView()
        if (hint.isNotEmpty()) {
            // An empty hint leaves the layout's own hint in place.
            requireView().findViewById<MyEditText>(R.id.editText).hint = hint
        }
        requireView().findViewById<MyEditText>(R.id.editText).addTextChangedListener(
            EmojiTextWatcher(requireView().findViewById(R.id.editText), DisplayUtils.dpToPx(1f).toInt(), 255)
        )
        // Second watcher: enables the emoji board's delete button only when there is text, shows
        // Send only for non-empty text, and trims input to 80 characters.
        requireView().findViewById<MyEditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                emojiBoard?.setDeleteEnabled(s.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable) {
                view?.findViewById<TextView>(R.id.tvSend)?.visibleOrGone(s.isNotEmpty())

                // Deleting inside afterTextChanged fires the watchers again with length 80, which
                // passes this check. For example, pasting up to 95 characters removes the last 15
                // and shows a toast.
                if (s.length > 80) {
                    s.delete(80, s.length)
                    ToastPresenter.showString("字数超过限制啦")
                }
            }
        })
        // Each button gets its own listener with a 500 ms debounce, and each listener calls back
        // into this dialog's private methods.
        requireView().findViewById<ImageView>(R.id.ivEmoji)?.setOnClickListener(
            EmojiClickListener(requireView().findViewById(R.id.ivEmoji), 500, this)
        )
        requireView().findViewById<TextView>(R.id.tvSend)?.setOnClickListener(
            SendClickListener(requireView().findViewById(R.id.tvSend), 500, this)
        )

        // Tapping the root layout acts as back: it first hides the keyboard, and a second tap
        // dismisses.
        requireView().findViewById<RelativeLayout>(R.id.metaGuestSquareSayHiDialog)?.setOnClickListener(
            BackClickListener(requireView().findViewById(R.id.metaGuestSquareSayHiDialog), 500, this)
        )

        // Must run after the view exists, because it resizes the container and registers the
        // decor-view keyboard listeners.
        initKeyboardHeight()

        tipsRenderBlock?.let { it(requireView().findViewById(R.id.sendTipsListArea)) }

        // Applies the emojiEnabled value the caller set before showing; both branches create the
        // emoji board if it does not exist yet.
        setEmojiPanelState(emojiEnabled)
    }

    /**
     * A stored value of 0 means no height was saved, so 277 dp is used. The listeners attached
     * here are removed on dismiss, and again in onDestroy.
     */
    private fun initKeyboardHeight() {
        isKeyboardOpen =
            ((context as Activity).window.decorView.height - (context as Activity).window.decorView.findViewById<View>(
                Window.ID_ANDROID_CONTENT
            ).height) > 0
        keyboardHeight = if (SharedPrefs.getIntById(R.string.sp_keyboard_height_meta) == 0) {
            DensityUtils.dp2px(277f)
        } else SharedPrefs.getIntById(R.string.sp_keyboard_height_meta)

        requireView().findViewById<FrameLayout>(R.id.container).layoutParams?.height = keyboardHeight
        setupKeyboardListener()
        dialog?.setOnDismissListener {
            if (requireActivity().window != null) {
                requireActivity().window.decorView.removeKeyboardListener()
            }
        }
    }

    /**
     * Returns early when detached. On open, it marks the keyboard visible, saves any new height to
     * prefs and keyboardHeight, resizes the container, hides the emoji area and shows the emoji
     * icon. On close, it marks the keyboard hidden and dismisses unless tips are present or the
     * panel is open.
     */
    private fun setupKeyboardListener() {
        if (context == null) return
        requireActivity().window?.decorView?.apply {
            addKeyboardListener(100)
            setOpenKeyboardListener {
                setKeyboardVisible(true)
                // Remember a changed keyboard height so the emoji panel matches it
                if (it == null || it != keyboardHeight) {
                    (requireView().findViewById<FrameLayout>(R.id.container).layoutParams)?.height = it!!
                    SharedPrefs.putIntById(R.string.sp_keyboard_height_meta, it)
                    requireView().findViewById<FrameLayout>(R.id.container).requestLayout()
                    it?.let { setKeyboardHeight(it) }
                }
                // Opening the keyboard hides the panel area and resets the icon to emoji, but
                // leaves emojiEnabled unchanged.
                requireView().findViewById<LinearLayout>(R.id.emojiArea).visibility = View.GONE
                updateEmojiIcon(false)
            }

            setCloseKeyboardListener {
                setKeyboardVisible(false)
                // With no tips and the emoji panel off, the dialog has nothing else to show once
                // the keyboard closes, so it dismisses.
                if (requireView().findViewById<LinearLayout>(R.id.sendTipsListArea).childCount <= 0 && !emojiEnabled) {
                    dismiss()
                }
            }
        }
    }

    /**
     * With the keyboard up, hides it, switches the icon to the keyboard drawable and keeps the
     * dialog open; otherwise dismisses.
     */
    private fun handleBack() {
        if (keyboardVisible) {
            showKeyboard(false)
            updateEmojiIcon(true)
        } else {
            dismiss()
        }
    }

    private fun showKeyboard(show: Boolean) {
        KeyboardUtils2.setKeyboardShown(this, show)
    }

    /**
     * Adds BoardEmoji to emojiArea on the first call only, seeding its delete state from the
     * current text. It then sets the board type and height (keyboardHeight) and shows it.
     * commitAllowingStateLoss lets this run even after the fragment state has been saved.
     */
    private fun showEmojiBoard() {
        val transaction = childFragmentManager.beginTransaction()
        if (emojiBoard == null) {
            emojiBoard = BoardEmoji(true, 1, "CommonShare").apply {
                setHideAll()
                setActivityMode(false)
                transaction.add(R.id.emojiArea, this)
                val editText = this@RingMetaSayHiDialog.view?.findViewById<MyEditText>(R.id.editText)
                if (editText != null && editText.text != null) {
                    setDeleteEnabled(editText.text!!.length > 0)
                }
            }
        }

        emojiBoard?.setBoardType(1)
        emojiBoard?.setContainerHeight(keyboardHeight)

        transaction.show(emojiBoard!!).commitAllowingStateLoss()
    }

    /**
     * Opening records the state, shows the keyboard icon, shows the board, hides the keyboard and
     * reveals the area. Closing still shows the board fragment but hides its area, so the fragment
     * stays added and only its container is gone.
     */
    private fun setEmojiPanelState(open: Boolean) {
        if (open) {
            emojiEnabled = true
            updateEmojiIcon(true)
            showEmojiBoard()
            showKeyboard(false)
            requireView().findViewById<LinearLayout>(R.id.emojiArea).visibility = View.VISIBLE
        } else {
            emojiEnabled = false
            updateEmojiIcon(false)
            showEmojiBoard()
            requireView().findViewById<LinearLayout>(R.id.emojiArea).visibility = View.GONE
        }
    }


    /**
     * true shows the keyboard drawable (panel open, or keyboard hidden by back); false shows the
     * emoji drawable.
     */
    private fun updateEmojiIcon(isKeyboard: Boolean) {
        view?.findViewById<ImageView>(R.id.ivEmoji)?.run {
            setImageResource(
                if (isKeyboard) R.drawable.c_sv_icon_comment_keyboard
                else R.drawable.c_sv_icon_comment_emoji
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered until onDestroy, so the handlers keep receiving events while paused;
        // emojiEventEnabled is what drops them.
        EventBus.getDefault().register(this)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogActivityTheme)
    }

    /**
     * Call before the view is created, because tipsRenderBlock is only run in initView.
     */
    fun setCallbacks(
        tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ) {
        this.tipsRenderBlock = tipsRenderBlock
        this.sendBlock = sendBlock
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Wrapped in try because requireActivity throws if the fragment is no longer attached to
        // an activity.
        try {
            requireActivity().window.decorView.removeKeyboardListener()
        } catch (e: Exception) {
        }

    }


    fun isEmojiEnabled(): Boolean {
        return emojiEnabled
    }

    /**
     * Receives EaseEmojicon posts from EventBus and ignores them while paused.
     */
    @Subscribe
    fun handleEmojiEvent(emojicon: EaseEmojicon) {
        if (emojiEventEnabled) {
            insertEmoji(emojicon)
        }
    }

    private fun insertEmoji(emojicon: EaseEmojicon) {
        if ("em_delete_delete_expression" == emojicon.emojiText) {
            // Simulates a backspace press from the soft keyboard
            val event = KeyEvent(
                0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            requireView().findViewById<MyEditText>(R.id.editText).dispatchKeyEvent(event)
        } else {
            // Any other emoji becomes a span from RingSmileUtils, sized to the current text size
            // and inserted at selectionStart. A selection is kept, not replaced.
            requireView().findViewById<MyEditText>(R.id.editText).apply {
                val content = RingSmileUtils.getSmiledTextAlpha(
                    this@RingMetaSayHiDialog.context,
                    emojicon.emojiText,
                    textSize.toInt(), DisplayUtils.dpToPx(1f).toInt(), 255
                )
                editableText.insert(selectionStart, content)
            }
        }
    }


    @Subscribe
    fun handleRingEmojiEvent(event: EmojiClickEvent) {
        // Events whose source is RoomChat are skipped.
        if ("RoomChat" == event.source) {
            return
        }
        if (!emojiEventEnabled) return

        val emojiDto: EmojiDto4UserBean = event.emoji
        val editText = requireView().findViewById<MyEditText>(R.id.editText)
        // Sorting and clamping keep the range valid for a reversed selection or a -1 cursor. For
        // example, selection 7..3 replaces 3..7 with the emoji name, and -1,-1 inserts at 0.
        val start = minOf(editText.selectionStart, editText.selectionEnd).coerceAtLeast(0)
        val end = maxOf(editText.selectionStart, editText.selectionEnd).coerceAtLeast(0)
        editText.editableText.replace(
            start,
            end,
            emojiDto.getEmojiName()
        )
    }

    fun getKeyboardHeight(): Int {
        return this.keyboardHeight
    }

    /**
     * Only stores the value; the open listener resizes the container itself before calling this.
     */
    fun setKeyboardHeight(keyboardHeight: Int) {
        this.keyboardHeight = keyboardHeight
    }

    fun setKeyboardVisible(keyboardVisible: Boolean) {
        this.keyboardVisible = keyboardVisible
    }

    /**
     * Drops emoji events and hides the keyboard whenever the dialog leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        emojiEventEnabled = false
        showKeyboard(false)
    }

    override fun onResume() {
        super.onResume()
        emojiEventEnabled = true

        // On the first resume, open the keyboard unless tips or the emoji panel are shown
        if (firstResume) {
            if ((requireView().findViewById<LinearLayout>(R.id.sendTipsListArea).childCount <= 0) && !emojiEnabled) {
                (requireView().findViewById<MyEditText>(R.id.editText)).requestFocus()
                // Handler() uses the current (main) thread's looper, so the keyboard request runs
                // on it 100 ms after focus is taken.
                Handler().postDelayed({
                    showKeyboard(true)
                }, 100)
            }
            // Cleared even when the keyboard was not opened, so later resumes never open it
            // automatically.
            firstResume = false
        }

    }


    /**
     * Before showing, this chooses the initial panel state applied in initView; after that it
     * changes only the flag, not the panel.
     */
    fun setEmojiEnabled(emojiEnabled: Boolean) {
        this.emojiEnabled = emojiEnabled
    }

    /**
     * Read once in initView, so set it before the view is created.
     */
    fun setHint2(hint: String) {
        this.hint = hint
    }

    // Click listeners below ignore clicks within [interval] ms of the previous one

    class EmojiClickListener(
        private val target: View,
        private val interval: Long,
        private val dialog: RingMetaSayHiDialog
    ) : View.OnClickListener {
        /**
         * Reads and stores the last click time on the target view. With the 500 ms interval, a
         * click 300 ms after the previous one is dropped, and one at 600 ms toggles the panel.
         */
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval) {
                target.setLastClickTime(currentTime)
                target as ImageView
                dialog.setEmojiPanelState(!dialog.isEmojiEnabled())
            }
        }

    }

    class SendClickListener(
        private val target: View,
        private val interval: Long,
        private val dialog: RingMetaSayHiDialog
    ) : View.OnClickListener {
        /**
         * Hands the full edit text to sendBlock, then dismisses even if no callback was set.
         */
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval) {
                target.setLastClickTime(currentTime)
                target as TextView
                dialog.run {
                    sendBlock?.invoke(requireView().findViewById<MyEditText>(R.id.editText).text.toString())
                    dismiss()
                }
            }
        }

    }

    class BackClickListener(
        private val target: View,
        private val interval: Long,
        private val dialog: RingMetaSayHiDialog
    ) : View.OnClickListener {
        /**
         * Applies the same debounce, then leaves the keyboard-or-dismiss choice to handleBack.
         */
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval) {
                target.setLastClickTime(currentTime)
                target as RelativeLayout
                dialog.handleBack()
            }
        }

    }
}
