/*
 * Shows a progress dialog that downloads the native so libraries (zego, agora, volc) and, unless
 * onlyDownloadSo is set, two zipped resource packs. It then either hands control to readyCallback
 * or joins the chat room. The zego, agora and volc files download one after another: each success
 * callback unzips its file, sets its done flag and starts the next download. If DownloadManager2
 * is already running a pre-download, the dialog copies its finished flags and follows its progress
 * through a GlobalDownloadListener instead of starting its own so downloads. Each success calls
 * checkAllSoReady, which goes on only once every flag required for the current mode is true.
 * onDismiss clears the flags, the listeners and the global registration.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.channel.SoLibraryManager
import app.config.ConfigCenter
import app.download.AbstractDownloadListener
import app.util3.Conditional
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.mvvm.DownLoadViewModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DownloadManager2
import cn.syvefen.cpnt_welnelor.util.GlobalDownloadListener
import cn.syvefen.cpnt_welnelor.util.RoomResUtil
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import math.MathUtils2
import java.io.File

/**
 * Implements IPageParams so that the dialog's page id and params can be passed to the analytics
 * event in trackLoadStatus.
 */
class DownloadRoomSoDialog : BaseKotlinDialogFragment(), IPageParams {
    private var roomId: String? = null
    private var ownerId: String? = null
    //是否只下载房间内的so库
    private var onlyDownloadSo = true
    /**
     * Receives backClicked once everything is ready. When set, it can keep the dialog from joining
     * the room.
     */
    private var readyCallback: RoomSoReadyCallBack? = null
    /**
     * Done flags, one per download. A flag is set only in a success path, so after a failure
     * checkAllSoReady keeps returning early and the dialog stays open until it is dismissed.
     */
    private var zegoSoDone = false
    private var agoraSoDone = false
    private var volcSoDone = false
    private var levelUpResDone = false
    private var luckBagResDone = false
    /**
     * Overall so progress from 0 to 100 that updateProgress shows. The listeners give zego the
     * 0–30 band, agora 30–60 and volc 60–100.
     */
    private var progress = 0f
    /**
     * Per-library shares used only on the pre-download path: up to 30 for zego, 30 for agora and
     * 40 for volc, summed into progress.
     */
    private var zegoProgress = 0f
    private var agoraProgress = 0f
    private var volcProgress = 0f

    /**
     * Its progress LiveData drives the resource progress bar in observeResProgress and is reset to
     * 0 in onDismiss.
     */
    private val downloadViewModel by lazy { ViewModelProvider(this)[DownLoadViewModel::class.java] }

    /**
     * Set only by the back button and passed to soLibReady, so the callback can tell a user exit
     * from a normal finish.
     */
    private var backClicked = false

    /**
     * Gate run after every success callback. In onlyDownloadSo mode only the three so flags must
     * be true; otherwise both resource flags must also be true. Example: in full mode with all
     * three so flags done but luckBagResDone still false, it logs and returns.
     */
    private fun checkAllSoReady() {
        if (onlyDownloadSo) {
            // 检查 zego、声网、火山 so 是否完成
            if (!zegoSoDone || !agoraSoDone || !volcSoDone) {
                logError(this, "Download", "onlyDownloadSo return,zegoSoDone = $zegoSoDone, agoraSoDone=$agoraSoDone")
                return
            }
        } else {
            //检查zego 声网 火山引擎 so 及资源是否完成
            if (!zegoSoDone || !agoraSoDone || !volcSoDone || !levelUpResDone || !luckBagResDone) {
                logError(this, "Download", "return, zegoSoDone = $zegoSoDone, agoraSoDone=$agoraSoDone, volcSoDone=$volcSoDone")
                return
            }
        }
        // Reports success once. When readyCallback is set and its soLibReady result is non-null,
        // the dialog closes right here without joining any room.
        trackLoadStatus(true)

        //支持部分链路不需要进，只需要加载so和资源
        readyCallback?.soLibReady(backClicked)?.also {
            dismiss()
            return
        }
        // With no room id and no owner id there is no room to join, so the dialog only closes.
        if (roomId.isNullOrBlank() && ownerId.isNullOrEmpty()) {
            readyCallback?.soLibReady(backClicked)
            dismiss()
            return
        }
        // A null roomId is passed as an empty string, so joining can rely on the owner id alone.
        ChatRoomRouter.joinRoomByOwner(roomId ?: "", 0, ownerIdEcpt = ownerId)
        dismiss()
    }

