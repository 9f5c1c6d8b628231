/*
 * Overlay that shows a slide-left gesture hint made of a Lottie animation loaded from a remote
 * resource, a tip and a mask background. showGuide turns the hint on, records in SkvPrefs that it
 * was shown and posts an auto-dismiss after 8000 ms. dismissGuide turns it off when the view is
 * clicked, when that timer fires or when called directly: it swaps to the plain mask and clears
 * the view model's loading flag. The view itself stays visible in both states.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpNewGestureGuideViewBinding
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import java.io.Serializable
import storage.SkvPrefs

class NewGestureGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var binding: CVpNewGestureGuideViewBinding? = null
    private var viewModel: ChatRoomListViewModel? = null

    init {
        inflate(context, R.layout.c_vp_new_gesture_guide_view, this)
        binding = CVpNewGestureGuideViewBinding.bind(this)
        // 点击直接消失
        setOnClickListener {
            dismissGuide()
        }
    }

    fun setViewModel(viewModel: ChatRoomListViewModel?) {
        this.viewModel = viewModel
    }

    class SlideEvent : Serializable {
        var canSlide: Boolean = false
    }

    fun stopLottie() {
        binding?.lottieSlideLeft?.cancelAnimation()
    }

    /**
     * True only while the animation view is VISIBLE; false when the binding is null.
     */
    fun isGuideShowing(): Boolean {
        return binding?.lottieSlideLeft?.visibility == VISIBLE
    }

    fun dismissGuide() {
        binding?.lottieSlideLeft.ensureGone()
        binding?.tips.ensureGone()
        stopLottie()
        binding?.bg?.setBackgroundResource(R.drawable.c_vp_recomend_top_mask)
        this.ensureVisible()
        viewModel?.loadingState?.value = false
        // Drops a pending auto-dismiss so it cannot fire again after a manual dismiss.
        handler?.removeCallbacks(onlyShowMaskRunnable)
    }

    fun cancelMaskRunnable() {
        handler?.removeCallbacks(onlyShowMaskRunnable)
    }

    fun showGuide() {
        binding?.lottieSlideLeft?.let {
            it.ensureVisible()
        }
        // getSync fetches the resource description on the calling thread; if it returns null, a
        // null URL is passed on.
        binding?.lottieSlideLeft?.setAnimationFromUrl(
            RingResourcesManager.createDynamicOptions()
                .withGroupId("19").withSubTypeId("156").withSourceId("10960").getSync()?.sourceUrl
        )
        binding?.tips?.let {
            it.ensureVisible()
        }
        binding?.bg?.setBackgroundResource(R.drawable.c_vp_slide_mask_bg)
        // handler is null while the view is detached, so a showGuide before attach skips the
        // auto-dismiss.
        handler?.postDelayed(onlyShowMaskRunnable, 8000)
        this.ensureVisible()
        SkvPrefs.putBoolean("isSlideLeftHadShow", true)
    }

    /**
     * A single lazy instance, so removeCallbacks matches the runnable that was posted.
     */
    private val onlyShowMaskRunnable by lazy {
        OnlyShowMaskRunnable()
    }

    inner class OnlyShowMaskRunnable : Runnable {
        override fun run() {
            dismissGuide()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.lottieSlideLeft?.cancelAnimation()
        // Marks the guide as shown even if showGuide never ran.
        SkvPrefs.putBoolean("isSlideLeftHadShow", true)
    }

}
