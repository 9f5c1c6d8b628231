/*
 * Animator listener that hands over from the one-off CP start effect to the connect effect once
 * the start animation ends. It hides lottieCpStart, shows lottieCpConnect, loads the connect
 * animation from a remote zip and plays it. It then clears every animator listener from
 * lottieCpStart.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.airbnb.lottie.LottieAnimationView

/**
 * CP麦特效动画监听器
 */
class CpMicEffectAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        super.onAnimationEnd(animator)
        logInfo(this,"alleTor"," setOwnerCpMicEffect 房主 连麦特效结束，展示循环特效 ")
        view.findViewById<LottieAnimationView>(R.id.lottieCpStart).ensureGone()
        view.findViewById<LottieAnimationView>(R.id.lottieCpConnect).ensureVisible()
        // Lottie loads from a URL asynchronously, so the connect effect only appears after the zip
        // has been fetched.
        view.findViewById<LottieAnimationView>(R.id.lottieCpConnect).setAnimationFromUrl("https://cdn.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
        view.findViewById<LottieAnimationView>(R.id.lottieCpConnect).playAnimation()

        // Listeners are cleared only after the connect effect has been started, so the handover
        // above runs for this end event before lottieCpStart stops reporting.
        view.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.removeAllAnimatorListeners()
    }
}
