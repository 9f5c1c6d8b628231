package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.util.AvatarResources
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView

class TypeGuideAttachListener(
    private val holder: EasyViewHolder,
    private val mo: MakeBundleMo,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        val guide = holder.obtainView<LottieAnimationView?>(R.id.avatarType_guide)
        guide?.apply {
            // The animation and the image-assets folder come from the same componentType, and both
            // are set before the animation is played.
            setAnimation(AvatarResources.getLottieGuideRes(mo.componentType))
            setImageAssetsFolder(AvatarResources.getGuidePath(mo.componentType))
            playAnimation()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
