/*
 * Shows a full-screen dialog that plays an animated image from the URL passed under the "info"
 * argument, then closes itself. initViews reads that argument, stretches the root view to the
 * screen size, makes taps on the root, the image and the main container dismiss the dialog, and
 * then starts the load in showGif. The Glide target hides the progress bar once the load ends. A
 * GifDrawable that is not yet running is played once, and the dialog dismisses itself when that
 * pass ends. A failed load dismisses the dialog at once, and onDismiss stops any drawable still
 * playing.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.disposables.Disposable
import app.util2.DisplayUtils

class ThemeMatchBoxDialog : BaseDialogFragment() {

    companion object {}

    private lateinit var mProgressBar: ProgressBar
    private lateinit var giftView: ImageView
    /**
     * The image URL. When the argument is missing it stays null, and showGif returns without
     * loading or dismissing, so the progress bar remains.
     */
    private var info: String? = null
    private var disposable: Disposable? = null
    /**
     * Kept only so releaseGif can stop playback. It is set only when the loaded resource is a
     * GifDrawable that is not already running.
     */
    private var gifDrawable: GifDrawable? = null


    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_theme_match_box
    }

    override fun initViews(rootView: View) {
        val activity = activity
        // Returning here leaves the lateinit views unassigned, but showGif is never reached, so
        // nothing reads them.
        if (activity == null || arguments == null || context == null) return
        val window = dialog?.window
        window?.setBackgroundDrawableResource(R.color.color_cc00)
        info = arguments?.getString("info")
        rootView.setOnClickListener(this::dismissOnRootClick)
        mProgressBar = rootView.findViewById(R.id.progress_bar)
        giftView = rootView.findViewById(R.id.imgGif)
        // The root size is set in code from DisplayUtils and centered, overriding whatever size
        // the layout gives it.
        val lp = FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getRealScreenHeight())
        lp.gravity = Gravity.CENTER
        rootView.layoutParams = lp
        giftView.setOnClickListener(this::dismissOnGiftClick)
        rootView.findViewById<View>(R.id.clMain).setOnClickListener(this::dismissOnMainClick)
        showGif()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, including taps before the animation ends, so the GIF does
        // not keep playing.
        releaseGif()
    }

    private fun dismissOnRootClick(ignoredView: View) {
        dismiss()
    }

    private fun dismissOnGiftClick(ignoredView: View) {
        dismiss()
    }

    private fun dismissOnMainClick(ignoredView: View) {
        dismiss()
    }

    private fun showGif() {
        val url = info ?: return
        // An empty string closes the dialog immediately, unlike a null URL.
        if (TextUtils.isEmpty(url)) {
            dismiss()
        } else {
            giftView.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(url)) {
                // skipMemoryCache(true) bypasses Glide's memory cache, so this request does not
                // get a drawable that is shared from that cache.
                Glide.with(requireContext()).load(url).skipMemoryCache(true)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?,
                        ) {
                            mProgressBar.visibility = View.GONE
                            // A static image or an already-running GIF is never shown. The
                            // progress bar still hides and the dialog waits for a tap.
                            if (resource is GifDrawable && !resource.isRunning) {
                                gifDrawable = resource
                                giftView.setImageDrawable(gifDrawable)
                                gifDrawable?.startFromFirstFrame()
                                // A loop count of 1 makes onAnimationEnd fire after a single pass,
                                // which then calls dismiss.
                                gifDrawable?.setLoopCount(1)
                                gifDrawable?.registerAnimationCallback(object :
                                    Animatable2Compat.AnimationCallback() {
                                    override fun onAnimationEnd(drawable: Drawable?) {
                                        super.onAnimationEnd(drawable)
                                        dismiss()
                                    }
                                })
                            }
                        }

                        // Only hides the spinner. Clearing does not close the dialog.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            mProgressBar.visibility = View.GONE
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            mProgressBar.visibility = View.GONE
                            dismiss()
                        }
                    })
            }
        }
    }

    private fun releaseGif() {
        // Clearing the reference makes a second call skip the stop.
        gifDrawable?.let {
            it.stop()
            gifDrawable = null
        }
        val disposableEffect = disposable ?: return
        if (!disposableEffect.isDisposed) {
            disposableEffect.dispose()
        }
    }

}
