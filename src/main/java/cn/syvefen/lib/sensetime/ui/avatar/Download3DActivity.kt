/*
 * Shows a loading screen that makes sure the 3D avatar resource files are on the device before a
 * video chat avatar is prepared. After a 500 ms delay, Avatar3DUtils.downloadResources runs first.
 * On success, each bundle URL, dynamic resource URL and male bundle URL from
 * AvatarResources.buildAvatarData that is not yet cached goes into a queue, and each queued URL is
 * fetched through NetWorkUtils. Each finished fetch advances the shared progress bar, and zip
 * archives are unpacked. Any failure sets the shared downloading flag, so resetIfIdle shows the
 * error panel instead of moving on, and the retry button runs the whole sequence again.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import avatar.AvatarResources
import avatar.Avatar3DUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.lib.common.callback.CallBackObject
import cn.syvefen.android.lib.common.utils.AssetDecompress
import cn.syvefen.android.lib.utils.LogUtil
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import io.github.lizhangqu.coreprogress.ProgressUIListener

/**
 * The view fields are filled in init, and the avatar bean and camera flag come from the launching
 * intent.
 */
@Unrecoverable
class Download3DActivity : BaseActivity<IPresenter>() {
    /**
     * Also serves as the handler for the delayed start, so startDownload's non-null assertions
     * rely on init having looked it up first.
     */
    var progressBar: ProgressBar? = null
        private set
    var percentText: TextView? = null
        private set
    var llLoading: View? = null
    var llError: View? = null
    private var retryButton: TextView? = null
    /**
     * Read from the MODEL_DATA extra; it is null when the extra is missing or of another type, and
     * is passed on unchanged to prepareVideoChatAvatar.
     */
    var avatarBean: VideoChatAvatarBean? = null
        private set
    /**
     * Chooses the completion path: when true the avatar is prepared, otherwise RESULT_OK is
     * returned and the screen closes.
     */
    var startNext = true
        private set
    /**
     * Taken from the isFromCamera extra, with false as the default.
     */
    var fromCamera = false
        private set
    // set when a download attempt failed, cleared when a new attempt starts
    var downloading = false

