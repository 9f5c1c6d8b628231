/*
 * Shows a full-screen preview page with two remote images stretched to the screen size, a back
 * button, a share button and four entries that all open the same merge activity. The layout comes
 * from getLayoutId, and initView then binds to it, loads and sizes the images, wires the click
 * handlers and logs a page-view event. Listeners are attached only after the binding exists. Each
 * resume reports a page start, with this activity supplying the page id and params. Share taps
 * pass through a fast-click guard before they log a click and open the share dialog.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActGifAvatarPreviewBinding
import density.DensityUtils
import java.util.LinkedHashMap

@StatusBar(show = false)
class GifAvatarPreviewActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Assigned in initView, so reading it before initView runs throws.
     */
    private lateinit var viewBinding: ActGifAvatarPreviewBinding

    override fun getLayoutId(): Int {
        return R.layout.act_gif_avatar_preview
    }

    override fun initView() {
        // Binds to the layout the base class already inflated, found by id, rather than inflating
        // it again.
        viewBinding = ActGifAvatarPreviewBinding.bind(findViewById(R.id.content));
        viewBinding.sampleBackground.loadUrl("https://img.example/app-source-prod/app-1/19/xuanying_sample_bg.webp")
        viewBinding.sampleTopAnimation.loadUrl("https://img.example/app-source-prod/app-1/19/xuanying_sample_top_animation_2.webp")
        (viewBinding.sampleBackground.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            width = DensityUtils.getScreenWidth()
            height = DensityUtils.getScreenHeight()
            viewBinding.sampleBackground.layoutParams = this
        }
        (viewBinding.sampleTopAnimation.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            width = DensityUtils.getScreenWidth()
            height = DensityUtils.getScreenHeight()
            viewBinding.sampleTopAnimation.layoutParams = this
        }
        // Must follow the binding above, because every handler is reached through viewBinding.
        bindClickListeners()

        // Fires once for each initView call, while the page start below fires on every resume.
        RingAnalyticsV2.getInstance().onEvent(
            "pv",
            "dazzle_preview_show",
            LinkedHashMap<String, Any>()
        )
    }

    override fun onResume() {
        super.onResume()
        // Passes this activity as the IPageParams source, so id() and params() below supply the
        // page identity.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    private fun bindClickListeners() {
        viewBinding.firstMergeEntry.setOnClickListener(this::onFirstMergeClick)
        viewBinding.secondMergeEntry.setOnClickListener(this::onSecondMergeClick)
        viewBinding.thirdMergeEntry.setOnClickListener(this::onThirdMergeClick)
        viewBinding.fourthMergeEntry.setOnClickListener(this::onFourthMergeClick)
        viewBinding.backButton.setOnClickListener(this::onBackClick)
        viewBinding.shareButton.setOnClickListener(this::onShareClick)
    }

    /**
     * No extra page parameters are reported.
     */
    override fun params(): Map<String, Any> {
        return LinkedHashMap()
    }

    override fun id(): String {
        return ""
    }

    /**
     * All four merge entries ignore the clicked view and run the same openMergePage call.
     */
    private fun onFirstMergeClick(view: View) {
        openMergePage()
    }

    private fun onSecondMergeClick(view: View) {
        openMergePage()
    }

    private fun onThirdMergeClick(view: View) {
        openMergePage()
    }

    private fun onFourthMergeClick(view: View) {
        openMergePage()
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun onShareClick(view: View) {
        // When canClick returns false the tap is dropped, so rapid taps don't log duplicate events
        // or stack dialogs.
        if (!FastClickUtil.canClick()) return
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "dazzle_share_click",
            LinkedHashMap<String, Any>()
        )
        GifAvatarShareDialog().show(supportFragmentManager, "")
    }

    private fun openMergePage() {
        ActivityUtils.jump(GifAvatarMergeActivity::class.java)
    }
}
