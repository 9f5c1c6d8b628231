/*
 * Shows agreement text with tappable links and a confirm button. The text and the confirm callback
 * are plain fields set through newInstance, and initViews reads them once, when the view is built.
 * Confirm runs the callback and then dismisses the dialog, while close only dismisses. Touching
 * outside does not cancel it.
 */
package cn.syvefen.android.component.login.dialog

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.login.R

class LoginAgreementDialog : BaseKotlinDialogFragment() {

    private var confirmCallback: (() -> Unit)? = null
    private var agreementText: SpannableStringBuilder? = null

    override fun getLayoutId() = R.layout.c_lg_frag_agreement

    override fun initView() {
        initViews(mRootView)
    }

    private fun initViews(mRootView: View?) {
        // If there is no root view, nothing is bound, so the buttons stay inert.
        if (mRootView == null) return
        val tvAgreement: TextView = mRootView.findViewById(R.id.tv_agreement)
        val tvSubmit: TextView = mRootView.findViewById(R.id.tv_submit)
        // Without this, ClickableSpans in the agreement text would not react to taps.
        tvAgreement.movementMethod = LinkMovementMethod()
        tvAgreement.text = agreementText
        tvSubmit.setOnClickListener {
            // The callback runs before the dismiss, and a null callback just dismisses.
            confirmCallback?.invoke()
            dismissAllowingStateLoss()
        }
        mRootView.findViewById<MateImageView>(R.id.imv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    fun setConfirmCallback(onClick: (()->Unit)?) {
        this.confirmCallback = onClick
    }
    fun setAgreementText(agreementText: SpannableStringBuilder?) {
        this.agreementText = agreementText
    }

    companion object {
        @JvmStatic
        fun newInstance(agreementText: SpannableStringBuilder?, onClick: () -> Unit): LoginAgreementDialog {
            return LoginAgreementDialog().apply {
                setConfirmCallback(onClick)
                setAgreementText(agreementText)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
