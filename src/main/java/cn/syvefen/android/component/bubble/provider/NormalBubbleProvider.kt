/*
 * Builds BubbleItemView bubbles for the bound bean and stacks them in a LinearLayout inside the
 * scroll view, staggering them left and right by child index parity with random margins. Sizing
 * values are computed once from display metrics at construction and are read by computeMargin and
 * both placement methods. appendBubble always adds at the end. insertBubble adds at the end when
 * the last child is visible, and otherwise before the first child lying below the viewport. Each
 * bubble's listener routes its action codes to the view holder, scroll view, chat sender and
 * tracker.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import app.analytics4.PaoPaoTracker
import app.profile.UserSession
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.view.BubbleItemView
import cn.syvefen.android.component.bubble.view.BubbleScrollView
import cn.syvefen.android.component.chat.utils.ChatMessageSender

open class NormalBubbleProvider(context: Context) : BaseBubbleProvider(context) {
    /**
     * ScrollConfig fields are reused as sizing values: overScrollFactor holds the density,
     * minOffset the screen height and startOffset the screen width, all in pixels.
     */
    protected lateinit var mSizeParams: BubbleScrollView.ScrollConfig
    /**
     * Lazy, so the font asset is loaded when the first bubble is created rather than at
     * construction.
     */
    protected val textTypeface by lazy {
        Typeface.createFromAsset(
            context.assets,
            "roboto-condensed.bold-italic.ttf"
        )
    }
    /**
     * Calls an open method, so a subclass override runs before that subclass's own field
     * initializers.
     */
    init{
        initSizeParams()
    }
    protected open fun initSizeParams() {
        val displayMetrics: DisplayMetrics = getContext().resources.displayMetrics
        mSizeParams = BubbleScrollView.ScrollConfig().apply {
            overScrollFactor = displayMetrics.density
            minOffset = displayMetrics.heightPixels
            startOffset = displayMetrics.widthPixels
            // At 1080 px wide and density 3.0, both fade values become (1080 - 555) / 2 = 262 and
            // maxOffset is 1080 - 262 - 390 = 428. These are pixel ranges, not durations, and must
            // be non-negative because an empty range makes random() throw.
            fadeInDuration = ((startOffset - 185 * overScrollFactor) / 2).toInt()
            fadeOutDuration = fadeInDuration
            slideDistance = (10 * overScrollFactor).toInt()
            maxOffset = startOffset - fadeOutDuration - (130 * overScrollFactor).toInt()
            marginStart = (5 * overScrollFactor).toInt()
            marginEnd = (50 * overScrollFactor).toInt()
        }
    }

    override fun appendBubble(bubbleContainerLl: LinearLayout) {
        // With no bound bean, nothing is added.
        val bean = getBubbleBean() ?: return
        val bubble = createBubbleView(bean)
        // Keeps layout params the bubble view already set, such as the custom fixed width, and
        // otherwise wraps content.
        val lp = (bubble.layoutParams as? LinearLayout.LayoutParams) ?: LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // An even child count puts the bubble on the right, an odd one on the left. The first
        // bubble is pushed down 5/12 of the screen height, and later ones get a random gap,
        // 15..150 px at density 3.0.
        lp.setMargins(
            computeMargin(bubbleContainerLl.childCount % 2 == 0),
            if (bubbleContainerLl.childCount == 0) {
                mSizeParams.minOffset * 5 / 12
            } else {
                (mSizeParams.marginStart..mSizeParams.marginEnd).random()
            },
            0,
            0
        )
        bubble.layoutParams = lp
        bubbleContainerLl.addView(bubble)
    }

    override fun insertBubble(bubbleContainerLl: LinearLayout) {
        val bean = getBubbleBean() ?: return
        val scroller = getScrollView() ?: return
        val childCount = bubbleContainerLl.childCount
        // True when the last child's top, measured from the current scroll position, is at or past
        // the viewport bottom, meaning the list already extends below what is visible.
        if (childCount != 0
            && bubbleContainerLl.getChildAt(childCount - 1).top - scroller.scrollY >= scroller.height
        ) {
            // Insert before the first bubble that starts below the visible area
            val count = bubbleContainerLl.childCount
            // Skips children still within the viewport and inserts at the first index whose top
            // lies below it, so visible bubbles do not shift.
            for (i in 0 until count) {
                if (bubbleContainerLl.getChildAt(i).top - scroller.scrollY <= scroller.height) {
                    continue
                } else {
                    log("插入到第" + i + "个位置")
                    val bubble = createBubbleView(bean)
                    val lp = (bubble.layoutParams as? LinearLayout.LayoutParams)
                        ?: LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // The side is chosen from the insertion index i, not from the child count.
                    lp.setMargins(
                        computeMargin(i % 2 == 0),
                        (mSizeParams.marginStart..mSizeParams.marginEnd).random(),
                        0,
                        0
                    )
                    bubble.layoutParams = lp
                    bubbleContainerLl.addView(bubble, i)
                    return
                }
            }
        } else {
            // Covers an empty container or a last child that is still visible: the new bubble is
            // appended.
            val newChild = createBubbleView(bean)
            val lp = (newChild.layoutParams as? LinearLayout.LayoutParams)
                ?: LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            lp.setMargins(
                computeMargin(childCount % 2 == 0),
                if (childCount == 0) {
                    // The first bubble starts 80 dp above the screen height, e.g. 2340 - 240 =
                    // 2100 px at density 3.0.
                    mSizeParams.minOffset - (mSizeParams.overScrollFactor * 80).toInt()
                } else {
                    // Fills the gap between the last child's bottom and the viewport bottom, so
                    // the bubble starts at the visible edge. For example, height 1800, bottom 1500
                    // and scrollY 200 give 500.
                    scroller.height - (bubbleContainerLl.getChildAt(childCount - 1).bottom - scroller.scrollY)
                },
                0,
                0
            )
            newChild.layoutParams = lp
            bubbleContainerLl.addView(newChild)
        }
    }

    protected open fun createBubbleView(bubbleBean: BubbleBean): View {
        val bubble =
            BubbleItemView(getContext(), getInflater()).apply{
                typeface = textTypeface
                setBubbleBeanVO(bubbleBean)
                // showGuide runs for every action code first. Code 1 also stops auto scroll and
                // resets the bubbles using s, code 2 only plays a click, and code 3 messages
                // friends with the decrypted id, tracks the poke, then pops and animates the
                // bubble.
                viewListener = { v, action, s ->
                    val mBubbleBean = bubbleBean
                    getViewHolder()?.showGuide(v);
                    when(action){
                        1->{
                            getViewHolder()?.playClick1Sound()
                            getScrollView()?.apply {
                                stopAutoScroll()
                                resetBubbleViews(s)
                            }
                        }
                        2->{
                            getViewHolder()?.playClick1Sound()
                        }
                        3->{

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
        return bubble
    }
    /**
     * A right bubble starts at maxOffset plus 0..fadeOutDuration, and a left bubble at
     * slideDistance plus 0..fadeInDuration. With the example values these are 428..690 and 30..292
     * px.
     */
    protected open fun computeMargin(isRightBubble: Boolean): Int {
        return if (isRightBubble) {
            mSizeParams.maxOffset + (0..mSizeParams.fadeOutDuration).random()
        } else {
            mSizeParams.slideDistance + (0..mSizeParams.fadeInDuration).random()
        }
    }
    private fun log(text: String?) {

    }
}
