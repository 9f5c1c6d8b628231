/*
 * Runs the chat-room module's process-level setup. init registers an app lifecycle callback: going
 * to the background schedules a keep-alive service start after 3 s, and returning to the
 * foreground cancels that pending start, stops the service if it runs, and schedules a share-link
 * check. initChatRoom loads configs and registers a view factory. startSoDownloads queues parallel
 * downloads only for native libraries and resource packs not yet ready, and per-item listeners
 * unpack archives and forward progress to an optional GlobalDownloadListener. All delayed posts
 * and cancels share the single lazy Handler.
 */
package cn.syvefen.cpnt_welnelor

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import app.channel.SoLibraryManager
import app.config.ConfigCenter
import app.context.AppHolder
import app.download.AbstractDownloadListener
import chatroomview.ChatRoomViewFactory
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.syvefen.android.chatroom.utils.ShareLinkUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.cpnt_welnelor.keepalive.ChatRoomAliveService
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomConfigLoader
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.GlobalDownloadListener
import cn.syvefen.cpnt_welnelor.util.RoomResUtil
import cn.syvefen.cpnt_welnelor.util.WelneLorGameHelper
import cn.syvefen.lib.basic.manager.AppLifecycleManager
import cn.syvefen.lib.executors.LightExecutor
import java.io.File

object ChatRoomModule {

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first reads this
     * lazy value, so that first access must happen on a thread that has a Looper.
     */
    private val mHandler by lazy { Handler() }

    private fun scheduleInit() {
        // Returns early when the top activity is that MainActivity class. Otherwise the share-link
        // check runs after 500 ms on the main thread.
        if ("cn.syvefen.android.component.startup.main.MainActivity" == AppListenerHelper.getTopActivity().javaClass.name) {
            return
        }
        LightExecutor.runOnMainDelayed(500) { runDelayedInit() }
    }

    private fun runDelayedInit() {
        ShareLinkUtils.checkShareLink()
    }

    private fun getHandler(): Handler {
        return mHandler
    }

    private fun isServiceRunning(context: Context?, serviceName: String): Boolean {
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Only up to 12 running-service entries are scanned. The result is false when the context
        // is null, the cast fails, or the service is not among those entries.
        val runningServices = activityManager?.getRunningServices(12)
        logInfo(this, "Alive", "isServiceRunning size = " + runningServices?.size)
        runningServices?.forEach {
            if (it.service.className == serviceName) {
                return true
            }
        }

        return false
    }

    fun getApplication(): Application {
        return AppHolder.getApplication()
    }

    fun init(application: Application) {
        WelneLorGameHelper.getInstance().markInitialized()
        AppLifecycleManager.getInstance()
            .addStatusCallback(
                object : AppLifecycleManager.ApplicationStatusCallback {
                    override fun onApplicationForeground() {
                        //切到前台
                        getHandler().removeCallbacksAndMessages(null)
                        logInfo(this, "Alive", "应用在前台 onApplicationBackground ")
                        if (isServiceRunning(
                                getApplication(),
                                ChatRoomAliveService::class.java.name
                            )) {
                            logInfo(this,"Alive", "准备关闭聊天室保活服务,stopService")
                            // Stopping is wrapped so that an exception from stopService is logged
                            // instead of escaping the lifecycle callback.
                            try {
                                getApplication().stopService(
                                    Intent(
                                        getApplication(),
                                        ChatRoomAliveService::class.java
                                    )
                                )
                            } catch (ex: Exception) {
                                logError(this,"Alive", "关闭服务异常:" + ex.message)
                            }
                        }
                        scheduleInit()
                    }

                    override fun onApplicationBackground() {
                        // When this config flag is true, the keep-alive service is never scheduled
                        // from the background.
                        val closeKeepAlive = ConfigCenter.getBoolean("close_chatroom_keep_alive")
                        logInfo(this,"Alive", "应用在后台 onApplicationBackground,closeKeepAlive = $closeKeepAlive")
                        if (!closeKeepAlive) {
                            // A null driver means no room is open, so nothing is posted.
                            if (getAlleTorDriver() == null) {
                                logInfo(this,"Alive", "房间关闭状态，不启动聊天室保活服务")
                                return
                            }
                            getHandler().postDelayed({ startAliveService() }, 3000)
                        }
                    }

                    private fun startAliveService() {
                        val intent = Intent(getApplication(), ChatRoomAliveService::class.java)
                        // The driver is read again here, not captured at post time, because the
                        // room may close during the 3 s delay. If the driver or its model is null,
                        // a null roomName is put as the extra.
                        val driver = getAlleTorDriver()
                        val roomName = driver?.let { it.chatRoomModel?.roomName }
                        intent.putExtra("roomName", roomName)
                        // Starting a service while the app is in the background can throw on newer
                        // Android versions. The exception is caught and logged, so the service
                        // simply does not start.
                        try {
                            getApplication().startService(intent)
                            logInfo(this,"Alive", "已经启动聊天室保活服务")
                        } catch (ex: Exception) {
                            logError(this,"Alive", "启动服务失败 : " + ex.message)
                        }
                    }
                })
    }

    fun initChatRoom() {
        // The level config is requested before the icon config, and then the view factory is
        // registered under key 5.
        ChatRoomConfigLoader.requestLevelConfig()
        ChatRoomConfigLoader.loadIconConfig()
        CommonViewManager.instance.registerFactory(5, ChatRoomViewFactory())
    }

