/*
 * Shows a web page as a bottom sheet with rounded top corners that slides up when opened and down
 * before it closes. The launcher puts the URL, the web kernel and an optional height ratio into
 * the intent. init then hides the page root, picks the ratio, re-parents the root into a
 * RoundLayout sized to that fraction of the screen, and posts slideIn. Every close path goes
 * through the overridden finish. That includes the close button, a touch above the sheet and any
 * other caller. finish runs the slide-out animation before the real finish.
 */
package cn.syvefen.android.h5.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.MapParamsUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.stringToFloat
import cn.syvefen.lib.widget.view.RoundLayout
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.SLogHolder
import density.DensityUtils
import web.UrlBuilder

@StatusBar(show = true, color = 0)
@Router(path = "/web/halfCommonWeb", alias = ["/H5/H5HalfCommonActivity"])
class H5HalfCommonActivity : H5Activity() {
    /**
     * Set by wrapInRoundLayout. onTouchEvent compares touches with its top edge, so while it is
     * null, touches outside the sheet do nothing.
     */
    private var roundWrapper: ViewGroup? = null
    /**
     * Fraction of the screen height the sheet fills. It stays 0.75 unless init finds a valid
     * ratio, and slideIn also uses it as the starting offset.
     */
    private var heightRatio = 0.75f

    companion object ShareLauncher {
        @JvmStatic
        fun launch(originUrl: String?, params: Map<String, String>?, webKernel: String?) {
            ActivityUtils.startActivity(H5HalfCommonActivity::class.java) { intent ->
                putShareExtras(originUrl, params, webKernel, intent)
            }
        }

        private fun putShareExtras(originUrl: String?, params: Map<String, String>?, webKernel: String?, intent: Intent) {
            intent.putExtra("isShare", true)
            intent.putExtra("url", UrlBuilder.build(originUrl, params))
            intent.putExtra("webKernel", webKernel)
            intent.putExtra("heightRatio", MapParamsUtils.getString(params, "heightRatio"))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        titleLayout.ensureGone()

        // Hidden on a white background until the slide-in animation starts
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.setBackgroundResource(R.color.color_ffffff)

        // Height ratio: the intent extra if present, else the url's query parameter;
        // values outside (0, 1) fall back to the default
        var ratio = heightRatio
        // A URL that fails to parse or has no heightRatio parameter only logs, and ratio stays at
        // 0.75.
        try {
            val inner = Uri.parse(url)
            val v = inner.getQueryParameter("heightRatio").stringToFloat()
            if (v > 0f && v < 1f) ratio = v
        } catch (t: Throwable) {
            SLogHolder.logger.e("H5HalfCommonActivity", "取参数失败 ${t.message}")
        }
        // A present intent extra always takes precedence. If it is outside (0, 1), heightRatio
        // keeps 0.75 and the URL value is dropped. With no extra, the URL ratio goes round-trip
        // through its string form.
        val intentRatio = (intent.getStringExtra("heightRatio") ?: ratio.toString()).stringToFloat()
        if (intentRatio > 0 && intentRatio < 1) heightRatio = intentRatio

        // This must run before the posted slideIn, which relies on the sheet already being sized.
        layoutHalf(heightRatio)

        // Start the slide-in animation once the view has been laid out
        findViewById<RelativeLayout>(R.id.rlWebRoot)?.post {
            slideIn()
        }

        findViewById<ImageView>(R.id.ivClose)?.let { close ->
            close.setOnClickListener(DebouncedClickListener(close, 500, this))
        }
    }

    /**
     * Closes only if at least delay ms have passed since the previous tap. The timestamp is
     * updated on every tap, including ignored ones. After a first tap, further taps 300 ms apart
     * with a 500 ms delay are all ignored.
     */
    private class DebouncedClickListener(
        private val target: View,
        private val delay: Long,
        private val activity: H5HalfCommonActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - target.lastClickTime >= delay) {
                activity.finish()
            }
            target.lastClickTime = now
        }
    }

    private fun layoutHalf(ratio: Float) {
        wrapInRoundLayout(ratio)
    }

    private fun wrapInRoundLayout(ratio: Float) {
        // Returns early if the root or its parent is missing. The same params object is handed to
        // both the inner view and the wrapper.
        val original = findViewById<RelativeLayout>(R.id.rlWebRoot) ?: return
        val lp = original.layoutParams as? LinearLayout.LayoutParams
        val parent = original.parent as? ViewGroup ?: return
        // The index is read before removal so the wrapper returns to the same slot and sibling
        // order is unchanged.
        val index = parent.indexOfChild(original)

        parent.removeView(original)

        val roundLayout = RoundLayout(context).apply {
            setLeftBottomRadius(0f)
            setRightBottomRadius(0f)
            setLeftTopRadius(12.dp().toFloat())
            setRightTopRadius(12.dp().toFloat())
        }
        roundLayout.addView(original, lp)

        // For example, a 2400 px screen with ratio 0.75 gives an 1800 px sheet pinned to the
        // bottom. If the root's params are not LinearLayout params, these assignments are skipped.
        lp?.height = (DensityUtils.getScreenHeight() * ratio).toInt()
        lp?.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM

        parent.addView(roundLayout, index, lp)
        roundWrapper = roundLayout
    }

    override fun reportPageLoaded() {
        super.reportPageLoaded()
    }

    /**
     * A down event whose y lies above the sheet's top closes the page. The event is still passed
     * to super in every case.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            roundWrapper?.let { wrapper ->
                if (event.y < wrapper.top) {
                    finish()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun finish() {
        // If the root view is missing, super.finish runs immediately. Otherwise it runs once the
        // slide-out stops.
        slideOutThen { super.finish() }
    }

    private fun slideIn() {
        val el = findViewById<RelativeLayout>(R.id.rlWebRoot) ?: return
        // The start offset equals the sheet height, so the panel begins just below the bottom edge
        // and rises over 250 ms.
        val offset = DensityUtils.getScreenHeight() * heightRatio
        val animator = ObjectAnimator.ofFloat(el, "translationY", offset, 0f).apply {
            duration = 250
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    findViewById<RelativeLayout>(R.id.rlWebRoot)?.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    private fun slideOutThen(onEnd: (() -> Unit)?) {
        val el = findViewById<RelativeLayout>(R.id.rlWebRoot)
        if (el != null) {
            // Moves the panel down by its own measured height over 200 ms.
            ObjectAnimator.ofFloat(el, "translationY", 0f, el.height.toFloat()).apply {
                duration = 200
                addListener(CallbackAnimatorListener(onEnd))
                start()
            }
        } else {
            onEnd?.invoke()
        }
    }

    /**
     * Invokes the callback when the animation stops, whether it ended or was cancelled.
     */
    private class CallbackAnimatorListener(
        private val callback: (() -> Unit)?
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) { callback?.invoke() }
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) { callback?.invoke() }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    override fun canShowLoading(): Boolean = false

    override fun isImmersiveMode(): Boolean = true
}
