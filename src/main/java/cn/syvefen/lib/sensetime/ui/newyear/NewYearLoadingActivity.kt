/*
 * Shows a full-screen loading page with a looping video and a percentage bar while
 * NewYearLoadingViewModel prepares native libraries and models, then opens
 * NewYearCameraScanActivity on success or offers a retry on failure. initView binds the views,
 * exits at once on a mask-chat conflict, and otherwise creates the ViewModel, observes its
 * progress and completion LiveData and starts loading. The ViewModel reports progress that
 * onProgressChanged shows only while it rises, and reports completion that onLoadResult turns into
 * navigation or an error state. The lifecycle callbacks pause, resume and release the player and
 * cancel loading on destroy.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.meta.MetaState
import app.resource.VideoChatInterceptor
import app.util2.DisplayUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActNewYearLoadingBinding
import cn.cynevel.android.component.annotation.Router

@StatusBar(show = false)
@Router(
    path = "/nawa/newYear",
    interceptors = [VideoChatInterceptor::class]
)
class NewYearLoadingActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Highest percentage shown so far; onProgressChanged compares against it so that lower or
     * repeated values are dropped.
     */
    private var progress = 0

    private lateinit var viewBinding: ActNewYearLoadingBinding

    private var viewModel: NewYearLoadingViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.act_new_year_loading
    }

    override fun initView() {
        // Binding happens before the conflict check so that onPause, onResume and onDestroy, which
        // all touch viewBinding.player, still find it initialized when the activity finishes at
        // once.
        viewBinding = ActNewYearLoadingBinding.bind(findViewById(R.id.flContentView))
        if (VoiceRtcEngine.getInstance().checkMaskChatConflict()) {
            // Returning here leaves viewModel null, so the safe call in onDestroy skips
            // cancelLoad.
            finish()
            return
        }
        (viewBinding.navigateBar.layoutParams as FrameLayout.LayoutParams?)?.let {
            // The top margin equals the status bar height, so the navigation bar is drawn below
            // the status bar.
            it.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.navigateBar.layoutParams = it
        }
        viewBinding.navigateBar.getBackView().setOnClickListener(this::handleBackClick)
        viewBinding.percentText.typeface =
            Typeface.createFromAsset(assets, "font/Helvetica-BoldOblique.ttf")
        viewBinding.player.setAssetFileDescriptor(resources.openRawResourceFd(R.raw.meta_universe_loading))
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel = ViewModelProvider(this)[NewYearLoadingViewModel::class.java].apply {
            getProgressLiveData().observe(this@NewYearLoadingActivity) { value: Int ->
                onProgressChanged(
                    value
                )
            }
        }

        viewBinding.downloadText.setOnClickListener(this::onRetryClick)
        // The ViewModel posts true once the progress animation ends and false if the loading
        // pipeline fails.
        viewModel?.completeLiveData?.observe(this, this::onLoadResult)
        viewModel?.startLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MetaState.getCachedBitmap()
    }

    private fun onProgressChanged(value: Int) {
        // Only strictly rising values up to 100 are drawn: with progress at 40, a value of 35 or
        // 40 is ignored, 55 updates the bar and text to 55%, and 120 is ignored.
        if (progress < value && value <= 100) {
            viewBinding.progressBar.progress = value
            viewBinding.percentText.text = "$value%"
            progress = value
        }
    }

    /**
     * This restores the loading views and tip text and restarts loading. progress is not reset, so
     * after a retry the bar stays put until new values pass the previous highest one.
     */
    private fun onRetryClick(view: View?) {
        viewBinding.downloadText.visibility = View.GONE
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.percentText.visibility = View.VISIBLE
        viewBinding.loadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
        viewModel?.startLoading()
    }


    private fun handleBackClick(view: View?) {
        onBackPressed()
    }

    /**
     * A null value is ignored. true opens the camera scan page, clears the first-entry flag and
     * finishes. false hides the bar and shows the retry text with an error tip.
     */
    private fun onLoadResult(aBoolean: Boolean?) {
        if (aBoolean == null) return
        if (aBoolean) {
            viewBinding.progressBar.visibility = View.VISIBLE
            viewBinding.percentText.visibility = View.VISIBLE
            viewBinding.downloadText.visibility = View.GONE
            viewBinding.loadingDesc.text = getString(R.string.l_cm_mate_loading_tip)
            SKV.single().decodeLong("keyLastSelectId")
            //拉起预览界面
            ActivityUtils.startActivity(NewYearCameraScanActivity::class.java)
            MetaState.setFirstEnterMeta(false)
            finish()
        } else {
            viewBinding.progressBar.visibility = View.GONE
            viewBinding.percentText.visibility = View.GONE
            viewBinding.downloadText.visibility = View.VISIBLE
            viewBinding.loadingDesc.text = getString(R.string.l_cm_mate_loading_error)
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        viewBinding.player.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release and cancelLoad detach the player and the loader listeners, so no callbacks reach
        // this destroyed page.
        viewBinding.player.release()
        viewModel?.apply {
            cancelLoad()
        }
    }

    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }

    override fun id(): String {
        // This fixed page id is what this page reports to analytics through IPageParams; params
        // adds no extra fields.
        return "pta_loading"
    }


}
