/*
 * Shows a web page in a bottom panel whose height is a fraction of the screen, sliding up on open
 * and down before finishing. init reads the background, height ratio and close-button flag from
 * the intent. It then wraps the web view in a RoundLayout with rounded top corners, sizes
 * contentLayout and posts slideIn. The close button and touches above the panel both go through
 * slideOutAndFinish, which calls finish only when the slide-down ends.
 */
package cn.syvefen.android.h5.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.stringToBoolean
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.widget.view.RoundLayout
import cn.cynevel.android.component.annotation.Router
import com.walid.jsbridge.BridgeWebView
import app.util2.DisplayUtils

@StatusBar(show = true, color = 0)
@Router(path = "/web/halfWeb", alias = ["/H5/HalfScreenH5Activity"])
class HalfScreenH5Activity : H5Activity() {
    /**
     * Starts at 0.75. init replaces it from the intent, and slideIn uses it as the starting
     * offset.
     */
    private var heightRatio = 0.75f
    /**
     * When true, the close button is gone, and only touches above the panel close the page.
     */
    private var hideClose = false

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        contentLayout?.visibility = View.INVISIBLE
        // A drawable resource id sent as a string. When it parses to 0, the default rounded web
        // background is used.
        val bg = intent.getStringExtra("webBg").stringToInt()
        if (bg == 0) {
            contentLayout?.setBackgroundResource(R.drawable.c_h5_bg_round_web)
        } else {
            contentLayout?.setBackgroundResource(bg)
        }
        // The float extra height_ratio is read first. A non-empty string extra heightRatio
        // overrides it, but one that fails to parse leaves the float value. Neither value is
        // range-checked.
        heightRatio = intent.getFloatExtra("height_ratio", 0.75f)
        hideClose = intent.getStringExtra("hideClose").stringToBoolean()
        val hr = intent.getStringExtra("heightRatio")
        if (!TextUtils.isEmpty(hr) && hr != null) {
            try {
                heightRatio = hr.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        applyHalfHeight(heightRatio)
        // The panel is sized before this post, so slideIn starts from the final layout.
        contentLayout?.post { slideIn() }
        findViewById<ImageView?>(R.id.ivClose)?.visibility = if (hideClose) View.GONE else View.VISIBLE
        titleLayout?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivClose)?.let { close ->
            close.setOnClickListener(DebouncedClickListener(close, 500, this))
        }
    }

    /**
     * Same debounce as a 500 ms gate: taps closer than delay to the previous tap are ignored, and
     * each tap resets the timestamp.
     */
    private class DebouncedClickListener(
        private val target: View,
        private val delay: Long,
        private val activity: HalfScreenH5Activity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - target.lastClickTime >= delay) {
                activity.slideOutAndFinish()
            }
            target.lastClickTime = now
        }
    }

    /**
     * After wrapping, contentLayout height becomes screen height times ratio; for example, 2000 px
     * × 0.6 gives 1200 px. Reassigning layoutParams requests a new layout. Nothing is resized
     * unless the params are RelativeLayout params.
     */
    private fun applyHalfHeight(ratio: Float) {
        wrapInRoundLayout()
        val el = contentLayout
        val lp = el?.layoutParams as? RelativeLayout.LayoutParams
        if (lp != null) lp.height = (DisplayUtils.getScreenHeight() * ratio).toInt()
        if (lp != null) el?.layoutParams = lp
    }

    private fun wrapInRoundLayout() {
        val webView = findViewById<BridgeWebView>(R.id.webview_soul) ?: return
        val originalParams = webView.layoutParams
        val parent = webView.parent as? ViewGroup ?: return

        // The wrapper goes back in at index 0 rather than the web view's former index. It reuses
        // the web view's own params object, which the web view also keeps inside the wrapper.
        parent.removeView(webView)

        val roundLayout = RoundLayout(context).apply {
            setLeftBottomRadius(0f)
            setRightBottomRadius(0f)
            setLeftTopRadius(DisplayUtils.dpToPx(12f))
            setRightTopRadius(DisplayUtils.dpToPx(12f))
        }
        roundLayout.addView(webView, originalParams)

        parent.addView(roundLayout, 0, originalParams)
    }

    override fun isFullScreenUrl(url: String?): Boolean = false

    override fun needsCoverViewport(url: String?): Boolean = true

    override fun reportPageLoaded() {
        super.reportPageLoaded()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            contentLayout?.let { layout ->
                if (event.y < layout.top) {
                    // A down event above the panel's top edge starts the slide-out. The event
                    // still reaches super.
                    slideOutAndFinish()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun slideIn() {
        val el = contentLayout ?: return
        val offset = DisplayUtils.getScreenHeight() * heightRatio
        val animator = ObjectAnimator.ofFloat(el, "translationY", offset, 0f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    contentLayout?.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    private fun slideOutAndFinish() {
        // If contentLayout is null, nothing happens and the page stays open. finish runs only from
        // onAnimationEnd, not on cancel.
        val el = contentLayout ?: return
        val animator = ObjectAnimator.ofFloat(el, "translationY", 0f, el.height.toFloat()).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) { finish() }
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    override fun canShowLoading(): Boolean = false

    override fun isImmersiveMode(): Boolean = true

    companion object
}
