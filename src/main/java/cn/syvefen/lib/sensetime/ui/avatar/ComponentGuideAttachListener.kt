/*
 * Sizes the holder's component-guide Lottie view to a square whose side comes from the adapter,
 * then plays its animation whenever the view is attached. Detaching does nothing.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView

class ComponentGuideAttachListener(
    private val holder: EasyViewHolder,
    private val adapter: AbsAvatarMakeFragment.AvatarComponentAdapter,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        val guide = holder.obtainView<LottieAnimationView?>(R.id.component_Guide)
        guide?.apply {
            // The params are edited in place and then reassigned so the view applies the new size
            // before playback. Both sides read guideSize, so the view stays square.
            val layoutWrapper: ViewGroup.LayoutParams = layoutParams
            layoutWrapper.height = adapter.guideSize()
            layoutWrapper.width = adapter.guideSize()
            layoutParams = layoutWrapper
            setAnimation(R.raw.lottie_component_guide)
            playAnimation()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
