/*
 * Shows the audit of a cached camera photo and its conversion into an avatar, then opens the
 * result page. initView registers observers on two view models and starts the audit. A pass
 * triggers a custom avatar fetch. The fetched data goes to the bundle view model, and the
 * AvatarPTA it produces leads either to the success animation or to a failure state. Navigation
 * after success waits in a Handler runnable that onPause holds back and onResume posts again, so
 * the result page does not open while this screen is in the background.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.meta.MetaState
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseDetectionActivityBinding
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.soulface.pta.entity.AvatarPTA
import app.util2.DisplayUtils

@Router(path = "/avatar/detection")
@StatusBar(show = false)
class MUDetectionActivity : BaseKotlinActivity(), IPageParams {

    private lateinit var viewBinding: LCmMetaUniverseDetectionActivityBinding

    private var viewModel: MUDetectionViewModel? = null
    private var avatarBundleViewModel: NawaAvatarBundleViewModel? = null
    private var scene: String? = null
    /**
     * A Handler built without a Looper uses the Looper of the constructing thread, so the delayed
     * navigation runs on that thread.
     */
    private val resultHandler = Handler()
    /**
     * Holds the queued navigation to the result page. It is non-null only from showSuccess until
     * the runnable runs, which is what lets onPause and onResume hold it back and post it again.
     */
    private var pendingResult: Runnable? = null

    override fun getLayoutId(): Int = R.layout.l_cm_meta_universe_detection_activity

    override fun initView() {
        viewBinding = LCmMetaUniverseDetectionActivityBinding.bind(findViewById(R.id.flContentView))
        // The scene extra picks the loading text, turns on preview mode for the values "1", "2"
        // and "3", and is passed on to the result page.
        scene = intent.getStringExtra("scene")
        // Push the title bar below the status bar
        (viewBinding.titleBar.layoutParams as FrameLayout.LayoutParams?)?.let {
            it.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.titleBar.layoutParams = it
        }
        viewBinding.titleBar.getBackView().setOnClickListener { onBackClick(it) }
        viewModel = ViewModelProvider(this)[MUDetectionViewModel::class.java]
        // The photo shown is the bitmap cached before this screen opened. A reshoot clears it.
        viewBinding.cameraImage.setImageBitmap(MetaState.getCachedBitmap())
        viewBinding.detectionSuccess.visibility = View.GONE
        viewBinding.retry.visibility = View.GONE
        viewBinding.detectionDesc.setText(R.string.l_cm_mu_detection_start)
        viewBinding.loadingDesc.visibility = View.VISIBLE
        if (scene == "1") {
            viewBinding.loadingDesc.setText(R.string.l_cm_mu_cold_start_detection_loading_desc)
        } else {
            viewBinding.loadingDesc.setText(R.string.l_cm_mu_detection_loading_desc)
        }
        viewBinding.retry.setOnClickListener { onReshootClick(it) }
        avatarBundleViewModel = ViewModelProvider(this)[NawaAvatarBundleViewModel::class.java]
        // A missing extra or any other scene value leaves isPreview at the bundle view model's
        // default.
        if (scene == "2" || scene == "1" || scene == "3") {
            avatarBundleViewModel?.apply {
                isPreview = true
            }
        }
        avatarBundleViewModel?.avatarPtaLive?.observe(this) { onAvatarPtaChanged(it) }
        viewModel?.avatarLiveData?.observe(this) { onAvatarDataChanged(it) }
        viewModel?.errorCodeLiveData?.observe(this) { onDetectionStateChanged(it) }
        viewModel?.passLiveData?.observe(this) { onDetectionPassChanged(it) }
        // The audit starts only after all four observers are registered.
        viewModel?.startPhotoAudit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        // The runnable is posted again with the full delay. For example, if the screen paused 300
        // ms after success, navigation happens 1000 ms after it resumes, not 700 ms.
        pendingResult?.let {
            resultHandler.removeCallbacks(it)
            resultHandler.postDelayed(it, 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the callback is removed. pendingResult stays set, so onResume can post it again.
        pendingResult?.let { resultHandler.removeCallbacks(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every posted callback, so a queued navigation cannot run after the activity is
        // destroyed.
        resultHandler.removeCallbacksAndMessages(null)
    }

    override fun id(): String = "Avatar_Ai_face"

    override fun params(): MutableMap<String, Any> = mutableMapOf()

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onReshootClick(view: View) {
        // Drops the cached photo shown in cameraImage, then closes this screen.
        MetaState.setCachedBitmap(null)
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_reshoot", mutableMapOf<String, Any>())
        finish()
    }

    private fun onAvatarPtaChanged(avatarPTA: AvatarPTA?) {
        if (avatarPTA != null) {
            showSuccess(avatarPTA)
        } else {
            showResFailure()
        }
    }

    /**
     * Null data is shown as a network failure. Non-null data goes to the bundle view model, whose
     * result then arrives in onAvatarPtaChanged.
     */
    private fun onAvatarDataChanged(avatarData: RingCustomAvatarData?) {
        if (avatarData != null) {
            avatarBundleViewModel?.selectCustomAvatar(avatarData)
        } else {
            showNetFailure()
        }
    }

    /**
     * Code 1 maps to an audit failure, and 0 or null map to a network failure. Any other code
     * leaves the screen unchanged.
     */
    private fun onDetectionStateChanged(errorCode: Int?) {
        if (errorCode != null) {
            if (errorCode == 1) {
                showAuditFailure()
            } else if (errorCode == 0) {
                showNetFailure()
            }
        } else {
            showNetFailure()
        }
    }

    /**
     * A null or false value is treated as a failed audit.
     */
    private fun onDetectionPassChanged(passed: Boolean?) {
        if (passed != null && passed) {
            viewModel?.fetchCustomAvatar()
        } else {
            showAuditFailure()
        }
    }

    /**
     * The avatar data is read from the LiveData's current value at navigation time and may be
     * null. The activity then finishes, so going back does not return here.
     */
    private fun navigateToResult(avatarPTA: AvatarPTA) {
        SoulRouter.instance().build("/avatar/result")
            .withString("scene", scene)
            .withSerializable("key_avatar_pta", avatarPTA)
            .withSerializable("key_avatar_data", viewModel?.avatarLiveData?.value)
            .navigate()
        finish()
    }

    fun showSuccess(avatarPTA: AvatarPTA) {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_success", mutableMapOf<String, Any>())
        viewBinding.apply {
            detectionLoading.visibility = View.VISIBLE
            detectionLoading.setAnimation("meta/detection_circle_success/data.json")
            detectionLoading.setImageAssetsFolder("meta/detection_circle_success/images/")
            detectionLoading.playAnimation()

            detectionSuccess.visibility = View.VISIBLE
            detectionSuccess.addAnimatorListener(EmptyAnimatorListener())
            detectionSuccess.playAnimation()

            loadingDesc.visibility = View.GONE
            retry.visibility = View.GONE
            detectionDesc.setText(R.string.l_cm_mu_detection_success)
        }
        // Let the success animation show before opening the result page
        pendingResult?.let { resultHandler.removeCallbacks(it) }
        pendingResult = Runnable {
            // The field is cleared before navigating, so a later onResume cannot post a runnable
            // that has already run.
            pendingResult = null
            navigateToResult(avatarPTA)
        }.also { resultHandler.postDelayed(it, 1000) }
    }

    /**
     * All three failure methods play the same single-run failure animation and show retry. They
     * differ only in the texts and in whether loadingDesc is visible.
     */
    fun showAuditFailure() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_fail", mutableMapOf<String, Any>())
        viewBinding.apply {
            detectionLoading.visibility = View.VISIBLE
            // A repeat count of 0 makes the failure animation play once.
            detectionLoading.setRepeatCount(0)
            detectionLoading.setAnimation("meta/detection_failure/data.json")
            detectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
            detectionLoading.playAnimation()

            detectionSuccess.visibility = View.GONE
            loadingDesc.setText(R.string.l_cm_mu_detection_audit_failure_desc)
            loadingDesc.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            detectionDesc.setText(R.string.l_cm_mu_detection_failure)
        }
    }

    fun showNetFailure() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_fail", mutableMapOf<String, Any>())
        viewBinding.apply {
            detectionLoading.visibility = View.VISIBLE
            detectionLoading.setRepeatCount(0)
            detectionLoading.setAnimation("meta/detection_failure/data.json")
            detectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
            detectionLoading.playAnimation()

            detectionSuccess.visibility = View.GONE
            loadingDesc.setText(R.string.l_cm_mu_detection_net_failure_desc)
            loadingDesc.visibility = View.VISIBLE
            retry.visibility = View.VISIBLE
            detectionDesc.setText(R.string.l_cm_mu_detection_net_failure)
        }
    }

    /**
     * Unlike the audit and network failures, this hides loadingDesc and shows only the title text.
     */
    fun showResFailure() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Avatar_Ai_face_fail", mutableMapOf<String, Any>())
        viewBinding.apply {
            detectionLoading.visibility = View.VISIBLE
            detectionLoading.setRepeatCount(0)
            detectionLoading.setAnimation("meta/detection_failure/data.json")
            detectionLoading.setImageAssetsFolder("meta/detection_failure/images/")
            detectionLoading.playAnimation()

            detectionSuccess.visibility = View.GONE
            loadingDesc.visibility = View.GONE
            retry.visibility = View.VISIBLE
            detectionDesc.setText(R.string.l_cm_mu_detection_res_failure)
        }
    }

    companion object {
    }

    /**
     * Every callback has an empty body, so attaching it in showSuccess does not change how the
     * success animation behaves.
     */
    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