    /**
     * Plays the same fade pair on close that init plays on open.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override fun bindEvent() {
        vh.setOnClickListener(R.id.iv_back) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Order matters here: the intent is parsed and the views are looked up before startDownload,
     * because the delayed download dereferences progressBar and uses avatarBean and fromCamera.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_pt_activity_download_3_d)
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
        
        parseIntent(intent)
        
        progressBar = findViewById(R.id.pb_download)
        percentText = findViewById(R.id.tv_percent)
        llLoading = findViewById(R.id.llLoading)
        llError = findViewById(R.id.llError)
        retryButton = findViewById(R.id.tvRetry)
        
        // The panels switch back to loading at once, while the new attempt begins only after
        // startDownload's 500 ms delay.
        retryButton?.setOnClickListener {
            startDownload()
            llError?.visibility = View.GONE
            llLoading?.visibility = View.VISIBLE
        }
        
        startDownload()
    }

    override fun onResume() {
        super.onResume()
        // Stored in the companion object, so the value is shared by every instance of this
        // activity.
        onShow = true
    }

    override fun onPause() {
        super.onPause()
        onShow = false
    }

    /**
     * Cancels every queued and running call on the client returned by NetWorkUtils.getClient,
     * including the downloads started by this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        val instance = NetWorkUtils.getClient()
        instance.dispatcher.cancelAll()
    }

    private fun startDownload() {
        // A new attempt starts with no recorded failure, so results from earlier attempts no
        // longer block completion.
        downloading = false
        progressBar!!.removeCallbacks(null)
        // The resource step begins 500 ms after the call and runs through the progress bar's
        // handler.
        progressBar!!.postDelayed({
            Avatar3DUtils.downloadResources(this, progressBar, percentText, object : CallBackObject {
                override fun <T> callSuc(t: T?) {
                    val avatarData = AvatarResources.buildAvatarData(null)
                    // The queue is keyed by URL, so a URL listed by several bundles is fetched
                    // only once. The value is the expected md5, or an empty string when there is
                    // none.
                    val downloadQueue = HashMap<String, String>()
                    
                    val dataIt = avatarData.data.iterator()
                    while (dataIt.hasNext()) {
                        val data = dataIt.next()
                        
                        val bundleIt = data.bundles.iterator()
                        while (bundleIt.hasNext()) {
                            val bundle = bundleIt.next()
                            val url = bundle.bundleUrl
                            var md5 = bundle.md5
                            
                            // Bundles named clear or default are skipped entirely, including their
                            // dynamic resource.
                            if (bundle.bundleName != "clear" && bundle.bundleName != "default") {
                                // A URL is queued only when isFileReady reports it not ready for
                                // its md5, and only if the URL is non-empty; a null md5 is stored
                                // as an empty string.
                                if (!NetWorkUtils.isFileReady(url, md5)) {
                                    if (url.isNotEmpty()) {
                                        if (md5 == null) {
                                            md5 = ""
                                        }
                                        downloadQueue[url] = md5
                                    }
                                }
                                
                                val dynamicResourceUrl = bundle.dynamicResourceUrl
                                // Dynamic resources are checked only for an existing cache file,
                                // with no checksum.
                                if (!TextUtils.isEmpty(dynamicResourceUrl) && !NetWorkUtils.getCacheFile(dynamicResourceUrl).exists()) {
                                    downloadQueue[dynamicResourceUrl] = ""
                                }
                            }
                        }
                    }
                    
                    // The male bundle uses the same existence-only check and also has no checksum.
                    if (!TextUtils.isEmpty(avatarData.maleBundleUrl) && !NetWorkUtils.getCacheFile(avatarData.maleBundleUrl).exists()) {
                        downloadQueue[avatarData.maleBundleUrl!!] = ""
                    }
                    
                    // If everything is already present, the screen completes at once, the same way
                    // as after a successful download.
                    if (downloadQueue.isEmpty()) {
                        downloading = false
                        if (startNext) {
                            Avatar3DUtils.prepareVideoChatAvatar(this@Download3DActivity, avatarBean, fromCamera)
                        } else {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        return
                    }
                    
                    // The progress and suc counters are captured by every download callback, so
                    // progress counts completions across all queued URLs.
                    var progress = 0
                    val suc = downloadQueue.size
                    val entries = downloadQueue.entries.iterator()
                    while (entries.hasNext()) {
                        val (key, value) = entries.next()
                        
                        // Starts the download of one URL with its expected md5. Progress and
                        // completion are handled in the listener, and failures in the callback
                        // object.
                        fun fetchSucceeded(key: String, value: String) {
                            NetWorkUtils.downloadCacheFileWithCallback(key, value, object : ProgressUIListener() {
                                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                                }
                                
                                override fun onUIProgressFinish() {
                                    super.onUIProgressFinish()
                                    // Once the screen is closing, completions no longer touch the
                                    // views or start the next step.
                                    if (isFinishing) return
                                    
                                    progress++
                                    
                                    var pro = (progress * 1.0f / suc * 98 + 2).toInt()
                                    // Worked example with 5 queued URLs: after the first finish, 1
                                    // / 5 * 98 + 2 = 21.6, which becomes 21. By the fifth finish
                                    // the value is 100.
                                    pro = if (pro < 0) 98 else if (pro > 100) 100 else pro
                                    percentText?.text = pro.toString() + "%"
                                    progressBar?.progress = pro
                                    
                                    // A zip is unpacked into its bundle directory after download.
                                    // A failed unzip marks the attempt as failed and removes the
                                    // cached archive.
                                    if (key.endsWith(".zip")) {
                                        try {
                                            AssetDecompress.unzip(NetWorkUtils.getCacheFile(key).absolutePath, NetWorkUtils.getBundleDir(key).absolutePath)
                                        } catch (e: Exception) {
                                            LogUtil.log("unzip failed url = $key")
                                            e.printStackTrace()
                                            NetWorkUtils.getCacheFile(key).delete()
                                            downloading = true
                                        }
                                    }
                                    
                                    // The screen moves on only when the last completion arrives
                                    // with no failure recorded. For example, with 3 URLs and one
                                    // failed unzip, progress reaches 3 but the flag is set, so
                                    // control falls to resetIfIdle, which shows the error panel. A
                                    // failed download never increments progress, so suc is never
                                    // reached in that case.
                                    if (progress == suc && !downloading) {
                                        downloading = false
                                        if (startNext) {
                                            Avatar3DUtils.prepareVideoChatAvatar(this@Download3DActivity, avatarBean, fromCamera)
                                        } else {
                                            setResult(Activity.RESULT_OK)
                                            finish()
                                        }
                                    } else {
                                        // Has an effect only if some earlier fetch or unzip
                                        // recorded a failure.
                                        resetIfIdle()
                                    }
                                }
                            }, object : CallBackObject {
                                // Records the failure. It does not count toward progress, so this
                                // attempt can no longer complete.
                                override fun <T> callFailure(error: T?) {
                                    downloading = true
                                    resetIfIdle()
                                }
                                override fun <T> callSuc(data: T?) {
                                }
                            })
                        }
                        
                        fetchSucceeded(key, value)
                    }
                }
                // Handles a failure of the initial resource step, before any URL has been queued.
                override fun <T> callFailure(t: T?) {
                    downloading = true
                    resetIfIdle()
                }
            })
        }, 500)
    }
    
    /**
     * Shows the error panel only when a failure is recorded and the client has at most one queued
     * and at most one running call. With two calls still running nothing happens, and a later
     * callback checks again. runOnUiThread applies the view changes on the main thread, whichever
     * thread calls this method.
     */
    private fun resetIfIdle() {
        val instance = NetWorkUtils.getClient()
        if (downloading) {
            if (instance.dispatcher.queuedCallsCount() <= 1 && instance.dispatcher.runningCallsCount() <= 1) {
                runOnUiThread {
                    llLoading?.visibility = View.GONE
                    percentText?.text = "0%"
                    progressBar?.progress = 0
                    llError?.visibility = View.VISIBLE
                }
            }
        }
    }
    
    private fun parseIntent(intent: Intent) {
        val serializable = intent.getSerializableExtra("MODEL_DATA")
        avatarBean = serializable as? VideoChatAvatarBean
        fromCamera = intent.getBooleanExtra("isFromCamera", false)
    }

    /**
     * This screen does not use a presenter.
     */
    override fun createPresenter(): IPresenter? = null
    
    companion object {
        // whether the screen is currently in the foreground
        private var onShow: Boolean = false
    }
}
