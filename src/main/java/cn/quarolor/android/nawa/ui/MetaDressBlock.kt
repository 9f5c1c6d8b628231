/*
 * Animates two stacked lists on an avatar dressing screen. collapse shrinks the colour list to
 * zero while the component list grows, and expand reverses this; each takes 300ms. canAnimate
 * records the state: true means expanded, so collapse runs only from the expanded state, expand
 * only from the collapsed one, and repeated calls do nothing. bindViews must run first, because it
 * sets maxHeight and the lateinit list fields that the animators write to. The block also shows a
 * non-cancelable loading dialog on request and, as a lifecycle observer, cancels both animators on
 * destroy.
 */
package cn.quarolor.android.nawa.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.CPtActivityAvatarBrandBinding
import cn.syvefen.lib.sensetime.databinding.CPtFragmentAvatarBodyBinding

import loading.LoadingDialog2

import density.DensityUtils

class MetaDressBlock(private val activity: Activity) : LifecycleObserver {
    companion object

    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private lateinit var rvAvatarColor: RecyclerView
    private lateinit var rvAvatarComponent: RecyclerView
    /**
     * True while expanded, which is also the starting state. collapse sets it to false and expand
     * sets it back to true.
     */
    private var canAnimate = true
    /**
     * 45% of the screen height, set in bindViews; on a 2000px screen it is 900.
     */
    private var maxHeight = 0
    private var dialog: LoadingDialog2? = null
    fun bindViews(view: View, tab: Boolean) {
        // Each binding is used only through its root, so either layout works as long as it
        // contains the two lists and the two text views looked up below.
        val body = if (tab) {
            CPtActivityAvatarBrandBinding.bind(view)
        } else {
            CPtFragmentAvatarBodyBinding.bind(view)
        }

        maxHeight = (DensityUtils.getScreenHeight() * 0.45).toInt()
        rvAvatarColor = body.root.findViewById(R.id.rvAvatarColor)
        rvAvatarComponent = body.root.findViewById(R.id.rvAvatarComponent)

        body.root.findViewById<TextView>(R.id.tvStone).typeface =
            Typeface.createFromAsset(activity.assets, "DIN-Condensed-Bold-2.ttf")
        body.root.findViewById<TextView>(R.id.tvSoulCoin).typeface =
            Typeface.createFromAsset(activity.assets, "DIN-Condensed-Bold-2.ttf")
    }

    fun collapse() {

        // Also ignores collapse while already collapsed.
        if (!canAnimate) return
        canAnimate = false
        // Only the show animation can still be running here, because expand cancels any hide
        // animation before starting.
        showAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        // max is 56dp; at density 3 it is 168px, and the colour list shrinks from that height to
        // 0.
        val max = DensityUtils.dpToPx(144f - 88f)
        hideAnimator = ValueAnimator.ofInt(max, 0).setDuration(300L).apply {
            // With maxHeight 900 at density 3, height is 900 - 168 - 144 = 588. The component list
            // then grows from 588 to 756 as value drops from 168 to 0, so both lists together stay
            // at 756px.
            val height = maxHeight - DensityUtils.dpToPx(56f) - DensityUtils.dpToPx(48f)
            addUpdateListener {
                (it.animatedValue as Int).let { value ->
                    if (value >= 0) {
                        rvAvatarColor.let { c ->
                            val layoutParams = c.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.height = value
                            // Setting layoutParams again triggers a new layout pass, so each
                            // animation frame's height takes effect.
                            c.layoutParams = layoutParams
                        }
                    }

                    rvAvatarComponent.let { c ->
                        val layoutParams = c.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.height = height + (max - value)
                        c.layoutParams = layoutParams
                    }
                }
            }
            start()
        }
    }

    fun expand() {
        // Runs only from the collapsed state.
        if (canAnimate) return
        canAnimate = true
        showAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        hideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        val max = DensityUtils.dpToPx(144f - 88f)
        showAnimator = ValueAnimator.ofInt(0, max).setDuration(300L).apply {
            // height is maxHeight - 48dp, 756 in the same example. The component list shrinks from
            // 756 to 588 as t rises from 0 to 168, keeping the same 756px total as collapse.
            val height = maxHeight - DensityUtils.dpToPx(48f)
            addUpdateListener {
                (it.animatedValue as Int).let { t ->
                    if (t >= 0) {
                        rvAvatarColor.let { c ->
                            val layoutParams = c.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.height = t
                            c.layoutParams = layoutParams
                        }
                    }

                    rvAvatarComponent.let { c ->
                        val layoutParams = c.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.height = height - t
                        c.layoutParams = layoutParams
                    }
                }
            }
            start()
        }
    }

    fun showDialog() {
        // Stops a second dialog from being stacked on one that is already showing.
        if(dialog?.isShowing==true){
            return
        }
        // Any exception from building or showing is only printed, and the screen carries on
        // without a loading dialog.
        try {
            dialog = LoadingDialog2.LoadingDialogBuilder(activity).setCancelable(false)
                .build()
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissDialog() {
        // Dismisses the dialog only if it is showing; the reference is kept, so showDialog can
        // later replace it.
        if (dialog?.isShowing==true) {
            dialog?.dismiss()
        }
    }

    /**
     * Removing the update listeners stops any late frame from writing heights into the lists of a
     * destroyed screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        showAnimator?.cancel()
        showAnimator?.removeAllUpdateListeners()
        hideAnimator?.cancel()
        hideAnimator?.removeAllUpdateListeners()
    }
}
