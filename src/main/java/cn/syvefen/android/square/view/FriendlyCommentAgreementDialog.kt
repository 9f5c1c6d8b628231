/*
 * Bottom sheet that asks the user to retype an agreement text before signing it. Content is bound
 * only once both the binding and protocolBean exist. createContentView and the protocolBean setter
 * can come in either order, and whichever comes second performs the bind. Confirm sends the sign
 * request only when the input exactly matches protocol.content. Success clears the shared needSign
 * flag, dismisses and notifies the listener; failure toasts the server message and passes the code
 * on.
 */
package cn.syvefen.android.square.view

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.AgreementSignReq
import cn.syvefen.android.square.comment.bean.FriendlyCommentProtocolBean
import cn.syvefen.android.square.databinding.CSqLayoutFriendlyCommentAgreementBinding
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import cn.cynevel.android.component.SoulRouter

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import app.comment2.CommentRequests
import app.square.permission.PermissionState
import web.UrlBuilder
import app.util2.SharedPrefs
import app.util2.ToastUtils

class FriendlyCommentAgreementDialog : MateBottomDialogFragment() {
    var listener: FriendlyCommentAgreementListener? = null
    lateinit var mBinding: CSqLayoutFriendlyCommentAgreementBinding

    var protocolBean: FriendlyCommentProtocolBean? = null
        set(value) {
            field = value
            bindContent()
        }

    private fun bindContent() {
        // Before createContentView runs there is no binding to fill, so the later call there does
        // the binding.
        if (!::mBinding.isInitialized) return
        val protocol = protocolBean ?: return
        mBinding.apply {
            close.setOnClickListener {
                dismiss()
                listener?.onClose()
            }
            // Read once per bind for the background colors; the link color in updateDrawState
            // reads it again on each draw.
            val isNightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)
            content.movementMethod = LinkMovementMethod.getInstance()
            content.text = buildHighlightText(protocol.title, protocol.highLightText, protocol.highLightLink)

            agreement.background = DrawableUtils.createRoundedBackground(
                Color.parseColor(if (isNightMode) "#282838" else "#EEFCFC"),//背景色
                DpUtils.dpToPx(8f).toFloat()//圆角
            )
            agreement.text = protocol.content

            inputLayout.background = DrawableUtils.createRoundedBackground(
                resources.getColor(R.color.color_s_14),//背景色
                DpUtils.dpToPx(8f).toFloat()//圆角
            )
            oneKeyInput.background = DrawableUtils.createRoundedBackground(
                Color.parseColor("#00000000"),//背景色
                DpUtils.dpToPx(14f).toFloat(),//圆角
                DpUtils.dpToPxInt(0.5f),//边框宽度
                resources.getColor(R.color.color_s_01)//边框颜色
            )
            // Copies the agreement text into the input and puts the cursor at its end; null
            // content leaves the cursor at 0.
            oneKeyInput.setOnClickListener {
                mBinding.input.setText(protocolBean?.content)
                mBinding.input.setSelection(protocolBean?.content?.length ?: 0)
            }

            confirm.background = DrawableUtils.createRoundedBackground(
                Color.parseColor("#25D4D0"),//背景色
                DpUtils.dpToPx(20f).toFloat()//圆角
            )
            confirm.setOnClickListener {
                // Exact, case- and whitespace-sensitive match; empty or differing input only shows
                // the input-error toast.
                if (mBinding.input.text?.isNotEmpty() == true && mBinding.input.text.toString() == protocol.content) {
                    CommentRequests.signAgreement(AgreementSignReq(protocol.protocolCode), object : SimpleHttpCallback<Any>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            ToastUtils.showFormattedText(message)
                            listener?.onConfirmFail(code, message)
                        }

                        override fun onNext(result: Any?) {
                            // Changes the shared agreement object in place if one exists, so later
                            // reads of needSign see false.
                            PermissionState.agreement?.apply {
                                needSign = false
                            }
                            dismiss()
                            ToastUtils.showStringResToast(R.string.c_sq_comment_friendly_agreement_sing_success)
                            listener?.onConfirmSuccess()
                        }
                    })
                } else {
                    ToastUtils.showStringResToast(R.string.c_sq_comment_friendly_agreement_input_error)
                }
            }
        }
    }

    /**
     * Colors the whole title with color_s_03, then makes the first occurrence of highlight a link.
     * Example: "Read the rules now" with highlight "rules" gives start 5 and a link span over 5 to
     * 10. Blank content returns ""; a blank or absent highlight returns only the colored text.
     */
    private fun buildHighlightText(content: String?, highlight: String?, link: String?): CharSequence {
        if (content.isNullOrBlank()) return ""
        val spannable = SpannableString(content)
        spannable.setSpan(
            context?.resources?.let { ForegroundColorSpan(it.getColor(R.color.color_s_03)) },
            0,
            content?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (highlight.isNullOrBlank()) return spannable
        // indexOf finds only the first match, so later repeats stay plain.
        val start = content?.indexOf(highlight) ?: -1
        if (start < 0) return spannable
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openH5Page(link)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Night or day link color, with the usual underline removed.
                ds.color = Color.parseColor(if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) "#20A6AF" else "#64B3FD")
                ds.isUnderlineText = false
            }
        }, start, start + highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun openH5Page(url: String?) {
        // The link is passed through UrlBuilder and opened on the H5 route with sharing enabled.
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(url, null))
            .withBoolean("isShare", true).navigate()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Footer hidden before inflating; bindContent then fills the view if protocolBean was
        // already set.
        setFooterVisibility(View.GONE)
        mBinding = CSqLayoutFriendlyCommentAgreementBinding.inflate(inflater)
        bindContent()
        return mBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            // Hides the parent layout's indicator view when the inflated layout contains one.
            it.findViewById<View>(R.id.vIndicate)?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val isDividerShown: Boolean
        get() = false
}
