/*
 * Loads any preset text into the field, opens the keyboard shortly after the view is built, and
 * keeps the submit button enabled only while the field has text. Submit clicks pass through a 500
 * ms throttle to submitAnnouncement, whose request is bound through AutoDispose to the host
 * activity's lifecycle. On success it shows a toast, notifies the callback and dismisses. A
 * rejected result or an error only shows a toast and leaves the dialog open for another try.
 * Dismissal clears the stored text, so setContent must be called again before each showing to
 * prefill the field.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.http.HttpCallback
import app.party.api.WelneLorApi
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber
import app.util2.KeyboardUtils2

/**
 * Bottom sheet for editing the announcement. Non-blank text is submitted through WelneLorApi,
 * and the callback receives the trimmed text on success.
 */
class EditAnnouncementDialog : BaseKotlinDialogFragment() {
    /**
     * Holds the preset text until initView, then the trimmed text at submit time, and is reset to
     * empty on dismiss.
     */
    private var content: String? = ""
    private var callback: EditActionCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_edit_announcement
    }
    companion object {
        fun newInstance(): EditAnnouncementDialog {
            val args = Bundle()
            val fragment = EditAnnouncementDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun interface EditActionCallback {
        fun onSubmitContent(content: String?)
    }
    fun setContent(content: String?) {
        this.content = content
    }

    fun setCallback(callback: EditActionCallback?) {
        this.callback = callback
    }


    override fun initView() {
        super.initView()

        // Posted with a 50 ms delay, so the keyboard request runs later on the view's message
        // queue instead of inside initView.
        mRootView.postDelayed({ KeyboardUtils2.showKeyboard(mRootView.findViewById<View>(R.id.etContent) as EditText?) }, 50)

        if (!TextUtils.isEmpty(content)) {
            val etContent = mRootView.findViewById<View>(R.id.etContent) as EditText?
            etContent?.setText(content)
            // Places the cursor at the end of the prefilled text.
            etContent?.setSelection(content?.length ?: 0)
            val btnSure = mRootView.findViewById<View>(R.id.btnSure) as TextView?
            btnSure?.setEnabled(true)
        }
        (mRootView.findViewById<View>(R.id.etContent) as EditText?)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any character, including spaces alone, enables the button; text made only of
                // whitespace is then rejected by the trim in submitAnnouncement.
                val btnSure = this@EditAnnouncementDialog.mRootView.findViewById<View>(R.id.btnSure) as TextView?
                btnSure?.setEnabled(s != null && s.length > 0)
            }
        })
        val btnSure = mRootView.findViewById<View>(R.id.btnSure) as TextView?
        btnSure?.setOnClickListener(
            SubmitClickListener(
                btnSure,
                500,
                this
            )
        )
    }

    // Ignores clicks arriving within throttleMs of the previous one
    private class SubmitClickListener(
        private val targetView: View,
        private val throttleMs: Long,
        private val dialog: EditAnnouncementDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // The comparison is strictly greater than: with 500, a click exactly 500 ms after the
            // last accepted one is ignored while one at 501 ms goes through, and ignored clicks
            // keep the old timestamp.
            if (now - targetView.getLastClickTime() > throttleMs) {
                targetView.setLastClickTime(now)
                dialog.submitAnnouncement()
            }
        }
    }


    private fun submitAnnouncement() {
        // The trimmed text replaces content, so the callback later receives it without leading or
        // trailing spaces.
        content =
            (mRootView.findViewById<View>(R.id.etContent) as EditText).text.trim().toString()
        if (TextUtils.isEmpty(content)) {
            return
        }
        // The subscription is disposed at the matching lifecycle event of the activity, not of
        // this fragment.
        register(WelneLorApi.operateMyAnnouncement2(content)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<OperationResult>() {
                override fun onNext(result: OperationResult?) {
                    // A null result is dropped with no toast, and the dialog stays open.
                    if (result == null) {
                        return
                    }
                    if (result.result) {
                        toast("提交成功，审核后就会展示了哦～")
                        if (callback != null) {
                            // Receives the trimmed text stored above, before dismiss runs and
                            // onDismiss clears the field.
                            callback!!.onSubmitContent(content)
                        }
                        this@EditAnnouncementDialog.dismiss()
                    } else {
                        toast(result.failedDesc.toString())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg.toString())
                }
            })))
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        content = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
