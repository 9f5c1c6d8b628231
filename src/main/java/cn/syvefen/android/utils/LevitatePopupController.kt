package cn.syvefen.android.utils

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import cn.syvefen.android.component.view.CircularProgressBar

/**
 * Drives a floating popup: a tap on [root] runs [onClick]; the popup closes by itself (running
 * [onDismiss]) once its countdown of [durationMillis] has run out, shown on a bound progress ring.
 * The countdown pauses with [stop] and goes on from where it was with [start].
 */
class LevitatePopupController(
    private val context: Context,
    private val root: View?,
    private val onDismiss: () -> Unit,
    private val onClick: () -> Unit,
    private val durationMillis: Long = 5000L
) {
    private var progressBar: CircularProgressBar? = null
    private var animator: ValueAnimator? = null
    private var closed = false

    /** Finishes the setup; returns this for chaining. */
    fun build(): LevitatePopupController {
        root?.setOnClickListener { if (!closed) onClick() }
        return this
    }

    fun bindProgressBar(bar: CircularProgressBar?) {
        progressBar = bar
        bar?.max = 100f
        bar?.progress = 0f
    }

    /** Makes the countdown ready (from the start), without running it yet. */
    fun prepare() {
        animator?.cancel()
        closed = false
        progressBar?.progress = 0f
        animator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = durationMillis
            interpolator = LinearInterpolator()
            addUpdateListener { a ->
                val value = a.animatedValue as Float
                progressBar?.progress = value
                if (value >= 100f) close()
            }
        }
    }

    /** Runs (or resumes) the countdown. */
    fun start() {
        val a = animator ?: return
        if (closed) return
        if (a.isPaused) a.resume() else if (!a.isStarted) a.start()
    }

    /** Pauses the countdown. */
    fun stop() {
        animator?.takeIf { it.isRunning }?.pause()
    }

    /** Ends the countdown and closes the popup (once). */
    fun close() {
        if (closed) return
        closed = true
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        onDismiss()
    }
}
