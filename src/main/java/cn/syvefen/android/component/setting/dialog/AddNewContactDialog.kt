/*
 * Shows a dialog with a phone-number field and hands a valid number to an AddContactCallback
 * before closing. newInstance attaches an empty arguments Bundle and stores the callback in a
 * field. initViews binds the layout and wires the cancel and confirm buttons, and confirm passes
 * the entered text to submitPhone.
 */
package cn.syvefen.android.component.setting.dialog

import android.os.Bundle
import android.view.View
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.contacts.callback.AddContactCallback
import cn.syvefen.android.component.setting.databinding.CStAddContactDialogBinding
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.lib.widget.toast.ToastPresenter

class AddNewContactDialog: BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.c_st_add_contact_dialog
    }

    /**
     * Null until initViews binds the view, so the apply block in setupListener does nothing before
     * then.
     */
    private var binding: CStAddContactDialogBinding? = null
    private var callback: AddContactCallback? = null

    override fun initViews(view: View?) {
        // The view must be non-null here, or the !! throws.
        binding = CStAddContactDialogBinding.bind(view!!)
        setupListener()
    }

    private fun setupListener() {
        binding?.apply {
            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener {
                val phone = contactNameInput.text.toString()
                submitPhone(phone)
            }
        }
    }

    private fun submitPhone(phone: String) {
        // Accepts exactly eleven digits starting with 1. "12345678901" passes, "1234567890" fails
        // the length check and "1234567890a" fails the digit check. Invalid input only shows a
        // toast and leaves the dialog open.
        if (phone.length == 11 && phone.matches(Regex("\\d+")) && phone.startsWith("1")) {
            callback?.addContactSuccess(phone)
            dismiss()
        } else {
            ToastPresenter.showString("手机号码错误")
        }
    }

    fun setCallback(callback: AddContactCallback?) {
        this.callback = callback
    }

    companion object {
        @JvmStatic
        fun newInstance(addContactCallback: AddContactCallback): AddNewContactDialog {
            val args = Bundle()
            var addNewContactDialog = AddNewContactDialog()
            addNewContactDialog.arguments = args
            // The callback is held only in this field, not in the arguments Bundle.
            addNewContactDialog.setCallback(addContactCallback)
            return addNewContactDialog
        }
    }
}
