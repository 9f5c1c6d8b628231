/*
 * A FrameLayout that holds one full-size ViewFlipper and sets it up from XML attributes. The flip
 * interval and the in and out animations go to the flipper, while text size, text color and the
 * autoStart flag are only kept in fields. As a LifecycleObserver, start runs on ON_RESUME and stop
 * on ON_PAUSE once the view is registered with a lifecycle. Both act only when more than one text
 * is held. The animation setters update both the field and the flipper.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.syvefen.android.chatroom.R
import app.util2.DensityUtils2

class TextBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private var texts: List<CharSequence>? = null
    /**
     * Milliseconds between flips, used when the flipInterval attribute is absent.
     */
    private val defaultInterval = 2000
    /**
     * Holds a dp count at first; only the attribute default is converted to pixels, so the field
     * holds pixels only when attrs is non-null, e.g. 12 dp at density 2 gives 24 px.
     */
    private var textSize = 12
    private var textColor = ContextCompat.getColor(context, R.color.color_s_06)
    private var flipInterval = defaultInterval
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null
    /**
     * Lazy, but first touched in init, so it exists before any setter or lifecycle callback uses
     * it.
     */
    private val viewFlipper: ViewFlipper by lazy {
        ViewFlipper(context)
    }
    private var autoStart = false

    init {
        if (attrs != null) {
            // All reads come from the TextBannerView styleable, and the array is recycled only
            // after the last read.
            val t = context.obtainStyledAttributes(attrs, R.styleable.TextBannerView)
            textSize = t.getDimensionPixelSize(
                R.styleable.TextBannerView_textSize, DensityUtils2.dpToPx(context, textSize.toFloat())
            )
            textColor = t.getColor(R.styleable.TextBannerView_textColor, textColor)
            flipInterval = t.getInt(R.styleable.TextBannerView_flipInterval, defaultInterval)
            autoStart = t.getBoolean(R.styleable.TextBannerView_autoStart, false)

            with(t) {
                run {
                    val anim = getResourceId(R.styleable.TextBannerView_inAnimation, 0)
                    // A missing attribute yields 0, so the flipper's animation is set only when a
                    // real resource id is given.
                    if (anim > 0) {
                        viewFlipper.setInAnimation(context, anim)
                    }
                }
                run {
                    val anim = getResourceId(R.styleable.TextBannerView_outAnimation, 0)
                    if (anim > 0) {
                        viewFlipper.setOutAnimation(context, anim)
                    }
                }
            }
            // Set only when attrs exist; without attrs the flipper keeps its own default interval,
            // not defaultInterval.
            viewFlipper.flipInterval = flipInterval
            t.recycle()
        }
        // MATCH_PARENT in both directions so the flipper fills the banner.
        addView(
            viewFlipper,
            ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    fun setInAnimation(inAnimation: Animation) {
        this.inAnimation = inAnimation
        viewFlipper.inAnimation = inAnimation
    }

    fun setOutAnimation(outAnimation: Animation) {
        this.outAnimation = outAnimation
        viewFlipper.outAnimation = outAnimation
    }

    /**
     * Stores the color only; no view is updated or redrawn by this call.
     */
    fun setTextColor(color: Int) {
        this.textColor = color
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        // A null list counts as zero. With zero or one text there is nothing to cycle, so flipping
        // starts only for two or more, and only if it is not already running.
        if ((texts?.size ?: 0) > 1) {
            if (!viewFlipper.isFlipping) {
                viewFlipper.startFlipping()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        // Uses the same more-than-one-text rule as start, so a banner that never started is left
        // alone.
        if ((texts?.size ?: 0) > 1) {
            if (viewFlipper.isFlipping) {
                viewFlipper.stopFlipping()
            }
        }
    }

}