    companion object {
        /**
         * 创建下载 so 的对话框实例
         *
         * @param roomId         房间ID，用于标识目标房间
         * @param callback       回调接口，用于通知 so 下载完成
         * @param ownerIdEcpt    房主ID
         * @return 创建好的下载对话框实例
         */
        fun create(
            roomId: String?,
            onlyDownloadSo: Boolean,
            callbcak: RoomSoReadyCallBack?,
            ownerIdEcpt: String?,
        ): DownloadRoomSoDialog {
            // The parameters are assigned straight to the new instance's fields. The Bundle set as
            // arguments carries no entries.
            val bundle = Bundle()
            return DownloadRoomSoDialog().apply {
                arguments = bundle
                this.roomId = roomId
                this.ownerId = ownerIdEcpt
                this.onlyDownloadSo = onlyDownloadSo
                this.readyCallback = callbcak
            }
        }
    }

    /**
     * Moves the so bar forward only. A progress value at or below the bar's current value is
     * ignored, so a later, lower band value cannot pull the bar back.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        // Example: after zego success sets progress to 50, an agora report of 50% gives 30 + 15 =
        // 45, which is below 50 and so changes nothing.
        if (this.progress <= mRootView.findViewById<ProgressBar>(R.id.pbSo).progress) return
        mRootView.findViewById<TextView>(R.id.tvSoPercent).text = MathUtils2.toInt(progress).toString() + "%"
        mRootView.findViewById<ProgressBar>(R.id.pbSo).progress = progress.toInt()
    }

    /**
     * Created lazily by the init methods, which return early once a listener exists. Each download
     * therefore reuses one listener instance until onDismiss clears it.
     */
    private var zegoListener: DownloadListener? = null
    private var agoraListener: DownloadListener? = null
    private var volcListener: DownloadListener? = null

    private var levelUpResListener: DownloadListener? = null
    private var luckBagResListener: DownloadListener? = null

    /**
     * Subscribed to DownloadManager2's pre-download events only while a pre-download was found to
     * be running.
     */
    private var globalListener: GlobalDownloadListener? = null

    /**
     * The listener field is read when the lazy value is first built, so initZegoListener must run
     * before zegoTask is first accessed. downloadAllSo keeps that order.
     */
    private val zegoTask by lazy {
        CustomUrl().apply {
            url = SoLibraryManager.zegoUrl
            listener = zegoListener
        }
    }

    /**
     * Same rule as zegoTask: initLevelUpListener must run first, or the task keeps a null
     * listener.
     */
    private val levelUpResTask by lazy {
        CustomUrl().apply {
            url = "https://img.cdn.example/android/res/icon_level_up_v5.zip"
            listener = levelUpResListener
        }
    }

    private val luckBagResTask by lazy {
        CustomUrl().apply {
            url = "https://china-img.cdn.example/android/res/icon_luck_bag_level.zip"
            listener = luckBagResListener
        }
    }

    /**
     * 单文件
     */
    private fun downloadZegoSo() {
        // If a pre-download is already running, a second download of the same file is skipped. The
        // dialog adopts the pre-download's finished flags and listens to its progress.
        logInfo(this, "Download", "downloadSo 是否正在预下载:" + DownloadManager2.isDownloading())
        if (DownloadManager2.isDownloading()) {
            logInfo(this, "Download", "有预下载正在进行，开始监听其进度")
            restoreDownloadState()
            registerGlobalListener()
            return
        }
        // Starts only the zego file. The agora and volc downloads are started in turn by the
        // success callbacks of the previous download.
        initZegoListener()
        cn.quarolor.android.lib.download.DownloadManager2.getDownloader()
            .singleDownload(SoLibraryManager.zegoUrl)
            .listener(zegoListener)
            .config(
                DownloadOption().apply {
                    // Callbacks must arrive on the UI thread, because the listeners change views
                    // and set LiveData values directly. Resuming with breakpoint is switched by
                    // the downloadBreakPoint config flag.
                    checkLocalSameFile = false
                    callbackOnUIThread = true
                    pointDigit = 1
                    breakpoint = ConfigCenter.getBoolean("downloadBreakPoint")
                    saveDir(SoLibraryManager.soDir)
                },
            )
            .build()
            .start()
    }

