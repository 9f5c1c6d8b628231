/*
 * Loader screen for the "pet" game directory that shows the download percent as digit images. Once
 * data is ready, it cycles through three text lines from a string array, fading each one out and
 * back in every two seconds. index holds the line being shown and is shared by the first display
 * and every crossfade. The interval subscription is auto-disposed with this activity as its
 * provider.
 */
package cn.syvefen.android.h5.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import app.context.AppHolder
import cn.syvefen.android.h5.R
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.autoDisposeSubscribe
import cn.syvefen.lib.widget.zenravik.anim.base.MateGlider
import cn.syvefen.lib.widget.zenravik.anim.base.MateSkill
import cn.cynevel.android.component.annotation.Router
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@StatusBar(show = false)
@Router(path = "/ep/ElectronicPet")
class ElectronicPetCacheActivity : H5GameLoaderActivity() {
    private var index = 0
    /**
     * Read from the application context when the activity is constructed; crossfadeContent wraps
     * index modulo 3, so the array needs at least three entries.
     */
    private val contents: Array<String> =
        AppHolder.getContext().resources.getStringArray(R.array.c_h5_dialog_eho_contents)

    private fun pollDisplay() {
        findViewById<TextView>(R.id.tv_content_dynamic).text = contents[index]
        // The interval is started from a posted action, so it begins only after the view's message
        // queue runs it.
        findViewById<TextView>(R.id.tv_content_dynamic).post { subscribePolling() }
    }

    private fun subscribePolling() {
        // The first tick comes after 1 second and later ticks every 2 seconds; errors are
        // swallowed.
        Observable.interval(1, 2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposeSubscribe(provider = this, next = { crossfadeContent() }, error = { })
    }

    private fun crossfadeContent() {
        val anim = MateGlider.glide(
            MateSkill.MateCirEaseOut,
            250f,
            ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_content_dynamic), "alpha", 1f, 0f)
        )
        anim.repeatCount = 0
        anim.repeatMode = ValueAnimator.RESTART
        anim.duration = 250
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The text is swapped while fully transparent and cycles 0, 1, 2, 0; for example,
                // index 2 becomes 3 and wraps to 0.
                index++
                index = index % 3
                findViewById<TextView>(R.id.tv_content_dynamic).text = contents[index]

                val animator = MateGlider.glide(
                    MateSkill.MateCirEaseIn,
                    250f,
                    ObjectAnimator.ofFloat(
                        findViewById<TextView>(R.id.tv_content_dynamic),
                        "alpha",
                        0f,
                        1f
                    )
                )
                animator.repeatCount = 0
                animator.repeatMode = ValueAnimator.RESTART
                animator.duration = 250
                animator.start()
            }
        })
        anim.start()
    }

    private fun setDigitImage(imageView: ImageView, digit: Int) {
        // Digits outside 0 to 9 leave the image unchanged.
        if (digit < ZERO || digit > NINE) return
        imageView.setImageResource(
            when (digit) {
                0 -> R.drawable.c_h5_percent0
                1 -> R.drawable.c_h5_percent1
                2 -> R.drawable.c_h5_percent2
                3 -> R.drawable.c_h5_percent3
                4 -> R.drawable.c_h5_percent4
                5 -> R.drawable.c_h5_percent5
                6 -> R.drawable.c_h5_percent6
                7 -> R.drawable.c_h5_percent7
                8 -> R.drawable.c_h5_percent8
                9 -> R.drawable.c_h5_percent9
                else -> R.drawable.c_h5_percent0
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.c_h5_activity_eho_cache_buffer
    }

    override fun getGameDir(): String {
        return "pet"
    }

    override fun getProgressView(): View {
        return findViewById<ImageView>(R.id.iv_download)
    }

    /**
     * Text cycling starts only when the base loader signals that data is ready.
     */
    override fun onDataReady() {
        pollDisplay()
    }

    @UiThread
    override fun updatePercent(percent: Int) {
        // Splits the percent into digits: 47 gives unit 7 and decade (47 - 7) / 10 = 4, while 100
        // gives unit 0, decade 0 and shows the hundreds image.
        val unit = percent % ONE_UNIT
        val decade = (percent % TWO_UNIT - unit) / ONE_UNIT
        val hasHundred = percent >= UNIT
        findViewById<ImageView>(R.id.iv_percent1).visibility = if (hasHundred) View.VISIBLE else View.GONE
        // The tens digit shows when it is nonzero or when the hundreds image is visible, so 100
        // keeps a zero tens digit while 5 shows only its units digit.
        if (hasHundred || decade != 0) {
            setDigitImage(findViewById<ImageView>(R.id.iv_percent2), decade)
            findViewById<ImageView>(R.id.iv_percent2).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_percent2).setImageResource(R.drawable.c_h5_percent0)
            findViewById<ImageView>(R.id.iv_percent2).visibility = View.GONE
        }
        setDigitImage(findViewById<ImageView>(R.id.iv_percent3), unit)
    }

    /**
     * On this screen, neither success nor hiding the progress reports anything.
     */
    override fun onDownloadSuccess() {
    }

    override fun hideProgress() {
    }

    companion object {
        private const val ZERO = 0
        private const val NINE = 9
        private const val ONE_UNIT = 10
        private const val TWO_UNIT = 100
        private const val UNIT = 100
    }
}
