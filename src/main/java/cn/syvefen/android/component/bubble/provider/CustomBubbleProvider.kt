/*
 * Builds CustomBubbleItemView bubbles with a fixed width and its own spacing constants, while
 * inheriting the append and insert placement logic. Its click listener handles the same three
 * action codes as the normal provider. Action 1 stops auto scroll and resets the bubbles, action 2
 * only plays a click, and action 3 notifies a friend, tracks the poke and explodes the bubble.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import app.analytics4.PaoPaoTracker
import app.profile.UserSession
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.view.BubbleScrollView
import cn.syvefen.android.component.bubble.view.CustomBubbleItemView
import cn.syvefen.android.component.chat.utils.ChatMessageSender

class CustomBubbleProvider(context: Context) : NormalBubbleProvider(
    context
) {
    override fun createBubbleView(bubbleBean: BubbleBean): View {
        val bubble = CustomBubbleItemView(
            getContext(),
            getInflater()).apply {
            typeface = textTypeface
            setBubbleBeanVO(bubbleBean)
            viewListener = { v, action, s ->
                val mBubbleBean = bubbleBean
                getViewHolder()?.showGuide(v);
                when (action) {
                    1 -> {
                        getViewHolder()?.playClick1Sound()
                        getScrollView()?.apply {
                            stopAutoScroll()
                            resetBubbleViews(s)
                        }
                    }
                    2 -> {
                        getViewHolder()?.playClick1Sound()
                    }
                    3 -> {
                        if (mBubbleBean.isMyFriend) {
                            ChatMessageSender.sendBubbleExplode(mBubbleBean, UserSession.decryptUserId(mBubbleBean.userIdEcpt))
                        }
                        PaoPaoTracker.trackPokeAway(mBubbleBean.userIdEcpt)
                        getViewHolder()?.apply {
                            playClick2Sound()
                            prickBubble(mBubbleBean)
                            playExplodeAnimation(v)
                        }
                    }
                }
            }
        }
        // Width is 182 times the display density, so 546 px at density 3.0. appendBubble and
        // insertBubble keep these params and only change their margins.
        bubble.layoutParams = LinearLayout.LayoutParams(
            (182 * mSizeParams.overScrollFactor).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return bubble
    }

    /**
     * Runs from NormalBubbleProvider's init block during superclass construction, so it must not
     * read fields declared in this class.
     */
    override fun initSizeParams() {
        val displayMetrics: DisplayMetrics = getContext().resources.displayMetrics
        mSizeParams = BubbleScrollView.ScrollConfig().apply {
            overScrollFactor = displayMetrics.density
            minOffset = displayMetrics.heightPixels
            startOffset = displayMetrics.widthPixels
        }

        mSizeParams.apply {
            fadeInDuration = (100 * overScrollFactor).toInt()
            // At 1080 px wide and density 3.0, fadeInDuration is 300 and fadeOutDuration is 1080 -
            // 300 - 657 = 123. computeMargin uses both as random pixel ranges, so each must stay
            // non-negative.
            fadeOutDuration = startOffset - fadeInDuration - (219 * overScrollFactor).toInt()
            slideDistance = (10 * overScrollFactor).toInt()
            // Continuing the example, 1080 - 123 - 525 = 432 becomes the base left margin for
            // right-side bubbles.
            maxOffset = startOffset - fadeOutDuration - (175 * overScrollFactor).toInt()
            marginStart = (5 * overScrollFactor).toInt()
            marginEnd = (50 * overScrollFactor).toInt()
        }
    }
}
