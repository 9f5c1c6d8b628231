/*
 * Shows a hot-word notice. bindHotBand sets the notice text and an icon chosen by whether
 * roomIsOnHot equals "yes", then slides the whole view along the x-axis and back with one
 * AnimatorSet.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.HotBand
import app.util2.DisplayUtils

/**
 * 热词
 */
class HotBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var runningAnimator: AnimatorSet? = null

    init {
        inflate(context, R.layout.c_vp_layout_hot_band, this)
    }

    /**
     * Bind hot band
     */
    fun bindHotBand(hotBand: HotBand) {
        // Cancelling the previous set keeps two bindings from animating translationX at the same
        // time.
        runningAnimator?.cancel()
        val animatorSet = AnimatorSet()
        runningAnimator = animatorSet
        // The offset is the measured width plus 10 dp; before layout the width is 0, so the offset
        // is only 10 dp.
        val translationLoc = width + DisplayUtils.dpToPx(10F)

        findViewById<ImageView>(R.id.ivHot).setImageResource(
            (hotBand.roomIsOnHot == "yes").select(
                R.drawable.c_vp_grchat_ip_happy,
                R.drawable.c_vp_grchat_ip_sad
            )
        )

        findViewById<TextView>(R.id.tvContent).text = hotBand.noticeContent.toString()
        val enter =
            ObjectAnimator.ofFloat(this, "translationX", 0F, translationLoc.toFloat())
                .apply {
                    duration = 300
                }
        val exit =
            ObjectAnimator.ofFloat(this, "translationX", translationLoc.toFloat(), 0F).apply {
                duration = 300
            }

        // exit waits for both the 6000 ms delay and enter, so it starts at 6000 ms. The result is
        // a 300 ms shift out, a hold until 6000 ms and a 300 ms return.
        animatorSet.play(exit).after(6000).after(enter)
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.start()
    }
}
