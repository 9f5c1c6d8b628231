/*
 * Shows a full-screen dialog with a transparent, undimmed background that plays a Lottie animation
 * from a URL, then closes itself. The factory stores the URL in the arguments. initViews reads it
 * back, makes three views dismiss the dialog on tap, sizes the root to the screen and starts
 * loading. A progress bar stays up until the composition loads, and the end of one play dismisses
 * the dialog. Dismissal cancels the animation and disposes the held subscription if it is still
 * live.
 */
package cn.syvefen.android.component.chat.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.disposables.Disposable
import app.util2.DisplayUtils

class ChatLottieDialog : BaseDialogFragment() {
    private var animationUrl: String? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var lottieAnimationView: LottieAnimationView
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_lottie
    }

    override fun initViews(rootView: View) {
        // Returning here leaves the URL unread and no animation loaded.
        if (activity == null || arguments == null || context == null) {
            return
        }
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        animationUrl = arguments?.getString("info")
        rootView.setOnClickListener(this::onRootClick)
        progressBar = rootView.findViewById(R.id.progress_bar)
        lottieAnimationView = rootView.findViewById(R.id.imgLottie)
        // The root is sized to the full screen width and real screen height and centred, so taps
        // anywhere outside the animation reach the root's dismiss listener.
        val layoutParams = FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getRealScreenHeight())
        layoutParams.gravity = Gravity.CENTER
        rootView.layoutParams = layoutParams

        lottieAnimationView.setOnClickListener { onLottieClick() }

        rootView.findViewById<View>(R.id.clMain).setOnClickListener { onMainClick() }

        loadAnimation()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(context).also {
            it.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun onRootClick(view: View) {
        dismiss()
    }

    private fun onLottieClick() {
        dismiss()
    }

    private fun onMainClick() {
        dismiss()
    }

    /**
     * Called from onDismiss, so it runs for every dismissal path: a tap, the animation ending, or
     * an empty URL.
     */
    private fun releaseResources() {
        lottieAnimationView.cancelAnimation()
        val subscriber = disposable
        if (subscriber != null && !subscriber.isDisposed) {
            subscriber.dispose()
        }
    }

    private fun loadAnimation() {
        // A null URL returns without showing or dismissing anything, while an empty one closes the
        // dialog at once.
        if (animationUrl == null) {
            return
        }
        if (TextUtils.isEmpty(animationUrl)) {
            dismiss()
        } else {
            lottieAnimationView.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(animationUrl)) {
                lottieAnimationView.setAnimationFromUrl(animationUrl)
                // A repeat count of 0 plays the animation once, so onAnimationEnd fires after a
                // single pass and closes the dialog.
                lottieAnimationView.setRepeatCount(0)
                lottieAnimationView.addLottieOnCompositionLoadedListener { composition ->
                    hideProgressBar()
                }
                lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.cancel()
                        dismiss()
                        lottieAnimationView.cancelAnimation()
                    }
                })
                lottieAnimationView.playAnimation()
            }
        }
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // This is set on every start, keeping the fragment instance across configuration changes.
        retainInstance = true
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // A dim amount of 0 removes the darkening behind the dialog, so only the animation is
            // seen over the screen.
            layoutParams.dimAmount = 0f
            window.attributes = layoutParams
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        releaseResources()
    }

    companion object {
        /**
         * The "info" key must match the one initViews reads, or the URL is lost.
         */
        fun newInstance(animationUrl: String?): BaseDialogFragment {
            return ChatLottieDialog().apply {
                arguments = Bundle().also {
                    it.putString("info", animationUrl)
                }
            }
        }
    }


}
