/*
 * Lets the user enter a gift code that is checked while typing and again on submit, then sends it
 * through fetchGiftList. A successful response is parsed into GiftListInfo items, and a non-empty
 * result opens UserGiftExchangeListDialog. This dialog dismisses itself after any success and
 * stays open after an error.
 */
package cn.syvefen.android.component.home.ixderia.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ixderia.IxdeRiaUserRequests
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgUsrGiftCodeExchangeDialogBinding
import cn.syvefen.android.component.home.ixderia.api.bean.GiftListInfo
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.google.gson.internal.LinkedTreeMap
import com.walid.rxretrofit.HttpSubscriber
import app.util2.CollectionUtils2
import java.util.regex.Pattern

class UserGiftCodeExchangeDialog : BaseKotlinDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): UserGiftCodeExchangeDialog {
            return UserGiftCodeExchangeDialog()
        }
    }

    private lateinit var mBinding: CSgUsrGiftCodeExchangeDialogBinding
    override fun getLayoutId(): Int = R.layout.c_sg_usr_gift_code_exchange_dialog

    override fun initView() {
        mBinding = CSgUsrGiftCodeExchangeDialogBinding.bind(mRootView)
        // Posting runs focusInput on the view's message queue after initView returns, not during
        // view setup.
        mBinding.etInput.post { focusInput() }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.ivInputClear.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                // The warning appears on every change while the text is invalid, so each further
                // character in an invalid string shows it again; empty text gives no toast.
                if (!TextUtils.isEmpty(s) && !isValidText(s.toString())) ToastPresenter.showString("仅支持中文、英文、数字")
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        mBinding.tvSubmit.setOnClickListener(this::onSubmitClick)
        mBinding.ivClose.setOnClickListener(this::onCloseClick)
        mBinding.ivInputClear.setOnClickListener(this::onClearClick)
        mBinding.tvContact.setOnClickListener(this::onContactClick)
    }

    private fun focusInput() {
        mBinding.etInput.requestFocus()
    }

    private fun onSubmitClick(view: View) {
        // Checks run in order and only the first failure is shown: "a" fails the 2–15 length
        // check, while "ab!" passes length and fails the character check.
        if (mBinding.etInput.text.isNullOrEmpty()) {
            ToastPresenter.showString("请输入礼包码")
            return
        } else if (mBinding.etInput.text.length < 2 || mBinding.etInput.text.length > 15) {
            ToastPresenter.showString("礼包码长度限制2-15个字符")
            return
        } else if (!isValidText(mBinding.etInput.text.toString())) {
            ToastPresenter.showString("仅支持中文、英文、数字")
            return
        }
        exchangeGiftCode()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onClearClick(view: View) {
        mBinding.etInput.setText("")
    }

    private fun onContactClick(view: View) {
        KeyboardUtils2.openContact(requireActivity(), false)
    }

    @SuppressLint("AutoDispose")
    private fun exchangeGiftCode() {
        // The response is untyped; the code below accepts only an ArrayList and keeps only its
        // LinkedTreeMap elements, the form Gson uses for JSON objects read without a target class.
        IxdeRiaUserRequests.fetchGiftList(mBinding.etInput.text.toString()).subscribe(object : HttpSubscriber<Any>() {
            override fun success(data: Any?) {
                data?.run {
                    if (this is java.util.ArrayList<*>) {
                        val list = ArrayList<GiftListInfo>()
                        // Elements that are not maps are dropped without a message, so a list with
                        // no maps ends in the "暂无礼物" toast.
                        val mapList = mapNotNull { item ->
                            if (item is LinkedTreeMap<*, *>) item else null
                        }

                        list.addAll(mapList.map { map ->
                            val commodityUrl = map["commodityUrl"] as? String ?: ""
                            val commodityName = map["commodityName"] as? String ?: ""
                            // Gson reads untyped JSON numbers as Double, hence the cast; a missing
                            // or non-numeric price becomes 0.0, and missing strings become "".
                            val price = map["price"] as? Double ?: 0.0
                            GiftListInfo(commodityUrl, commodityName, price)
                        })
                        if (!CollectionUtils2.isEmpty(list)) {
                            // The list dialog is posted 500 ms later on the submit button, so
                            // dismiss below runs first; showInActivity looks up the alive activity
                            // only when the delay ends.
                            mBinding.tvSubmit.postDelayed({
                                UserGiftExchangeListDialog.newInstance(list).showInActivity()
                            }, 500)
                        } else {
                            ToastPresenter.showString("暂无礼物")
                        }
                    } else ToastPresenter.showString("暂无礼物")
                } ?: ToastPresenter.showString("暂无礼物")
                // Reached on every success, including empty or unrecognised data; the error path
                // only toasts the message, leaving the input in place for another try.
                dismiss()
            }

            override fun error(code: Int, msg: String?) {
                ToastPresenter.showString(msg)
            }
        })
    }

    private fun isValidText(input: String): Boolean {
        // The pattern is compiled on each call; matches needs the whole string to be CJK
        // ideographs in U+4E00–U+9FA5, ASCII letters or digits, and "+" makes an empty string
        // fail.
        val pattern = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$")
        val matcher = pattern.matcher(input)
        return matcher.matches()
    }

    /**
     * Does nothing when there is no alive activity or it is not a FragmentActivity; the tag is the
     * class's simple name.
     */
    fun showInActivity() {
        (AppListenerHelper.getAliveActivity() as? FragmentActivity)?.run {
            show(supportFragmentManager, UserGiftCodeExchangeDialog::class.java.simpleName)
        }
    }

    override fun dimAmount() = 0.8f

    override fun onStart() {
        super.onStart();         // 获取Dialog 的window对象
        // dialog and its window can be null here, in which case no soft input mode is set.
        val window = dialog?.window
        if (window != null) {
            window.setSoftInputMode(48)
        }
    }
}
