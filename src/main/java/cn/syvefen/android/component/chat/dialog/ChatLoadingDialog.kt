/*
 * Shows a small loading dialog: a looping Lottie animation with a caption, on a transparent
 * 140dp-square window with no dim. newInstance stores the caption under "info", and initViews
 * reads it, wires tap-to-dismiss and starts the animation. onStart sizes the window, and onDismiss
 * stops the animation and disposes any live subscription.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.disposables.Disposable
import app.util2.DensityUtils2

/**
 * 加载弹窗
 */
open class ChatLoadingDialog : BaseDialogFragment() {

    private lateinit var lottieAnimationView: LottieAnimationView
    private var loadingText: String? = null
    private var descView: TextView? = null
    private var disposable: Disposable? = null

    companion object {
        fun newInstance(txt: String?): ChatLoadingDialog {
            val chatLoadingDialog = ChatLoadingDialog()
            val bundle = Bundle()
            bundle.putString("info", txt)
            chatLoadingDialog.arguments = bundle
            return chatLoadingDialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_loading
    }

    override fun initViews(rootView: View) {
        // When the fragment is detached or has no arguments, no view is set up and the animation
        // field stays uninitialized, which stopAnimation checks for.
        if (activity == null || arguments == null || context == null) {
            return
        }
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        arguments?.let {
            loadingText = it.getString("info")
        }
        // Any tap on the content dismisses the dialog, which in turn stops the animation through
        // onDismiss.
        rootView.setOnClickListener {
            dismiss()
        }
        descView = rootView.findViewById(R.id.desc)
        // A null or empty caption falls back to the default loading text.
        descView?.text = if (TextUtils.isEmpty(loadingText)) "加载中" else loadingText
        lottieAnimationView = rootView.findViewById(R.id.imgLottie)
        playAnimation()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val appCompatDialog = AppCompatDialog(context)
        appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return appCompatDialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopAnimation()
    }


    override fun onStart() {
        super.onStart()
        // retainInstance keeps this fragment instance across configuration changes.
        retainInstance = true
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = DensityUtils2.dpToPx(140f)
        params.height = DensityUtils2.dpToPx(140f)
        // A dim amount of 0 leaves the screen behind fully visible.
        params.dimAmount = 0.0f
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun playAnimation() {
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.setAnimation("dialog_loading.json")
        // A repeat count of -1 loops the animation until stopAnimation cancels it.
        lottieAnimationView.setRepeatCount(-1)
        lottieAnimationView.playAnimation()
    }


    private fun stopAnimation() {
        // initViews may have returned early, and reading the lateinit field without this check
        // would throw.
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.cancelAnimation()
        }
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

}
