/*
 * Inflates and drives the bubble entry button on an address screen. updateBubble picks a layout
 * and animation from an A/B test value, inflates the ViewStub once, then starts or pauses a Lottie
 * animation. The view's tag marks a running animation, so pauseAnimation and playAnimation act
 * only then. A debounced click resets the chat UI state and opens BubbleActivity.
 */
package cn.syvefen.android.component.bubble.helper

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.abtest.ABTestManager
import cn.syvefen.android.component.bubble.BubbleActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.vm.AddressViewModel
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import cn.syvefen.lib.utils.ext.lastClickTime
import app.analytics4.PaoPaoTracker
import com.airbnb.lottie.LottieAnimationView

class BubbleEnterView(private val addressViewModel: AddressViewModel?) {

    /**
     * Non-null once the stub has been inflated; updateBubble checks it so inflation happens only
     * once, since a ViewStub cannot be inflated twice.
     */
    private var rootView: View? = null
    private var bubbleFrame: FrameLayout? = null
    private var lottieView: LottieAnimationView? = null
    private var redPointView: View? = null


    /**
     * Accepts a click only when more than delayMs has passed since the last accepted click on
     * target; with 500 ms, an accepted click at 1000 blocks one at 1400 but allows one at 1501.
     */
    class DebounceClickListener(
        private val target: View,
        private val delayMs: Long,
        private val bubbleEnterView: BubbleEnterView,
        private val stub: ViewStub
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            if (now - target.lastClickTime > delayMs) {
                target.lastClickTime = now
                PaoPaoTracker.trackMailListPaoPaoClick()
                bubbleEnterView.addressViewModel?.resetChatUiState()
                BubbleActivity.launch(stub.context)
            }
        }
    }


    private fun inflateView(viewStub: ViewStub, @LayoutRes layoutRes: Int) {
        viewStub.layoutResource = layoutRes
        val view = viewStub.inflate()
        bubbleFrame = view.findViewById(R.id.bubbleEnterFl)
        lottieView = view.findViewById(R.id.bubbleLottieView)
        redPointView = view.findViewById(R.id.redPointView)
        // The layout must contain bubbleLottieView, or this line throws.
        lottieView!!.setOnClickListener(
            DebounceClickListener(
                lottieView!!,
                500,
                this,
                viewStub
            )
        )
        rootView = view
    }

    fun pauseAnimation() {
        lottieView?.takeIf { it.tag != null }?.pauseAnimation()

    }

    fun playAnimation() {
        lottieView?.takeIf { it.tag != null }?.playAnimation()

    }

    fun updateBubble(viewStub: ViewStub, show: Boolean) {
        val abValue = ABTestManager.getValue("210091", String::class, "")
        // Value "a" inflates nothing, "e" uses layout e with a remote animation, and any other
        // value, including the empty default, uses layout b with a bundled asset animation.
        if (abValue == "a") {

        } else if (abValue == "e") {
            if (rootView == null) {
                inflateView(viewStub, R.layout.c_ct_include_bubble_enter_e)
            }
            // The red point follows the view model's current value only if one has been posted.
            addressViewModel?.liveData?.value?.let {
                setRedPointVisible(it.isShowRedPoint)
            }
            if (show && lottieView != null) {
                lottieView?.setAnimationFromUrl(
                    "https://img.cdn.example/app-source-prod/app-1/5/%E5%86%92%E6%B3%A14.0%E5%85%A5%E5%8F%A3.json.zip"
                )
                lottieView?.playAnimation()
                lottieView?.tag = "running"
            } else {
                // The tag is cleared only when an animation was actually running.
                if (lottieView!!.isAnimating) {
                    lottieView?.pauseAnimation()
                    lottieView?.tag = null
                }
            }
        } else {
            if (rootView == null) {
                inflateView(viewStub, R.layout.c_ct_include_bubble_enter_b)
            }
            addressViewModel?.liveData?.value?.let {
                setRedPointVisible(it.isShowRedPoint)
            }
            if (show && lottieView != null) {
                lottieView?.setImageAssetsFolder("ct_bubble_enter/")
                lottieView?.setAnimation("ct_bubble_enter_lottie.json")
                lottieView?.playAnimation()
                lottieView?.tag = "running"
            } else {
                if (lottieView!!.isAnimating) {
                    lottieView?.pauseAnimation()
                    lottieView?.tag = null
                }
            }
        }

    }

    /**
     * Does nothing before inflation, since redPointView is still null.
     */
    fun setRedPointVisible(show: Boolean) {
        redPointView?.setVisibleOrGone(show)
    }


}
