/*
 * Drives a guide panel that moves between a start animation, a loading view with progress, a retry
 * prompt and a completed state, all fed by two view models scoped to the activity. bindView must
 * run first. It gets the view models, connects LiveData observers that send user data to
 * handleUserMo and loading updates to the panel, and may schedule a delayed refreshData. The
 * lifecycle callbacks use binding, so they rely on bindView having run. onResume makes the first
 * refresh unless the delayed one already ran. The onStatusChange codes follow the shown state: 1
 * start, 2 loading, 3 complete, 4 maintenance.
 */
package cn.quarolor.android.nawa.ui

import app.abtest.ABTestManager
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import app.context.AppHolder
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.listener.IMetaStatusListener
import cn.quarolor.android.nawa.util.NawaUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaGuideBinding
import cn.syvefen.lib.widget.toast.ToastPresenter
import app.config.ConfigCenter
import config.ConfigDefaultProvider
import app.preload.traffic.PreloadTrafficController

/**
 * 广场引导逻辑块。
 *
 * PreDownload：由 config key meta_plaza_resource_pre_download 与流量控制共同决定。
 * - 开启：绑定视图后延迟3s执行业务请求；首次 onResume 时若尚未执行则立即执行
 * - 关闭：首次 onResume 时立即执行业务请求
 */
class MetaPlazaGuideBlock(private val activity: FragmentActivity) : LifecycleObserver {

    private lateinit var binding: LCmUserPageMetaGuideBinding
    private var loadingViewModel: MetaPlazaLoadingViewModel? = null
    private var viewModel: MetaPlazaViewModel? = null
    private var statusListener: IMetaStatusListener? = null

    /**
     * Highest progress shown so far; it only grows, until the retry click resets it to 0.
     */
    private var lastProgress = 0
    /**
     * Set at bind time; decides whether the delayed task or the first onResume makes the first
     * refresh.
     */
    private var preDownloadStarted = false
    private var status = 0
    /**
     * Becomes true once the first refresh has run, either from the delay or from an early
     * onResume, so it is not repeated.
     */
    private var delayPassed = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private var firstResume = true

    /**
     * Both must allow it: the config flag, which defaults to true when unset, and the "metaPlaza"
     * traffic check.
     */
    fun isPreDownloadEnabled(): Boolean {
        val configEnabled = ConfigCenter.getBoolean("meta_plaza_resource_pre_download", true)
        val flowAllowed = PreloadTrafficController.checkFlowControl("metaPlaza")
        return configEnabled && flowAllowed
    }