    /**
     * 预下载so及资源文件
     */
    fun startSoDownloads(listener: GlobalDownloadListener?) {
        // This download is requested through SoLibraryManager on every call, with no readiness
        // check here, and it is not part of the batch built below.
        SoLibraryManager.downloadVolcSo(VolcDownloadListener(listener))
        // Each entry is added only when its readiness check returns false. If every check passes,
        // the list stays empty and the method returns before any downloader is built.
        val customUrls: MutableList<CustomUrl> = ArrayList()
        if (!SoLibraryManager.isZegoReady()) {
            val customUrl1 = CustomUrl()
            customUrl1.url = (SoLibraryManager.zegoUrl)
            customUrl1.listener = ZegoDownloadListener(listener)
            customUrls.add(customUrl1)
        }
        if (!SoLibraryManager.isAgoraReady()) {
            val customUrl2 = CustomUrl()
            customUrl2.url = (SoLibraryManager.agoraUrl)
            customUrl2.listener = AgoraDownloadListener(listener)
            customUrls.add(customUrl2)
        }
        if (!RoomResUtil.isLevelUpResReady()) {
            val customUrl3 = CustomUrl()
            customUrl3.url = ("https://img.app.example/android/res/icon_level_up_v5.zip")
            customUrl3.listener = LevelUpIconDownloadListener()
            customUrls.add(customUrl3)
        }
        if (!RoomResUtil.isMainSoReady()) {
            val customUrl3 = CustomUrl()
            customUrl3.url = ("https://china-img.app.example/android/res/icon_luck_bag_level.zip")
            customUrl3.listener = LuckBagIconDownloadListener()
            customUrls.add(customUrl3)
        }
        if (customUrls.isEmpty()) {
            return
        }
        DownloadManager2.getDownloader()
            .multiDownload(customUrls)
            .config(
                DownloadOption().apply {
                    checkLocalSameFile = false
                    // Callbacks are not posted to the UI thread, so the listener classes below,
                    // and any GlobalDownloadListener they forward to, run on downloader threads.
                    // All entries download in parallel into SoLibraryManager.soDir, and resuming
                    // depends on the "downloadBreakPoint" config flag.
                    callbackOnUIThread = false
                    downloadMode = DownloadMode.PARALLEL
                    breakpoint =
                        ConfigCenter.getBoolean("downloadBreakPoint")
                    saveDir(SoLibraryManager.soDir)
                }
            )
            .build()
            .start()
    }

    private class ZegoDownloadListener(private val listener: GlobalDownloadListener?) : AbstractDownloadListener() {
        override fun onDownloadStart(size: Long) {
            logInfo(this,"Download", "zego预下载开始 zego")
            listener?.zegoDownloadStart(size)
        }

        /**
         * The archive is passed to CommonUtil.unzipFileAndDelete with soDir before the outer
         * listener is told of success, so that notification comes only after the unzip call
         * returns.
         */
        override fun onDownloadSuccess(pFile: File) {
            super.onDownloadSuccess(pFile)
            logInfo(this,"Download", "zego预下载完成 zego: " + pFile.absolutePath)
            CommonUtil.unzipFileAndDelete(pFile, SoLibraryManager.soDir)
            listener?.zegoDownloadSuccess(pFile)
        }

        override fun onDownloading(progress: Float, size: Long) {
            listener?.zegoDownloading(progress, size)
        }

    }

    private class AgoraDownloadListener(private val listener: GlobalDownloadListener?) : AbstractDownloadListener() {


        /**
         * Works like ZegoDownloadListener, but calls the outer start callback before logging.
         */
        override fun onDownloadStart(size: Long) {
            listener?.agoraDownloadStart(size)
            logInfo(this,"Download", "agora预下载开始")
        }

        override fun onDownloadSuccess(pFile: File) {
            super.onDownloadSuccess(pFile)
            logInfo(this,"Download", "agora预下载完成: " + pFile.absolutePath)
            CommonUtil.unzipFileAndDelete(pFile, SoLibraryManager.soDir)
            listener?.agoraDownloadSuccess(pFile)
        }

        override fun onDownloading(progress: Float, size: Long) {
            listener?.agoraDownloading(progress, size)
        }
    }

    /**
     * Forwards every event to the outer listener without calling super or unpacking anything. Of
     * the listeners here, only this one forwards failures.
     */
    private class VolcDownloadListener(private val listener: GlobalDownloadListener?) : AbstractDownloadListener() {

        override fun onDownloadStart(size: Long) {
            listener?.volcDownloadStart(size)
        }

        override fun onDownloadSuccess(pFile: File) {
            listener?.volcDownloadSuccess(pFile)
        }

        override fun onDownloading(progress: Float, size: Long) {
            listener?.volcDownloading(progress, size)
        }

        override fun onDownloadFailed(code: Int, msg: String) {
            listener?.volcDownloadFailed(code, msg)
        }
    }


    /**
     * Sends the archive to WelneLorConfig.levelUpIconPath instead of soDir, and reports nothing to
     * any outer listener.
     */
    private class LevelUpIconDownloadListener : AbstractDownloadListener() {
        override fun onDownloadSuccess(pFile: File) {
            super.onDownloadSuccess(pFile)
            CommonUtil.unzipFileAndDelete(pFile, WelneLorConfig.levelUpIconPath)
        }
    }

    /**
     * Unpacks into soDir, like the library archives, with no outer notification.
     */
    private class LuckBagIconDownloadListener : AbstractDownloadListener() {
        override fun onDownloadSuccess(pFile: File) {
            super.onDownloadSuccess(pFile)
            CommonUtil.unzipFileAndDelete(pFile, SoLibraryManager.soDir)
        }
    }
}
