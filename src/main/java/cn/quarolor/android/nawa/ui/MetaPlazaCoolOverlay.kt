/*
 * Shows a temporary "cool" marker over a user's avatar and drives a bottom prompt bar with an
 * optional chat button. showCoolAtUser picks an anchor point, either the caller's or the avatar
 * scene's "neck" point for that user. It then posts to the main thread to inflate a 224dp square
 * view placed around that point, and each view is removed 5 seconds later. bindSnackbar sets the
 * prompt text and chat-button visibility from its flags and starts a 5-second animator whose
 * listener shows the bar at start and hides it at end. An upward swipe hides the bar early, and
 * the chat button opens a conversation and logs a click event.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.context.AppHolder
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.viewmodel.MetaPlazaSocialViewModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaSnackbarViewBinding
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.cynevel.android.component.SoulRouter
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.util2.DisplayUtils

class MetaPlazaCoolOverlay(
    private val activity: FragmentActivity,
    private val container: FrameLayout,
    private val avatarScene: AvatarScene?,
    private val fragment: Fragment? = null,
) {
    /**
     * Bound to the main looper, so the view inserts from showCoolAtUser run on the UI thread
     * whatever thread calls it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var source = ""
    private var socialViewModel: MetaPlazaSocialViewModel? = null

    init {
        // Scoped to the fragment when one is given, else to the activity, so owners of the same
        // scope get the same instance.
        socialViewModel = ViewModelProvider(fragment ?: activity).get(MetaPlazaSocialViewModel::class.java)
    }

    private fun showCoolViewAt(anchorPosition: FloatArray) {
        val coolView = inflateCoolView()
        // Worked example at density 3 with anchor (540, 900): the size is 672px square,
        // marginStart is 540-336=204 and topMargin is 900-300=600, so the view is centred on x and
        // its top sits 100dp above the anchor.
        val lp = FrameLayout.LayoutParams(DisplayUtils.dpToPx(224f).toInt(), DisplayUtils.dpToPx(224f).toInt())
        lp.marginStart = anchorPosition[0].toInt() - DisplayUtils.dpToPx(112f).toInt()
        lp.topMargin = anchorPosition[1].toInt() - DisplayUtils.dpToPx(100f).toInt()
        coolView.layoutParams = lp
        container.addView(coolView)
        // Each call schedules removal of its own view, so overlapping calls stack views that each
        // disappear 5000 ms after being added.
        container.postDelayed(
            { hideCoolView(coolView) },
            5000
        )
    }

    private fun hideCoolView(coolView: View) {
        container.removeView(coolView)
    }

    private fun showCoolViewAtNeck(isObj: Boolean, anchorPosition: FloatArray) {
        val coolView = inflateCoolView()
        val lp = FrameLayout.LayoutParams(DisplayUtils.dpToPx(224f).toInt(), DisplayUtils.dpToPx(224f).toInt())
        if (isObj) {
            lp.marginStart = anchorPosition[0].toInt() - DisplayUtils.dpToPx(112f).toInt()
        } else {
            // When isObj is false the anchor's x is ignored and the view is centred on the screen
            // width; only the anchor's y is used, with the top 50dp above it.
            lp.marginStart = DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(112f).toInt()
        }
        lp.topMargin = anchorPosition[1].toInt() - DisplayUtils.dpToPx(50f).toInt()
        coolView.layoutParams = lp
        container.addView(coolView)
        container.postDelayed(
            { hideCoolViewAtNeck(coolView) },
            5000
        )
    }

    private fun hideCoolViewAtNeck(coolView: View) {
        container.removeView(coolView)
    }

    private fun dpToPx(dp: Float): Float {
        // Uses the system display metrics rather than the container's resources.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    private fun inflateCoolView(): View {
        val context = container.context
        val inflater = LayoutInflater.from(context)
        // Passing the container with attachToRoot false gives the layout correct params without
        // adding it; the caller sets the final params and adds it.
        return inflater.inflate(R.layout.l_cm_meta_plaza_cool, container, false)
    }

    private fun onToastClick(userIdEcpt: String?, isObj: Boolean,v: View) {
        // Sends a fixed source string to the conversation screen, together with flags that start
        // it in a new task and clear any activities above an existing instance.
        SoulRouter.instance().build("/im/conversationActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withString("userIdEcpt", userIdEcpt)
            .withString("source", "NAWA POP")
            .navigate()
        // Note the mapping: isObj true logs meta_toast_click and false logs
        // meta_obj_profile_toast_click.
        if (isObj) {
            RingAnalyticsV2.getInstance().onEvent("clk", "meta_toast_click", LinkedHashMap<String, Any>())
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "meta_obj_profile_toast_click", LinkedHashMap<String, Any>())
        }
    }

    /**
     * startY and lastY are holders shared by every touch event of one bound bar, carrying the down
     * position through to the up event.
     */
    private fun onSnackbarTouch(
        startY: Ref.FloatRef,
        lastY: Ref.FloatRef,
        minimumFlingVelocity: Float,
        binding: LCmMetaSnackbarViewBinding,
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY.element = event.y
            }
            MotionEvent.ACTION_UP -> {
                lastY.element = event.y
                var isUp = false
                // Only upward movement (negative delta) counts, and it must exceed the pixel
                // threshold; e.g. with 99px, down at 300 and up at 180 gives a delta of -120, and
                // since 120 > 99 the bar hides.
                if (lastY.element - startY.element < 0) {
                    isUp = abs(lastY.element - startY.element) > minimumFlingVelocity
                }
                if (lastY.element < startY.element && isUp) {
                    // Cancelling first stops the pending 5-second run before the bar is hidden.
                    binding.root.animate().cancel()
                    binding.root.visibility = View.GONE
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what lets the listener receive the
        // later ACTION_UP.
        return true
    }

    fun showCoolAnimation(user: MetaPlazaUserMo?, isObj: Boolean) {
        // Passing no anchor forces the neck position to be computed from the avatar scene.
        showCoolAtUser(user, isObj, null)
    }

    fun showCoolAtUser(user: MetaPlazaUserMo?, isObj: Boolean, anchorPosition: FloatArray?) {
        val newAnchorPosition: FloatArray?
        if (user == null) return

        // The scene's neck point is used for object taps or when the caller gives fewer than two
        // coordinates; if avatarScene is null nothing is shown.
        if (isObj || anchorPosition == null || anchorPosition.size <= 1) {
            newAnchorPosition = avatarScene?.computeAnchorPosition(user.userIdEcpt, "neck")
        } else {
            newAnchorPosition = anchorPosition
            if (newAnchorPosition != null && newAnchorPosition.size > 1) {
                handler.post { showCoolViewAt(newAnchorPosition) }
                return
            }
        }
        // Both x and y are needed; a shorter or null result shows nothing.
        if (newAnchorPosition != null && newAnchorPosition.size > 1) {
            handler.post {
                showCoolViewAtNeck(isObj, newAnchorPosition)
            }
        }
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun showSnackbar(snackBarViewBinding: LCmMetaSnackbarViewBinding, fromTouch: Boolean, isCool: Boolean, userIdEcpt: String?) {
        // Always binds with isObj true, which selects the meta_toast_click event.
        bindSnackbar(snackBarViewBinding, fromTouch, isCool, userIdEcpt, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindSnackbar(snackBarViewBinding: LCmMetaSnackbarViewBinding, fromTouch: Boolean, isCool: Boolean, userIdEcpt: String?, isObj: Boolean) {
        // fromTouch hides the chat button and uses the cool or say-hi-limit text; otherwise the
        // button is shown with the cool or say-hi text.
        if (fromTouch) {
            if (isCool) {
                snackBarViewBinding.tvToast.text = AppHolder.getContext().getString(R.string.l_cm_meta_plaza_cool_toast)
            } else {
                snackBarViewBinding.tvToast.text = AppHolder.getContext().getString(R.string.l_cm_meta_plaza_sayhi_limit_toast)
            }
            snackBarViewBinding.btnChat.visibility = View.GONE
        } else {
            if (isCool) {
                snackBarViewBinding.tvToast.text = AppHolder.getContext().getString(R.string.l_cm_meta_plaza_cool_toast)
            } else {
                snackBarViewBinding.tvToast.text = AppHolder.getContext().getString(R.string.l_cm_meta_plaza_sayhi_toast)
            }
            snackBarViewBinding.btnChat.visibility = View.VISIBLE
        }

        // Rebinding replaces the listener, so clicks use the latest userIdEcpt.
        snackBarViewBinding.btnChat.setOnClickListener {
            onToastClick(userIdEcpt, isObj, it)
        }
        // No property is animated, so the 5000 ms run acts purely as a display timer; cancelling
        // first restarts it on rebind.
        val animate = snackBarViewBinding.root.animate()
        animate.cancel()
        animate.setDuration(5000)
                .setListener(SnackbarAnimatorListener(snackBarViewBinding))
                .start()

        // 向上滑动关闭Snackbar
        val startY = Ref.FloatRef()
        // Fresh holders per bind keep each touch listener's state separate.
        val lastY = Ref.FloatRef()
        // The threshold is a distance in pixels: 33dp, e.g. 99px at density 3.
        val minimumFlingVelocity = dpToPx(33f)
        snackBarViewBinding.root.setOnTouchListener {
            v, event ->
            onSnackbarTouch(startY, lastY, minimumFlingVelocity, snackBarViewBinding, v, event)
        }
    }

    /**
     * Ties bar visibility to the timer: visible on start, gone on end; cancel leaves visibility
     * unchanged.
     */
    class SnackbarAnimatorListener(private val binding: LCmMetaSnackbarViewBinding) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            binding.root.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            binding.root.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
