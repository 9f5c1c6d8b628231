/*
 * Shows a medal-rank badge on a post and hides the whole view when the post has no rank, or when
 * it is on the detail page and carries risk content. bindData does all the work: it sets
 * visibility, fills the bracketed vertical name and the rank text, reports exposure, and attaches
 * a throttled click listener that opens the medal-rank page and records a click. Exposure is sent
 * at most once per instance on the detail page, tracked by exposureReported, but on every bind on
 * other pages.
 */
package cn.syvefen.android.component.square.post.component

import android.text.TextUtils
import android.view.View
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqPostComponentMedalRankBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.cynevel.android.component.SoulRouter
import app.analytics.track.SquareTracker

class PostMedalRankComponent(private val binding: CSqPostComponentMedalRankBinding) : BaseComponent<CSqPostComponentMedalRankBinding, Post>(binding) {
    private val viewBinding: CSqPostComponentMedalRankBinding = binding

    /**
     * Set on the first detail-page exposure and never reset, so rebinding this instance to another
     * post on that page sends no further exposure.
     */
    private var exposureReported = false

    private val isDetailPage: Boolean
        /**
         * A null extraData or pageParams makes this false, so the non-detail behaviour applies.
         */
        private get() = "Post_Detail" == extraData?.pageParams?.id()

    override fun onVisible() {
        super.onVisible()
        if (isDetailPage) {
            setLeftMargin(0)
        }
    }

    /**
     * 曝光上报打点
     */
    fun reportExposure() {
        if (isDetailPage) {
            if (!exposureReported) {
                exposureReported = true
                SquareTracker.trackSrListExpo(data, extraData?.pageParams)
            }
        } else {
            SquareTracker.trackSrListExpo(data, extraData?.pageParams)
        }
    }

    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)
        // On the detail page, risk content takes precedence: returning here hides the badge and
        // skips exposure and the click listener.
        if (isDetailPage && !TextUtils.isEmpty(data.riskContent)) {
            rootView.ensureGone()
            return
        }
        if (data.hasMedalRank()) {
            rootView.ensureVisible()
            viewBinding.medalRankName.text = "「" + data.medalRankModel.verticalName + "」"
            // For example, rank 3 gives 第3名.
            viewBinding.medalRankDesc.text = "第" + data.medalRankModel.rank + "名"
            reportExposure()
            // Each bind replaces the previous listener, so a click always acts on the post bound
            // last.
            rootView.setOnClickListener(MedalRankClickListener(rootView, 500, data, this))
        } else {
            rootView.ensureGone()
        }
    }

    private class MedalRankClickListener(private val targetView: View, private val delay: Long, private val post: Post, private val component: PostMedalRankComponent) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // The last accepted click time is stored on the view, and taps within 500 ms of it are
            // dropped: an accepted tap at 1000 ms means a tap at 1300 ms is ignored and one at
            // 1600 ms (600 > 500) goes through.
            if (now - targetView.lastClickTime > delay) {
                targetView.lastClickTime = now
                val url = "lumogame://ul.lumo.example/square/medalRank?flutterPageId=page_activity_medal_randking&verticalCode=${post.medalRankModel.verticalCode}"
                SoulRouter.instance().build(url).navigate();
                SquareTracker.trackSrListClick(post, component.extraData?.pageParams)
            }
        }
    }
}
