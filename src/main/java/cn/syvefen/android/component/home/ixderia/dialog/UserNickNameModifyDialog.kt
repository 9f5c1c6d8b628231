package cn.syvefen.android.component.home.ixderia.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.eventbus.EventBusHelper
import app.model3.CameraMessage
import app.user.UserRequests
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgUsrNickNameModifyDialogBinding
import cn.syvefen.android.square.utils.WordDictionary
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.interfaces.IHttpCallback

/**
 * Dialog for editing the user's nickname: it prefills the old value, blocks text flagged by the
 * word dictionary, checks length and submits the new text under the "signature" key.
 */
class UserNickNameModifyDialog : BaseKotlinDialogFragment() {

    /**
     * Set by newInstance before the dialog is shown and read once in initView. If it is null, the
     * field starts empty with the cursor at 0.
     */
    private var signature: String? = null
    private lateinit var binding: CSgUsrNickNameModifyDialogBinding

    private fun containsForbiddenWord(input: String): Boolean {
        // Returns true when WordDictionary finds at least one match in the input; the 2 is passed
        // through as given.
        return WordDictionary.findWords(input, 2).isNotEmpty()
    }

    private fun requestEditFocus() {
        binding.etName.requestFocus()
    }

    private fun onConfirmClick() {
        // Null text counts as length 0. For example, 1 or 9 characters shows the length toast,
        // while 2 to 8 characters submits. Forbidden text never gets here, because the watcher
        // disables the confirm button.
        val length = binding.etName.text?.length ?: 0
        if (length < 2 || length > 8) {
            ToastPresenter.showString("昵称长度限制2-8个字符")
            return
        }
        submitNickName()
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onClearClick() {
        binding.etName.setText("")
    }

    private fun onHelpClick() {
        // Tapping the container outside the input only hides the keyboard.
        KeyboardUtils2.setKeyboardShown(this, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_sg_usr_nick_name_modify_dialog
    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    override fun initView() {
        binding = CSgUsrNickNameModifyDialogBinding.bind(mRootView)
        binding.etName.setText(signature)
        // Puts the cursor after the prefilled text. For example, "abc" puts it at index 3.
        binding.etName.setSelection(signature?.length ?: 0)
        // Posted so focus is requested on a later UI-thread pass, after the view has been
        // attached.
        binding.etName.post {
            requestEditFocus()
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs on every edit. The clear icon is visible only for non-empty text. While the
            // text has a forbidden word, each change shows the toast again and keeps the confirm
            // button disabled.
            override fun onTextChanged(content: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(content)) {
                    binding.ivClean.visibility = View.INVISIBLE
                } else {
                    binding.ivClean.visibility = View.VISIBLE

                }

                if (containsForbiddenWord(content.toString())) {
                    ToastPresenter.showString("昵称包含违规内容")
                    binding.tvRightBtn.isEnabled = false
                } else {
                    binding.tvRightBtn.isEnabled = true
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        binding.tvRightBtn.setOnClickListener {
            onConfirmClick()
        }

        binding.tvLeftBtn.setOnClickListener {
            onCancelClick()
        }

        binding.ivClean.setOnClickListener {
            onClearClick()
        }

        binding.rootContainer.setOnClickListener{
            onHelpClick()
        }
    }

    private fun submitNickName() {
        // The request has one entry: the current field text under the "signature" key.
        val params = mutableMapOf<String, String>().apply {
            put("signature", binding.etName.text.toString())
        }
        UserRequests.updateUserInfo2(params, object : IHttpCallback<UpdateResponse?> {
            // On success, the dialog shows the server's message, posts the event and dismisses
            // itself. On error, it only shows the message and stays open, so the user can edit and
            // confirm again.
            override fun onNext(result: UpdateResponse?) {
                ToastPresenter.showString(result?.showMessage)
                EventBusHelper.post(CameraMessage(202))
                dismiss()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastPresenter.showString(errorMsg)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog's window is available by then.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING // 键盘出现时不调整Window内容
        )
    }

    fun showDialog() {
        (AppListenerHelper.getAliveActivity() as? FragmentActivity)?.supportFragmentManager?.let {
            show(it, "UserNickNameModifyDialog")
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(signature: String?): UserNickNameModifyDialog {
            val dialog = UserNickNameModifyDialog()
            dialog.signature = signature
            return dialog
        }
    }

}
