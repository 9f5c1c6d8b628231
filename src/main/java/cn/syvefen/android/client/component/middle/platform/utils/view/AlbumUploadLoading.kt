/*
 * Shows a title-less, non-cancelable loading dialog that plays a Lottie animation during album
 * upload. initViews binds the animation to the root view, onStart then shapes the window into an
 * undimmed 106dp square, and onDismiss cancels the animation.
 */
package cn.syvefen.android.client.component.middle.platform.utils.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.syvefen.android.client.component.middle.platform.R
import app.util2.DensityUtils2

/**
 * 相册上传 loading 弹窗
 */
class AlbumUploadLoading : BaseDialogFragment() {

    private var loadingView: LottieAnimationView? = null

    override fun getLayoutId(): Int = R.layout.c_mid_album_loading

    override fun initViews(rootView: View) {
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        // Without an attached activity and context the dialog stays cancelable and no animation is
        // bound.
        if (activity == null || context == null) return

        // Back press and outside taps can no longer close it, so only code dismisses it.
        isCancelable = false
        bindLottieView(rootView)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Does nothing if initViews returned before the view was bound.
        stopAnimation()
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val windowParams = window.attributes
        // Both sides use the same dp value, so the window is square whatever size the layout asks
        // for.
        windowParams.width = DensityUtils2.dpToPx(106f)
        windowParams.height = DensityUtils2.dpToPx(106f)
        windowParams.dimAmount = 0f
        window.attributes = windowParams
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    private fun bindLottieView(rootView: View) {
        loadingView = rootView.findViewById(R.id.imgLottie)
        // Loads the animation by file name from the app assets.
        loadingView?.setAnimation("dialog_loading.json")
    }

    private fun stopAnimation() {
        loadingView?.cancelAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
