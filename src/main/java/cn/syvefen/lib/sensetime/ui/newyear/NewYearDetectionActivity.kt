/*
 * Runs a photo check screen that shows the cached photo, starts an audit through
 * MUDetectionViewModel and reacts to its LiveData streams. A passed audit triggers
 * generateNewYearVideo(1). A non-null resultLiveData value is sent to
 * MetaHumanBundleViewModel.selectAvatar, and the avatarPtaData it emits decides between
 * showSuccess and showResourceFailure. Error code 1 or a failed audit shows the audit failure
 * state, while error code 0 or null shows the network failure state. On success the avatar is
 * stored on the view model's videoResource, and after 1000 ms NewYearResultActivity is opened;
 * onDestroy cancels that pending jump.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.meta.MetaState
import app.util2.DisplayUtils
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActNewYearDetectionBinding
import cn.syvefen.lib.sensetime.ui.metaverse.MUDetectionViewModel
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import com.soulface.pta.entity.AvatarPTA

/**
 * @Description  识别页面
 */
@StatusBar(show = false)
class NewYearDetectionActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Bound in initView, and every show* method reads it, so those methods must not run before
     * initView.
     */
    private lateinit var viewBinding: ActNewYearDetectionBinding
    /**
     * Scoped to this activity through ViewModelProvider in initView; every use goes through ?. so
     * calls made before then do nothing.
     */
    private var detectionViewModel: MUDetectionViewModel? = null
    private var metaHumanViewModel: MetaHumanBundleViewModel? = null
    /**
     * Holds only the delayed jump posted by showSuccess, so clearing all its callbacks in
     * onDestroy cancels exactly that jump.
     */
    private val jumpHandler = Handler()

    companion object {}

    override fun getLayoutId(): Int = R.layout.act_new_year_detection

    override fun initView() {
        // Binds to the root view found in the layout from getLayoutId, so that layout must already
        // be set when initView runs.
        viewBinding = ActNewYearDetectionBinding.bind(findViewById(R.id.flContentView))
        viewBinding.navigateBar.layoutParams?.let {
            // The cast assumes the bar's parent is a FrameLayout; the top margin moves the bar
            // down by the status bar height.
            val layoutParams = it as FrameLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.navigateBar.layoutParams = layoutParams
        }
        viewBinding.navigateBar.getBackView().setOnClickListener { onBackPressed() }
        detectionViewModel = ViewModelProvider(this).get(MUDetectionViewModel::class.java)
        // Clears earlier state on the shared view model before a new audit starts.
        detectionViewModel?.resetResource()
        //设置底图
        viewBinding.cameraImage.setImageBitmap(MetaState.getCachedBitmap())
        viewBinding.detectionSuccess.visibility = View.GONE
        viewBinding.retryText.visibility = View.GONE
        viewBinding.detectionDesc.setText(R.string.l_cm_mu_detection_start)
        viewBinding.loadingDesc.visibility = View.VISIBLE
        viewBinding.loadingDesc.setText(R.string.l_cm_mu_detection_loading_desc)
        viewBinding.retryText.setOnClickListener {
            // Retry drops the cached photo and closes the screen, so the previous screen has to
            // capture a new one.
            MetaState.setCachedBitmap(null)
            finish()
        }
        viewBinding.middleImage.loadUrl("https://img.cdn.example/app-source-prod/app-1/19/img_nawa_distinguish_bg_middle.png")
        metaHumanViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        //监听avatarPTA获取之后 加载页面并设置所有数据
        metaHumanViewModel?.avatarPtaData?.observe(this) { pta: AvatarPTA? ->
            if (pta == null) {
                //pta获取失败
                showResourceFailure()
            } else {
                //成功
                showSuccess(pta)
            }
        }
        //权威资料获取完成回调 生成pta形象
        detectionViewModel?.resultLiveData?.observe(this) { metaHumanMo: NewYearResultMo? ->
            if (metaHumanMo == null) {
                // A null result is treated as a network failure, not as a resource failure.
                showNetFailure()
            } else {
                // The generated avatar is not returned here; it comes back through the
                // avatarPtaData observer above.
                metaHumanViewModel?.selectAvatar(metaHumanMo.metaHumanMo)
            }
        }
        //错误信息回调
        detectionViewModel?.errorCodeLiveData?.observe(this) { integer: Int? ->
            if (integer == null) {
                showNetFailure()
            } else {
                // Only codes 1 (audit) and 0 (network) change the UI; any other non-null code is
                // ignored.
                if (integer == 1) {
                    showAuditFailure()
                } else if (integer == 0) {
                    showNetFailure()
                }
            }
        }
        // A null value counts as not passed because of the == true check, so it shows the audit
        // failure; a pass leads on to resultLiveData.
        detectionViewModel?.passLiveData?.observe(this) { aBoolean ->
            if (aBoolean == true){
                detectionViewModel?.generateNewYearVideo(1)
            }else{
                //审核不通过
                showAuditFailure()
            }
        }
        //开始进行权威资料获取
        detectionViewModel?.startPhotoAudit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Removes the pending jump so it cannot start NewYearResultActivity after this activity is
        // destroyed.
        jumpHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reports the page start with this activity as the IPageParams source.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


    /**
     * 展示网络问题
     */
    fun showNetFailure() {
        viewBinding.detectionLoading.visibility = View.VISIBLE
        // A repeat count of 0 plays the failure animation once instead of looping it.
        viewBinding.detectionLoading.repeatCount = 0
        viewBinding.detectionLoading.setAnimation("meta/detection_failure/data.json")
        viewBinding.detectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
        viewBinding.detectionLoading.playAnimation()
        // Hides the success animation in case an earlier state showed it, and shows retry as the
        // only way out.
        viewBinding.detectionSuccess.visibility = View.GONE
        viewBinding.loadingDesc.setText(R.string.l_cm_mu_detection_net_failure_desc)
        viewBinding.loadingDesc.visibility = View.VISIBLE
        viewBinding.retryText.visibility = View.VISIBLE
        viewBinding.detectionDesc.setText(R.string.l_cm_mu_detection_net_failure)
    }

    /**
     * Shows the audit failure state; it matches showNetFailure except for its two texts.
     */
    fun showAuditFailure() {
        viewBinding.detectionLoading.visibility = View.VISIBLE
        viewBinding.detectionLoading.repeatCount = 0
        viewBinding.detectionLoading.setAnimation("meta/detection_failure/data.json")
        viewBinding.detectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
        viewBinding.detectionLoading.playAnimation()
        viewBinding.detectionSuccess.visibility = View.GONE
        viewBinding.loadingDesc.setText(R.string.l_cm_mu_detection_audit_failure_desc)
        viewBinding.loadingDesc.visibility = View.VISIBLE
        viewBinding.retryText.visibility = View.VISIBLE
        viewBinding.detectionDesc.setText(R.string.l_cm_mu_detection_failure)
    }


    /**
     * 展示资源问题
     */
    fun showResourceFailure() {
        viewBinding.detectionLoading.visibility = View.VISIBLE
        viewBinding.detectionLoading.repeatCount = 0
        viewBinding.detectionLoading.setAnimation("meta/detection_failure/data.json")
        viewBinding.detectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
        viewBinding.detectionLoading.playAnimation()
        viewBinding.detectionSuccess.visibility = View.GONE
        // Unlike the other failure states, this one hides the secondary description line.
        viewBinding.loadingDesc.visibility = View.GONE
        viewBinding.retryText.visibility = View.VISIBLE
        viewBinding.detectionDesc.setText(R.string.l_cm_mu_detection_res_failure)
    }

    fun showSuccess(avatarPTA: AvatarPTA) {
        val map = mutableMapOf<String, Any>()
        // Sends the success event with an empty parameter map.
        RingAnalyticsV2.getInstance().onEvent("exp", "pta_success", map)
        // Replaces any failure animation with the success animation on the same view.
        viewBinding.detectionLoading.visibility = View.VISIBLE
        viewBinding.detectionLoading.setAnimation("newyear/detection_circle_success/data.json")
        viewBinding.detectionLoading.setImageAssetsFolder("newyear/detection_circle_success/images/")
        viewBinding.detectionLoading.playAnimation()
        viewBinding.detectionSuccess.visibility = View.VISIBLE
        viewBinding.detectionSuccess.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        viewBinding.detectionSuccess.playAnimation()
        viewBinding.loadingDesc.visibility = View.GONE
        viewBinding.retryText.visibility = View.GONE
        viewBinding.detectionDesc.setText(R.string.l_cm_mu_detection_success)
        val videoResource = detectionViewModel?.videoResource
        // If videoResource is null the avatar is not stored, and the extra passed to the next
        // screen is null.
        videoResource?.avatarPTA = avatarPTA
        // After 1000 ms, and only if the activity is not already finishing (for example after a
        // back press), it opens the result screen with videoResource and closes this one.
        jumpHandler.postDelayed({
            if (!isFinishing) {
                ActivityUtils.jump(NewYearResultActivity::class.java) { intent -> intent.putExtra("videoResource", detectionViewModel?.videoResource) }
                finish()
            }
        }, 1000)
    }

    override fun id(): String = ""
    /**
     * Returns a new empty map on each call, so the page reports no extra analytics parameters.
     */
    override fun params(): Map<String, Any> = mutableMapOf<String, Any>()
}