    /**
     * 单文件
     */
    private fun downloadAgoraSo() {
        // Called only from the zego success callback, as the second step of the so chain.
        initAgoraListener()
        cn.quarolor.android.lib.download.DownloadManager2.getDownloader()
            .singleDownload(SoLibraryManager.agoraUrl)
            .listener(agoraListener)
            .config(
                DownloadOption().apply {
                    checkLocalSameFile = false
                    callbackOnUIThread = true
                    pointDigit = 1
                    breakpoint = ConfigCenter.getBoolean("downloadBreakPoint")
                    saveDir(SoLibraryManager.soDir)
                },
            )
            .build()
            .start()
    }

    /**
     * 单文件
     */
    private fun downloadVolcSo() {
        // Called only from the agora success callback, as the last step of the so chain.
        initVolcListener()
        cn.quarolor.android.lib.download.DownloadManager2.getDownloader()
            .singleDownload(SoLibraryManager.volcUrl)
            .listener(volcListener)
            .config(
                DownloadOption().apply {
                    checkLocalSameFile = false
                    callbackOnUIThread = true
                    pointDigit = 1
                    breakpoint = ConfigCenter.getBoolean("downloadBreakPoint")
                    saveDir(SoLibraryManager.soDir)
                },
            )
            .build()
            .start()
    }

    /**
     * 多文件
     */
    private fun downloadAllSo() {
        // Both resource listeners must exist before their lazy tasks are read below.
        initLevelUpListener()
        initLuckBagListener()
        logInfo(this, "Download", "是否正在预下载:" + DownloadManager2.isDownloading())
        // During a pre-download only the two resource packs are queued, and the so files are
        // followed through the global listener. Otherwise zegoTask is added, and its success
        // callback starts the agora and volc chain.
        val taskList: ArrayList<CustomUrl> = if (DownloadManager2.isDownloading()) {
            logInfo(this, "Download", "有预下载正在进行，开始监听其进度")
            restoreDownloadState()
            registerGlobalListener()
            arrayListOf(levelUpResTask, luckBagResTask)
        } else {
            initZegoListener()
            arrayListOf(zegoTask, levelUpResTask, luckBagResTask)
        }

        cn.quarolor.android.lib.download.DownloadManager2.getDownloader()
            .multiDownload(taskList)
            .config(
                DownloadOption().apply {
                    checkLocalSameFile = false
                    callbackOnUIThread = true
                    pointDigit = 1
                    // PARALLEL lets the queued files download at the same time, so the resource
                    // packs do not wait for the zego file.
                    downloadMode = DownloadMode.PARALLEL
                    breakpoint = ConfigCenter.getBoolean("downloadBreakPoint")
                    saveDir(SoLibraryManager.soDir)
                },
            )
            .build()
            .start()
    }

