/*
 * Loads a saved text from the server, shows it in an editable field with a character counter, and
 * saves the edited text back, all inside a bottom sheet. The field `content` holds the last loaded
 * value; the text watcher and `submitContent` compare against it, so the finish button is only
 * active when the text has changed. One `loadingDialog` reference covers both the load and the
 * save requests, and is closed on each response, on the close icon and in `onDismiss`. `initViews`
 * starts `loadContent` before it looks up the views, and the load response writes into the edit
 * field, the finish button and the counter.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatRequestHelper
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.google.gson.internal.LinkedTreeMap
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import watcher.SimpleTextWatcher
import app.util2.DensityUtils2
import app.util2.KeyboardUtils2
import app.util2.SharedPrefs
import android.content.DialogInterface

class ChatModifyPokeItDialog : BottomTouchSlideDialogFragment() {
    private var closeIcon: ImageView? = null
    var contentEditText: EditText? = null
    var loadingDialog: ChatLoadingDialog? = null
    private var countView: TextView? = null
    var finishView: TextView? = null
    private var descView: TextView? = null
    /**
     * Empty until the load request answers; afterwards it is the server's text, used as the
     * baseline for detecting edits.
     */
    var content = ""
    /**
     * Filled from the "actionDesc" argument in `onCreate`; it stays null when that argument is
     * absent, and then the description text is not set.
     */
    private var actionDesc: String? = ""

    companion object {}

    override fun initViews(view: View?) {
        loadContent()
        closeIcon = view?.findViewById(R.id.close_icon)
        finishView = view?.findViewById(R.id.tvFinish)
        contentEditText = view?.findViewById(R.id.et_content)
        countView = view?.findViewById(R.id.tv_count)
        closeIcon?.setOnClickListener { v: View ->
            if (loadingDialog?.isVisible == true) {
                loadingDialog?.dismiss()
            }
            dismiss()
        }
        contentEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                super.onTextChanged(s, start, before, count)
                // Finish is disabled only when a non-empty loaded value equals the current text.
                // For example, with "abc" loaded, typing "abcd" enables it and deleting back to
                // "abc" disables it again. If the loaded value is empty, any text, even an empty
                // field, enables it.
                if (!TextUtils.isEmpty(content) && content == s.toString()) {
                    finishView?.isEnabled = false
                    updateCount(s!!.length)
                } else {
                    finishView?.isEnabled = true
                    updateCount(s!!.length)
                }
            }
        })
        // Posts the keyboard request 100 ms later on the main thread rather than calling it at
        // once; it is posted again after the load finishes.
        delayShowKeyboard()
        finishView?.setOnClickListener { v: View ->
            submitContent()
        }
        // In night mode the close icon is tinted with a fixed colour; otherwise it keeps its
        // drawable colours.
        if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
            closeIcon?.setColorFilter(Color.parseColor("#686881"))
        }
        descView = view?.findViewById<TextView?>(R.id.desc)
        descView?.let {
            actionDesc?.let {
                descView?.text = getString(R.string.c_ct_friend_pok_tip, it)
            }
        }
    }

    private fun delayShowKeyboard() {
        LightExecutor.runOnMainDelayed(100) { showKeyboardNow() }
    }

    private fun showKeyboardNow() {
        KeyboardUtils2.showKeyboard(contentEditText!!)
    }

    private fun submitContent() {
        val newContent = contentEditText?.text.toString()
        // This repeats the watcher's rule, so a click with unchanged loaded text sends nothing.
        if (!TextUtils.isEmpty(content) && content == newContent) return
        loadingDialog = ChatLoadingDialog.newInstance("审核中")
        loadingDialog?.show(childFragmentManager, "loading")
        ChatRequestHelper.savePokeItNick2(newContent, object : SimpleHttpCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                if (loadingDialog?.isVisible == true) {
                    loadingDialog?.dismiss()
                }
                super.onError(errCode, errMsg)
            }

            override fun onNext(data: Any?) {
                if (loadingDialog?.isVisible == true) {
                    loadingDialog?.dismiss()
                }
                // The callback is typed `Any`, so Gson hands over an untyped map. Gson stores JSON
                // numbers in such maps as `Double`, which is why `respCode` is cast to `Double`
                // and then converted with `toInt`.
                if (data is LinkedTreeMap<*, *>) {
                    val treeMap = data as LinkedTreeMap<String?, Any?>
                    val respCode = (treeMap["respCode"] as Double).toInt()
                    val respMsg = treeMap["respMsg"].toString()
                    // Only code 10001 closes the sheet; for any other code it stays open for
                    // another try. The message toast is shown in both cases whenever it is
                    // non-empty.
                    if (respCode == 10001) {
                        dismiss()
                    }
                    if (!TextUtils.isEmpty(respMsg)) {
                        ToastPresenter.showString(respMsg)
                    }
                }
            }
        })
    }

    fun loadContent() {
        loadingDialog = ChatLoadingDialog.newInstance("加载中")
        loadingDialog?.show(childFragmentManager, "loading")
        ChatRequestHelper.getPokeItNick2(object : SimpleHttpCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                if (loadingDialog?.isVisible == true) {
                    loadingDialog?.dismiss()
                }
                super.onError(errCode, errMsg)
            }

            override fun onNext(data: Any?) {
                if (loadingDialog?.isVisible == true) {
                    loadingDialog?.dismiss()
                }
                // `content` is assigned before `setText`, so the watcher fired by `setText`
                // already sees the field equal to the baseline.
                content = data.toString()
                contentEditText?.setText(content)
                val length = content.length
                // This forces the button off even when the loaded text is empty, where the watcher
                // rule alone would have enabled it.
                finishView?.isEnabled = false
                updateCount(length)
                // Puts the cursor after the last character so typing appends to the loaded text.
                contentEditText?.setSelection(length)
                delayShowKeyboard()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_chat_modify_pokeit
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Window attributes are changed in `onStart` because the dialog window exists by then. The
     * sheet gets a fixed 227 dp height and a 0.7 dim behind it.
     */
    override fun onStart() {
        super.onStart()
        retainInstance = true
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                var layoutParams = window.attributes
                layoutParams.height = DensityUtils2.dp(227f)
                layoutParams.dimAmount = 0.7f
                window.attributes = layoutParams
            }
        }
    }

    /**
     * Closes any loading dialog still showing, so it does not stay on screen after the sheet is
     * gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (loadingDialog?.isVisible == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The counter shows the length over a fixed 12, for example "5/12". The text colour follows
     * `finishView.isEnabled`, so callers set the enabled state before calling this.
     */
    fun updateCount(length: Int) {
        countView?.text = String.format("%d/12", length)
        if (finishView?.isEnabled == true) {
            context?.resources?.getColor(R.color.color_s_01)?.let { finishView?.setTextColor(it) }
        } else {
            context?.resources?.getColor(R.color.color_s_15)?.let { finishView?.setTextColor(it) }
        }
    }

    /**
     * Reads the argument in `onCreate`, ahead of the view setup in `initViews` that formats it
     * into the description.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        actionDesc = arguments?.getString("actionDesc")
    }

}
