/*
 * Shows an exposure progress area on a post: a "me" view with an animated progress bar, or an
 * "other" view. bindData picks the view from the current user, the author, exposureProgress and
 * isAutoQuality. It then posts a check to the bar so that, after layout, a post with progress of
 * at least 10 and a visible bar reports exposure and animates from 0 to its progress over one
 * second. isExposureReported gates the animation path and isDetailReported gates the Post_Detail
 * page.
 */
package cn.syvefen.android.component.square.post.component

import android.animation.ValueAnimator
import android.view.View
import app.analytics.track.SquareTracker
import app.profile.UserSession
import app.util2.DisplayUtils
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentChosenBinding
import cn.syvefen.android.square.post.bean.Post

class PostChosenComponent(private val binding: PostComponentChosenBinding) : BaseComponent<PostComponentChosenBinding, Post>(binding) {
    private var isExposureReported = false
    private var isDetailReported = false
    private fun startProgressAnimation(post: Post, component: PostChosenComponent) {
        // Runs at most once per bind of an own post, because isExposureReported is reset there. It needs a
        // progress of at least 10 and the bar actually visible on screen.
        if (post.exposureProgress >= 10 && !isExposureReported && DisplayUtils.isViewVisible(component.activity, component.binding.powerProgress, 0)) {
            isExposureReported = true
            // Tracking happens before the animation starts; for a progress of 40, each frame sets
            // the bar and the text, stepping from "0%" to "40%".
            SquareTracker.trackProgressBarExpo(component.data, component.extraData?.pageParams)
            val valueAnimator = ValueAnimator.ofInt(0, post.exposureProgress)
            valueAnimator.setDuration(1000).addUpdateListener { updateProgressText(component, it) }
            valueAnimator.start()
        }
    }

    private fun updateProgressText(component: PostChosenComponent, it: ValueAnimator) {
        component.binding.powerProgress.setProgress(it.animatedValue as Int)
        component.binding.progressPercent.text = "${it.animatedValue as Int}%"
    }

    /**
     * On the page with id "Post_Detail", it reports at most once per component, because
     * isDetailReported is never reset. On any other page it reports on every call, so each bind
     * that shows the "other" view reports again.
     */
    fun reportExposure() {
        if (extraData?.pageParams?.id() == "Post_Detail") {
            if (!isDetailReported) {
                isDetailReported = true
                SquareTracker.trackProgressBarExpo(data, extraData?.pageParams)
            }
        } else {
            SquareTracker.trackProgressBarExpo(data, extraData?.pageParams)
        }
    }

    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)
        // Example: an own post with progress 5 and isAutoQuality hides "me" because 5 < 10, then
        // shows "other" and reports. With progress 5 and no auto quality, the root stays visible
        // but both children are gone.
        if (data.exposureProgress > 0) {
            rootView.visibility = View.VISIBLE
            UserSession.getCurrentUserIdEcpt()
            if (UserSession.getCurrentUserIdEcpt() == data.authorIdEcpt) {
                binding.chosenMe.setVisibility(if (data.exposureProgress >= 10) View.VISIBLE else View.GONE)
                binding.chosenOther.setVisibility(View.GONE)
                binding.powerProgress.setProgress(0)
                isExposureReported = false
                binding.progressPercent.text = "0%"
                if (binding.chosenMe.visibility == View.GONE && data.isAutoQuality) {
                    rootView.visibility = View.VISIBLE
                    binding.chosenMe.setVisibility(View.GONE)
                    binding.chosenOther.setVisibility(View.VISIBLE)
                    reportExposure()
                }
            } else {
                binding.chosenMe.setVisibility(View.GONE)
                binding.chosenOther.setVisibility(View.VISIBLE)
                reportExposure()
            }
        } else if (UserSession.getCurrentUserIdEcpt() == data.authorIdEcpt && data.isAutoQuality) {
            rootView.visibility = View.VISIBLE
            binding.chosenMe.setVisibility(View.GONE)
            binding.chosenOther.setVisibility(View.VISIBLE)
            reportExposure()
        } else {
            rootView.visibility = View.GONE
        }
        // Scheduled on every bind, whatever branch ran; the animation still needs its own progress
        // and visibility conditions.
        this.scheduleExposureCheck()
    }

    // 在进度条布局完成后检查其可见性，并播放进度动画
    fun scheduleExposureCheck() {
        // Posting to the bar's queue defers the visibility check until pending layout has run; the
        // data is captured now, when the check is scheduled.
        this.data?.let { data ->
            binding.powerProgress.post { startProgressAnimation(data, this@PostChosenComponent) }
        }
    }
}
