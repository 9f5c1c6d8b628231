/*
 * Whenever the attached animated drawable finishes, restarts the float view's player animation
 * with index 1, so the animation loops.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * 播放器动画结束后的回调
 */
internal class WebpAnimationEndCallback(private val floatView: SongMachineFloatView) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        floatView.playPlayerAnimation(1)
    }
}
