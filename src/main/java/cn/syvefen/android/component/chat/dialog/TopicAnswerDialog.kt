/*
 * Shows a bottom dialog where the user types an answer to a topic question. The question arrives
 * as the Parcelable "topic" argument, along with a target user id string. initView fills in the
 * question and any earlier answer, then binds the listeners and focuses the input, opening the
 * keyboard after a 100 ms delay. A text watcher keeps the character counter, its color and the
 * Complete button's selected state in step with the text length. Cancel and the back key pass null
 * to the callback, if one is set. Complete checks that the trimmed text is 1 to 50 characters,
 * then passes it to the callback and logs a click event.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.context.AppHolder
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean
import cn.syvefen.android.component.interfaces.ResultCallBack
import cn.syvefen.android.component.tracks.TrackPageName
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.ToastPresenter
import watcher.SimpleTextWatcher
import app.util2.KeyboardUtils2

/**
 * 话题回答输入弹窗
 */
class TopicAnswerDialog : BaseKotlinDialogFragment(), IPageParams {

    companion object {}

    private var questionBean: TopicAnswerQuestionBean? = null
    private var callback: ResultCallBack<String?>? = null
    /**
     * Replaced in initView by the argument, which may be null. It is used only as input to
     * UserSession.encryptUserIdValue for the submit event.
     */
    private var toUserIdEcpt: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_topic_answer
    }

    override fun initView() {
        super.initView()
        questionBean = arguments?.getParcelable("topic")
        toUserIdEcpt = arguments?.getString("toUserIdEcpt")

        // Without a "topic" argument no views are filled and no listeners are bound, so the cancel
        // and complete taps do nothing.
        questionBean?.let {
            mRootView.findViewById<TextView>(R.id.tv_question).text = it.question
            mRootView.findViewById<EditText>(R.id.edt_answer).setText(it.answer)
            // The counter starts at the length of the prefilled answer, so an earlier answer of
            // "hello" shows 5.
            mRootView.findViewById<TextView>(R.id.tv_size).text =
                mRootView.findViewById<EditText>(R.id.edt_answer).text.length.toString()

            // Sets the button state for the prefilled text before any typing happens.
            updateCompleteState(mRootView.findViewById<EditText>(R.id.edt_answer).text.length)

            bindListeners()

            requestInputFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Keeps this fragment instance across configuration changes, so fields such as
        // questionBean stay set.
        setRetainInstance(true)
        dialog?.window?.attributes = dialog?.window?.attributes
    }

    override fun windowMode(): Int {
        return 1
    }

    /**
     * A touch outside does not close the dialog. Only the cancel button, the back key or a valid
     * submit do.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun id(): String {
        return ""
    }

    override fun params(): Map<String, Any> {
        return HashMap()
    }

    private fun bindListeners() {
        mRootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancel(it)
        }
        mRootView.findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            onSubmit(it)
        }
        mRootView.findViewById<EditText>(R.id.edt_answer)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // A null sequence counts as length 0 for the button state. The counter text
                    // and colors are left unchanged.
                    if (sequence != null) {
                        updateCompleteState(sequence.length)
                        mRootView.findViewById<TextView>(R.id.tv_size).text =
                            sequence.length.toString()
                        // Over 50 characters both labels switch to color_s_16, matching the
                        // 50-character limit in onSubmit. For example, 51 characters turns them
                        // color_s_16 and 50 keeps them color_s_06.
                        if (sequence.length > 50) {
                            mRootView.findViewById<TextView>(R.id.tv_size)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        AppHolder.getContext(),
                                        R.color.color_s_16
                                    )
                                )
                            mRootView.findViewById<TextView>(R.id.tv_all_count)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        AppHolder.getContext(),
                                        R.color.color_s_16
                                    )
                                )
                        } else {
                            mRootView.findViewById<TextView>(R.id.tv_size)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        AppHolder.getContext(),
                                        R.color.color_s_06
                                    )
                                )
                            mRootView.findViewById<TextView>(R.id.tv_all_count)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        AppHolder.getContext(),
                                        R.color.color_s_06
                                    )
                                )
                        }
                    } else {
                        updateCompleteState(0)
                    }
                }
            })

        // Back is consumed only on ACTION_DOWN. It gives the same null result as cancel but does
        // not hide the keyboard explicitly.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (event != null && event.action === KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                callback?.onReceiveResult(null)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

    }

    /**
     * 取消
     * @param view
     */
    private fun onCancel(view: View) {
        KeyboardUtils2.hideKeyboardForView(mRootView.findViewById<EditText>(R.id.edt_answer))
        dismiss()
        callback?.onReceiveResult(null)
    }

    /**
     * 完成
     * @param view
     */
    private fun onSubmit(view: View) {
        // Both limits apply to the trimmed text, while the counter shows the untrimmed length.
        // Whitespace-only input is therefore rejected as empty, and padded text can still pass.
        val content = mRootView.findViewById<EditText>(R.id.edt_answer).text.toString().trim()
        if (content.isEmpty()) {
            ToastPresenter.showString("你还没有回答呢")
            return
        }
        if (content.length > 50) {
            ToastPresenter.showString("最多50个字哦")
            return
        }
        KeyboardUtils2.hideKeyboardForView(mRootView.findViewById<EditText>(R.id.edt_answer))
        // The dialog is dismissed before the callback receives the answer, and the analytics event
        // is sent after that.
        dismiss()
        callback?.onReceiveResult(content)
        val map = HashMap<String, Any>()
        // The event's tUid is the encrypted form of the argument id, and it is logged on the
        // current page name.
        val encryptId = UserSession.encryptUserIdValue(toUserIdEcpt)
        map["tUid"] = encryptId
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatDetail_SubmitAnswer",
            TrackPageName.getPageName(),
            map,
            null
        )
    }


    private fun updateCompleteState(count: Int) {
        // The button is selected below 5 characters: 4 characters gives selected, 5 gives not
        // selected. The button accepts taps either way, since onSubmit applies its own 1 to 50
        // rule.
        mRootView.findViewById<TextView>(R.id.tv_complete).isSelected = count < 5
    }


    private fun requestInputFocus() {
        val dialog = dialog
        if (dialog != null) {
            // The flag below is cleared so the window follows its normal input-method behavior and
            // the edit field can bring up the soft keyboard.
            val window = dialog.getWindow()
            if (window != null) {
                //清除 FLAG_ALT_FOCUSABLE_IM 标志
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }
            mRootView.findViewById<EditText>(R.id.edt_answer).isFocusableInTouchMode = true
            mRootView.findViewById<EditText>(R.id.edt_answer).requestFocus()
            // The 100 ms delay lets the focus request take effect before showSoftInput, which acts
            // on the focused view.
            LightExecutor.runOnMainDelayed(100L) { showSoftInput2() }
        }
    }

    /**
     * 显示软键盘（方法2）
     */
    private fun showSoftInput2() {
        // Skips showing the keyboard when GlideUtils reports that the context is destroyed by the
        // time the delayed task runs.
        if (GlideUtils.isContextDestroyed(context)) {
            return
        }
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            mRootView.findViewById<EditText>(R.id.edt_answer), 0
        )
    }
}
