/*
 * Listener that, when its animation ends, shows the label layout and hides the sound-wave Lottie
 * view.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.R
import com.airbnb.lottie.LottieAnimationView

class LabelShowAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
        // INVISIBLE keeps the sound-wave view's space in the layout, unlike GONE; both lookups
        // must succeed, or this throws.
        view.findViewById<LottieAnimationView>(R.id.lottieSoundWave).visibility =
            View.INVISIBLE
    }
}