    // 等级特效资源
    private fun initLevelUpListener() {
        // Level-up pack: the zip is unpacked into WelneLorConfig.levelUpIconPath and then deleted
        // by CommonUtil.unzipFileAndDelete, before the flag is set and readiness is checked again.
        if (levelUpResListener != null) return
        levelUpResListener = object : AbstractDownloadListener() {
            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                CommonUtil.unzipFileAndDelete(file, WelneLorConfig.levelUpIconPath)
                levelUpResDone = true
                checkAllSoReady()
            }

            override fun onDownloadFailed(code: Int, msg: String) {
                super.onDownloadFailed(code, msg)
                // Failure paths in all the listeners report a failed load status, log a client
                // error and show a toast. They set no done flag.
                trackLoadStatus(false)
                SLogHolder.logger.writeClientError(100701013, "下载升级动画资源失败 :$msg")
                RoomResUtil.logDownload("下载res失败")
                ToastPresenter.showStringRes(com.syvefen.android.client.component.middle.platform.R.string.agora_so_fail_tip)
            }

            override fun onDownloading(percent: Float, bytesPerSecond: Long) {
                super.onDownloading(percent, bytesPerSecond)
                downloadViewModel.getProgress().value = (downloadViewModel.getProgress().value ?: 0) + (percent / 2).toInt()
            }
        }
    }

    // 福袋资源
    private fun initLuckBagListener() {
        // Luck-bag pack: unpacked into SoLibraryManager.soDir, then readiness is checked again.
        if (luckBagResListener != null) return
        luckBagResListener = object : AbstractDownloadListener() {
            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                CommonUtil.unzipFileAndDelete(file, SoLibraryManager.soDir)
                luckBagResDone = true
                checkAllSoReady()
            }

            override fun onDownloadFailed(code: Int, msg: String) {
                super.onDownloadFailed(code, msg)
                trackLoadStatus(false)
                SLogHolder.logger.writeClientError(100701012, "下载福袋资源失败 :$msg")
                RoomResUtil.logDownload("下载res失败")
                ToastPresenter.showStringRes(com.syvefen.android.client.component.middle.platform.R.string.agora_so_fail_tip)
            }

            override fun onDownloading(percent: Float, bytesPerSecond: Long) {
                super.onDownloading(percent, bytesPerSecond)
                downloadViewModel.getProgress().value = (downloadViewModel.getProgress().value ?: 0) + (percent / 2).toInt()
            }
        }
    }

    /**
     * Resource progress display. Any value of 100 or more is shown as exactly 100%; lower values
     * are shown as they are.
     */
    private fun observeResProgress() {
        downloadViewModel.getProgress().observe(this) {
            if ((it ?: 0) >= 100) {
                mRootView.findViewById<TextView>(R.id.tvResPercent).text = "100%"
                mRootView.findViewById<ProgressBar>(R.id.pbRes).progress = 100
            } else {
                mRootView.findViewById<TextView>(R.id.tvResPercent).text = String.format("%d%%", it)
                mRootView.findViewById<ProgressBar>(R.id.pbRes).progress = it ?: 0
            }
        }
    }

    // zego 即构so
    private fun initZegoListener() {
        // Zego listener. It is used both by the single download and by zegoTask in the
        // multi-download.
        if (zegoListener != null) return
        zegoListener = object : AbstractDownloadListener() {
            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                // Success sets the bar to 50 before unzipping. The done flag comes from
                // SoLibraryManager.isZegoReady(), so it is set only if the unpacked library checks
                // as ready.
                progress = 50F
                CommonUtil.unzipFileAndDelete(file, SoLibraryManager.soDir)
                zegoSoDone = SoLibraryManager.isZegoReady()
                logError(this, "download_zego_so", "zegoSoDone $zegoSoDone")
                updateProgress()
                checkAllSoReady()
                // Starts the agora download even when checkAllSoReady did not pass, which keeps
                // the so chain moving.
                downloadAgoraSo()
            }

            override fun onDownloadFailed(code: Int, msg: String) {
                super.onDownloadFailed(code, msg)
                trackLoadStatus(false)
                SLogHolder.logger.writeClientError(100701011, "下载即构so失败 :$msg")
                RoomResUtil.logDownload("下载即构so失败")
                ToastPresenter.showStringRes(com.syvefen.android.client.component.middle.platform.R.string.agora_so_fail_tip)
            }

            override fun onDownloading(percent: Float, bytesPerSecond: Long) {
                super.onDownloading(percent, bytesPerSecond)
                // Maps the zego download's 0–100 onto 0–30. Example: 50% gives 15.
                progress = percent * 0.3f
                updateProgress()
            }
        }
    }

    // 声网 so
    private fun initAgoraListener() {
        // Agora listener. Its progress maps onto 30–60, and its success starts the volc download.
        if (agoraListener != null) return
        agoraListener = object : AbstractDownloadListener() {
            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                // Success sets progress to 100, and updateProgress is not called here. The volc
                // band of 60–100 then stays at or below that value.
                progress = 100F
                CommonUtil.unzipFileAndDelete(file, SoLibraryManager.soDir)
                agoraSoDone = SoLibraryManager.isAgoraReady()
                checkAllSoReady()
                downloadVolcSo()
            }

            override fun onDownloadFailed(code: Int, msg: String) {
                super.onDownloadFailed(code, msg)
                trackLoadStatus(false)
                SLogHolder.logger.writeClientError(100701010, "下载声网so失败 :$msg")
                RoomResUtil.logDownload("下载声网so失败")
                ToastPresenter.showStringRes(com.syvefen.android.client.component.middle.platform.R.string.agora_so_fail_tip)
            }

            override fun onDownloading(percent: Float, bytesPerSecond: Long) {
                super.onDownloading(percent, bytesPerSecond)
                // Example: 50% gives 30 + 15 = 45.
                progress = 30 + percent * 0.3f
                updateProgress()
            }
        }
    }

    // 火山引擎 so
    private fun initVolcListener() {
        // Volc listener, the last step of the so chain. It is the only so step that starts no
        // further download.
        if (volcListener != null) return
        volcListener = object : AbstractDownloadListener() {
            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                progress = 100F
                CommonUtil.unzipFileAndDelete(file, SoLibraryManager.soDir)
                volcSoDone = SoLibraryManager.isVolcReady()
                checkAllSoReady()
            }

            override fun onDownloadFailed(code: Int, msg: String) {
                super.onDownloadFailed(code, msg)
                trackLoadStatus(false)
                SLogHolder.logger.writeClientError(100701010, "下载火山so失败 :$msg")
                RoomResUtil.logDownload("下载火山so失败")
                ToastPresenter.showStringRes(com.syvefen.android.client.component.middle.platform.R.string.agora_so_fail_tip)
            }

            override fun onDownloading(percent: Float, bytesPerSecond: Long) {
                super.onDownloading(percent, bytesPerSecond)
                // Example: 50% gives 60 + 20 = 80. At 100% the value reaches 100.
                progress = 60 + percent * 0.4f
                updateProgress()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_download_room_res

    /**
     * Makes the dialog's status bar transparent, starts the download path that matches
     * onlyDownloadSo, and shows the resource bar only in full mode.
     */
    override fun initView() {
        super.initView()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.decorView?.systemUiVisibility = 1280
        dialog?.window?.addFlags(Int.MIN_VALUE)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        mRootView.findViewById<ImageView>(R.id.pic)?.setImageResource(R.drawable.c_vp_download_party_resource)
        if (this.onlyDownloadSo) {
            downloadZegoSo()
            mRootView.findViewById<ConstraintLayout>(R.id.layoutRes).visibleOrGone(false)
        } else {
            downloadAllSo()
            mRootView.findViewById<ConstraintLayout>(R.id.layoutRes).visibleOrGone(true)
        }

        // Back button: it sets backClicked and dismisses the dialog. Clicks within 500 ms of the
        // last accepted click, tracked through the lastClickTime extension on the view, are
        // ignored.
        mRootView.findViewById<ImageView>(R.id.ivBack)?.let { backIv ->
            backIv.setOnClickListener {
                val time = System.currentTimeMillis()
                // 500ms 内的重复点击不响应
                if (time - backIv.lastClickTime > 500L) {
                    backIv.lastClickTime = time
                    backClicked = true
                    dismiss()
                }
            }
        }
        // Registered with the dialog as lifecycle owner, so resource progress is applied to the
        // views only while the dialog is active.
        observeResProgress()
    }

    /**
     * Resets the flags, the progress and the listener fields so the same instance can start again
     * from zero, and stops receiving pre-download events.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        zegoSoDone = false
        agoraSoDone = false
        volcSoDone = false
        levelUpResDone = false
        progress = 0f
        downloadViewModel.getProgress().value = 0
        zegoListener = null
        agoraListener = null
        volcListener = null
        levelUpResListener = null
        luckBagResListener = null
        // Must come before globalListener is set to null, or the registered listener could not be
        // removed.
        DownloadManager2.unregisterDownloadListener(globalListener)
        globalListener = null
    }

    // 监听正在进行的预下载进度
    private fun registerGlobalListener() {
        // Built only once and reused if this method is called again, so the same object can later
        // be unregistered.
        if (globalListener == null) {
            globalListener = object : GlobalDownloadListener {
                override fun agoraDownloadFailed(code: Int, msg: String) {

                }

                override fun agoraDownloadStart(fileSize: Long) {}

                override fun agoraDownloading(percent: Float, bytesPerSecond: Long) {
                    // Pre-download progress is the sum of the three weighted shares. Example: zego
                    // done (30) plus agora at 50% (15) plus volc at 0 gives 45.
                    agoraProgress = percent * 0.3f
                    progress = zegoProgress + agoraProgress + volcProgress
                    updateProgress()
                }

                override fun volcDownloadFailed(code: Int, msg: String) {

                }

                override fun volcDownloadStart(fileSize: Long) {}

                override fun volcDownloading(percent: Float, bytesPerSecond: Long) {
                    volcProgress = percent * 0.4f
                    progress = zegoProgress + agoraProgress + volcProgress
                    updateProgress()
                }

                override fun zegoDownloadFailed(code: Int, msg: String) {
                    logError(this, "Download", "GlobalDownloadListener zegoDownloadFailed,code=$code ,msg=$msg")
                }

                override fun zegoDownloadStart(fileSize: Long) {}

                override fun zegoDownloading(percent: Float, bytesPerSecond: Long) {
                    zegoProgress = percent * 0.3f
                    progress = zegoProgress + agoraProgress + volcProgress
                    updateProgress()
                }

                override fun agoraDownloadSuccess(file: File) {
                    // Success pins the share to its full weight and takes the done flag from
                    // SoLibraryManager's readiness check, the same as the dialog's own listeners.
                    agoraProgress = 30f
                    logInfo(this, "Download", "GlobalDownloadListener agoraDownloadSuccess:" + file.absolutePath)
                    agoraSoDone = SoLibraryManager.isAgoraReady()
                    checkAllSoReady()
                }

                override fun volcDownloadSuccess(file: File) {
                    volcProgress = 40f
                    logInfo(this, "Download", "GlobalDownloadListener volcDownloadSuccess:" + file.absolutePath)
                    volcSoDone = SoLibraryManager.isVolcReady()
                    checkAllSoReady()
                }

                override fun zegoDownloadSuccess(file: File) {
                    zegoProgress = 30f
                    logInfo(this, "Download", "GlobalDownloadListener zegoDownloadSuccess:" + file.absolutePath)
                    zegoSoDone = SoLibraryManager.isZegoReady()
                    checkAllSoReady()
                }
            }
        }
        // Called on every entry to this method, including when the listener already existed.
        DownloadManager2.registerDownloadListener(globalListener)
    }

    /**
     * Copies only the successes that DownloadManager2 has already recorded. Downloads still in
     * progress report later through the global listener.
     */
    private fun restoreDownloadState() {
        if (DownloadManager2.agoraSuccess) agoraSoDone = true
        if (DownloadManager2.zegoSuccess) zegoSoDone = true
        if (DownloadManager2.volcSuccess) volcSoDone = true
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Page id for IPageParams. It is also passed as the page argument of the load-status event.
     */
    override fun id(): String {
        return "ChatRoom_Loading"
    }

    override fun params(): MutableMap<String, Any?> {
        return mutableMapOf()
    }

    /**
     * Window mode value given to the IPageParams interface.
     */
    override fun windowMode(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // 上报加载状态埋点
    private fun trackLoadStatus(isLoadSuccess: Boolean) {
        // Sends an exp event named ChatRoom_LoadStatus. Its Status value is picked by
        // Conditional.pick from isLoadSuccess between "1" and "0".
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoom_LoadStatus", id(), params(), mapOf(
            "Status" to Conditional.pick(isLoadSuccess, "1", "0")
        ))
    }
}