    fun bindView(view: View) {
        loadingViewModel = ViewModelProvider(activity)[MetaPlazaLoadingViewModel::class.java]
        viewModel = ViewModelProvider(activity)[MetaPlazaViewModel::class.java]
        binding = LCmUserPageMetaGuideBinding.bind(view)

        val afd = AppHolder.getContext().resources
            .openRawResourceFd(R.raw.l_cm_meta_plaza_loading)
        binding.loadingAnimView.setAssetFileDescriptor(afd)
        // A null or false value hides the progress bar and text and shows the retry text instead.
        loadingViewModel?.finished?.observe(activity) { finished ->
            if (finished == null || !finished) {
                binding.loadingPb.setVisibility(View.GONE)
                binding.loadingTv.setVisibility(View.GONE)
                binding.retryTv.setVisibility(View.VISIBLE)
            }
        }
        loadingViewModel?.progress?.observe(activity) { progress ->
            if (lastProgress < progress && progress <= 99) {
                binding.loadingPb.setProgress(progress)
                binding.loadingTv.setText(String.format("%s%%", progress))
                lastProgress = progress
            }
        }
        loadingViewModel?.loadResult?.observe(activity) { success ->
            if (success != null && !success) showRetryState()
        }
        // Every user emission goes to handleUserMo; a null user leads to the start state.
        viewModel?.selfUserLiveData?.observe(activity) { mo -> handleUserMo(mo) }
        viewModel?.dressGuideLiveData?.observe(activity) { complete ->
            if (complete == true) showCompleteState()
        }

        preDownloadStarted = isPreDownloadEnabled()
        if (preDownloadStarted) {
            // 预下载模式：延迟3s后执行业务请求
            mainHandler.postDelayed({
                delayPassed = true
                refreshData()
            }, 3000L)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        binding.loadingAnimView.release()
        binding.animView.release()
        loadingViewModel?.resetListeners()
        // Drops the pending delayed refresh so it cannot fire after destroy.
        mainHandler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        binding.animView.pause()
        binding.loadingAnimView.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // 首次可见时触发业务请求
        if (firstResume) {
            // With pre-download off, this is the only place the first refresh happens.
            if (!preDownloadStarted) {
                refreshData()
            } else if (!delayPassed) {
                // Cancels the pending delayed refresh so the data is not requested twice; this
                // clears every message on this handler.
                mainHandler.removeCallbacksAndMessages(null)
                refreshData()
                delayPassed = true
            }
            firstResume = false
        }
        // A nonzero resource id means maintenance: the overlay is shown, status 4 is reported and
        // the animations stay paused.
        val stopResId = NawaUtils.getStopIconRes()
        if (stopResId != 0) {
            binding.maintainAnimView.loadResource(stopResId)
            binding.maintainAnimView.setVisibility(View.VISIBLE)
            statusListener?.onStatusChange(4)
        } else {
            binding.maintainAnimView.setVisibility(View.GONE)
            binding.animView.resume()
            binding.loadingAnimView.resume()
        }
    }

    /**
     * Only starts requests; their results come back through the observers set up in bindView.
     */
    private fun refreshData() {
        viewModel?.downloadDressResource()
        viewModel?.loadSelfUser()
        viewModel?.reloadFriends(false)
        viewModel?.loadLatestDressTime()
    }

    fun showStartState() {
        status = 1
        binding.loadingAnimView.setVisibility(View.GONE)
        val startAfd = AppHolder.getContext().resources
            .openRawResourceFd(R.raw.l_cm_meta_start_half_cg_leading)
        binding.animView.setAssetFileDescriptor(startAfd)
        binding.animView.start()
        binding.animView.setVisibility(View.VISIBLE)
        // Clicks are throttled and blocked during audio. After a failed load, a click re-requests
        // data instead of logging and loading libraries.
        binding.root.setOnClickListener { v ->
            if (!FastClickUtil.canClick()) return@setOnClickListener
            if (NawaUtils.showAudioBusyToast()) return@setOnClickListener
            if (viewModel?.loadFailed == true) {
                ToastPresenter.showString("网络异常,已重新请求")
                refreshData()
                return@setOnClickListener
            }
            // Maps the experiment value "a" to type 1 and any other value to 0; the exposure event
            // below uses the same mapping.
            val properties = hashMapOf<String, Any>(
                "type" to when (ABTestManager.getValue("211039", String::class, ConfigDefaultProvider.defaultValue(String::class), false)) {
                    "a" -> 1; else -> 0
                }
            )
            RingAnalyticsV2.getInstance().onEvent("clk", "Meta_new_click", properties)
            NawaUtils.loadSoInBackground()
        }
        statusListener?.onStatusChange(1)
        statusListener?.onPlazaStatusChange(false)
        val properties = hashMapOf<String, Any>(
            "type" to when (ABTestManager.getValue("211039", String::class, ConfigDefaultProvider.defaultValue(String::class), false)) {
                "a" -> 1; else -> 0
            }
        )
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_new_show", properties)
    }

    /**
     * Despite the name, this shows the loading animation and progress. The retry text stays hidden
     * until the finished observer reveals it.
     */
    fun showRetryState() {
        status = 2
        // The typeface is loaded from assets each time this method runs.
        binding.loadingTv.setTypeface(Typeface.createFromAsset(AppHolder.getContext().assets, "font/Helvetica-BoldOblique.ttf"))
        binding.loadingAnimView.setVisibility(View.VISIBLE)
        binding.animView.setVisibility(View.GONE)
        binding.loadingPb.setVisibility(View.VISIBLE)
        binding.loadingTv.setVisibility(View.VISIBLE)
        binding.retryTv.setVisibility(View.GONE)
        binding.retryTv.setOnClickListener {
            // The reset lets the progress filter accept values again from 1 upward.
            lastProgress = 0
            binding.loadingPb.setProgress(0)
            binding.loadingPb.setVisibility(View.VISIBLE)
            binding.loadingTv.setText("0%")
            binding.loadingTv.setVisibility(View.VISIBLE)
            binding.retryTv.setVisibility(View.GONE)
            viewModel?.loadSelfUser()
        }
        // Loading starts only when a self user is already held by the view model.
        viewModel?.selfUserMo?.let { loadingViewModel?.startLoading(it) }
        statusListener?.onPlazaStatusChange(false)
        statusListener?.onStatusChange(2)
    }

    fun handleUserMo(value: MetaPlazaUserMo?) {
        if (value == null) {
            showStartState()
        } else {
            // During an audio call a non-null user is ignored, so no check is requested.
            if (NawaUtils.isInAudioCall()) return
            loadingViewModel?.requestCheck(value)
        }
    }

    fun showCompleteState() {
        status = 3
        // Set directly because the progress observer never shows values above 99.
        binding.loadingPb.setProgress(100)
        binding.loadingTv.setText("100%")
        binding.guideTv.setVisibility(View.GONE)
        statusListener?.onStatusChange(3)
    }
}
