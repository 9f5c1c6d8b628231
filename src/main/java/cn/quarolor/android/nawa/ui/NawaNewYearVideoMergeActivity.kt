/*
 * Shows the progress of a video that NawaNewYearViewModel generates, and reacts to how it ends.
 * initView sizes the views, observes four LiveData streams and then starts generation through
 * prepareResources. When progress reaches 100, a runnable on mainHandler fires one second later,
 * logs an analytics event and opens NavaVirtualActivityPage with the merge output path. The
 * failure dialog calls cancelProcessing(2) and the exit dialog calls cancelProcessing(1), each
 * with a loading dialog shown. Whatever cancelResult then emits goes to onMergeStateChanged, which
 * closes the screen. onDestroy removes the pending runnable so it cannot fire after the screen is
 * gone.
 */
package cn.quarolor.android.nawa.ui

import app.selvavex.AiModelPaths
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.context.AppHolder
import app.eventbus.EventBusHelper
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNawaMergeVideoBinding
import cn.syvefen.lib.sensetime.event.NewYearVideoMergeFailedEvent
import cn.syvefen.lib.sensetime.p2v.NavaVirtualActivityPage
import cn.syvefen.lib.sensetime.ui.newyear.NewYearCameraScanActivity
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.soulface.pta.entity.AvatarPTA
import loading.LoadingDialog2
import project.android.fastimage.filter.soul.RingRender
import app.util2.DisplayUtils
import density.DensityUtils

@StatusBar(show = false)
class NawaNewYearVideoMergeActivity : BaseKotlinActivity(), IPageParams {
    private lateinit var viewBinding: LCmNawaMergeVideoBinding
    private lateinit var viewModel: NawaNewYearViewModel
    private lateinit var loadingDialog: LoadingDialog2
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so removeCallbacks in onProgressChanged and onDestroy can cancel a
     * pending success jump.
     */
    private val mergeSuccessRunnable = Runnable { onMergeSuccess() }

    override fun getLayoutId(): Int {
        return R.layout.l_cm_nawa_merge_video
    }

    override fun initView() {
        viewBinding = LCmNawaMergeVideoBinding.bind(findViewById(R.id.container))
        // The status bar is hidden by the annotation, so the title gets a top margin equal to the
        // status bar height. The cast assumes the title's parent is a ConstraintLayout; any other
        // parent would throw here.
        val padding = viewBinding.cnbTitle.layoutParams
        if (padding != null) {
            val params = padding as ConstraintLayout.LayoutParams
            params.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = params
        }
        viewModel = ViewModelProvider(this).get(NawaNewYearViewModel::class.java)
        viewModel.loadVideoResource(intent)
        // The loading dialog is built once here and reused by both dialogs' confirm actions. It is
        // dismissed in onMergeStateChanged.
        loadingDialog = LoadingDialog2.LoadingDialogBuilder(this).setCancelable(true).setCanceledOnTouchOutside(false).build()
        viewBinding.progressText.typeface = Typeface.createFromAsset(assets,"font/Helvetica-BoldOblique.ttf")
        viewModel.progress.observe(this){
            onProgressChanged(it)
        }
        viewModel.renderSnapshotLiveData.observe(this){
            showCoverImage(it)
        }
        viewModel.resultState.observe(this){
            onMergeResult(it)
        }
        viewModel.cancelResult.observe(this){
            onMergeStateChanged(it)
        }
        viewBinding.cnbTitle.getBackView().setOnClickListener {
            onBackClick(it)
        }
        val backgroundParams = viewBinding.mivBg.layoutParams
        if (backgroundParams != null) {
            val params = backgroundParams as ConstraintLayout.LayoutParams
            params.width = DensityUtils.getScreenWidth()
            //背景框宽高比
            params.height = (params.width * 1.624).toInt()
            viewBinding.mivBg.layoutParams = params
        }
        val snapshotParams = viewBinding.renderSnapshot.layoutParams
        if (snapshotParams != null) {
            val params = snapshotParams as ConstraintLayout.LayoutParams
            params.width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(130f)
            //快照宽高比 3:4
            params.height = params.width/3*4
            viewBinding.renderSnapshot.layoutParams = params
        }
        viewBinding.mivBg.loadUrl("https://img.cdn.example/app-source-prod/app-1/19/img_nawa_newyear_bg.webp")
        // This runs after renderSnapshotLiveData is observed, so the snapshot it produces can
        // reach showCoverImage.
        viewModel.refreshSnapshot()
        prepareResources()
    }

