/*
 * Plays the color-guide Lottie animation each time the holder's view is attached to a window.
 * Detaching does nothing, and a holder without the color_guide view is ignored.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView

class ColorGuideAttachListener(
    private val holder: EasyViewHolder,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        val colorGuide = holder.obtainView<LottieAnimationView?>(R.id.color_guide)
        colorGuide?.apply {
            setAnimation(R.raw.lottie_color_guide)
            playAnimation()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
