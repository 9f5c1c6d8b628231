/*
 * Shows the topic square guide popup. Its content is inflated lazily from the popup's own context
 * when the content view is first requested, and it fades out on dismiss.
 */
package cn.syvefen.android.square.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import cn.syvefen.android.square.databinding.TopicSquarePopGuideBinding
import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig

/**
 * 话题广场引导弹窗
 */
class TopicPopGuide protected constructor()
    : BaseLazyPopupWindow(null as Context?) {
    /**
     * Inflated on first access, which happens from onCreateContentView, so the popup's context is
     * used rather than the null passed to the superclass.
     */
    private val binding by lazy {
        TopicSquarePopGuideBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun onCreateContentView(): View = binding.root
    /**
     * Alpha fade-out lasting 300 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
            .apply { duration = 300 }
    }
}