    private fun prepareResources() {
        RingRender.hasSoLoaded = true
        // The whole-body model directory is set before startGeneration, which is the last step
        // here.
        AiModelPaths.setWholeBodyDir(NawaCacheManager.avatarBundleDir)
        val avatarPTA = AvatarPTA()
        avatarPTA.headFile = NawaCacheManager.genHeadDir + "SLRE_Avatar_2_1_1646289231.bundle"
        avatarPTA.actionFile = NawaCacheManager.avatarBundleDir + "ani_maopao_xinnian02"
        avatarPTA.bsActionFile = NawaCacheManager.avatarBundleDir + "audio_4"
        val uiFilePaths = ArrayList<String>()
        var i = 0
        while (i < 6) {
            uiFilePaths.add(AppHolder.getContext().getFilesDir().toString() + "/avatar_" + i + ".png")
            i++
        }
        val bodyFilePaths = ArrayList<String>()
        i = 0
        while (i < 6) {
            bodyFilePaths.add(NawaCacheManager.actionDir + "Avatar_meta_0" + ++i)
        }
        viewModel.startGeneration()
    }

    private fun onProgressChanged(progress: Int) {
        viewBinding.apply {
            // Progress only moves forward: a value below what the bar already shows is ignored, so
            // a late lower update cannot pull the bar back.
            if (pbPercent.progress > progress) {
                return@apply
            }
            progressText.text = "$progress%"
            pbPercent.progress = progress
            if(progress >= 100){
                // Any earlier pending post is removed first, so repeated updates at 100 or above
                // still open the next page only once, one second after the latest of them.
                mainHandler.removeCallbacks(mergeSuccessRunnable)
                mainHandler.postDelayed(mergeSuccessRunnable,1000)
            }
        }
    }
    private fun onMergeSuccess() {
        // The delayed runnable can arrive while the activity is closing; in that case navigation
        // and the event are skipped.
        if (isFinishing || isDestroyed) {
            return
        }
        val params = mutableMapOf<String,Any>()
        RingAnalyticsV2.getInstance().onEvent("exp","video_success",params)
        ToastPresenter.showString("加载完成")
        NavaVirtualActivityPage.start(this, viewModel.mergeOutputPath, "")
        finish()
    }

    private fun showCoverImage(path: String?) {
        viewBinding.apply {
            // If the file cannot be decoded, decodeFile returns null and the view is left with no
            // image.
            val bitmap = BitmapFactory.decodeFile(path)
            renderSnapshot.setImageBitmap(bitmap)
        }
    }

    private fun onMergeResult(isSuccess: Boolean) {
        // A true result does nothing here, because success is handled through progress reaching
        // 100.
        if (isSuccess) {
            return
        }
        viewBinding.apply {
            progressText.text = "视频合成失败"
            pbPercent.visibility = View.GONE
            val rdc = RingDialog.AttributeConfig()
            rdc.type = RingDialogType.P1
            rdc.title = "视频生成失败"
            rdc.confirmText = "再来一次"
            rdc.isCloseVisible = false
            // Retry shows the loading dialog and cancels with code 2. onMergeStateChanged then
            // sends the user back to the camera scan screen.
            rdc.confirmListener = {
                loadingDialog.show()
                viewModel.cancelProcessing(2)
            }
            val dialog = RingDialog.newInstance(rdc)
            dialog.showDialog(supportFragmentManager)
        }
    }

    private fun onMergeStateChanged(state: Int?) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // Only state 2 posts the failure event and reopens NewYearCameraScanActivity. Every state,
        // including null, dismisses the loading dialog and finishes.
        if (state == 2) {
            EventBusHelper.post(NewYearVideoMergeFailedEvent())
            startActivity(Intent(this, NewYearCameraScanActivity::class.java))
        }
        finish()
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // super is never called, so back never closes the screen directly. Leaving goes through
        // the exit dialog's confirm action, cancelProcessing(1) and then cancelResult.
        showExitDialog()
    }

    private fun showExitDialog() {
        val rdc = RingDialog.AttributeConfig()
        rdc.type = RingDialogType.P12
        rdc.title = "稍等一下"
        rdc.content = "视频正在火热生成中"
        rdc.confirmText = "退出"
        rdc.cancelText = "再等一下"
        rdc.isCloseVisible = true
        rdc.isFullWidth = true
        rdc.confirmListener = {
            loadingDialog.show()
            viewModel.cancelProcessing(1)
        }
        val dialog = RingDialog.newInstance(rdc)
        dialog.showDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swipe-back is turned off, so the back button and the title back view lead to the exit
        // dialog.
        setSwipeBackEnable(false)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(mergeSuccessRunnable)
        super.onDestroy()
    }

    override fun params(): MutableMap<String,Any> {
        // The page reports no parameters and an empty id to the analytics page tracking started in
        // onResume.
        return mutableMapOf()
    }

    override fun id(): String {
        return ""
    }
}
