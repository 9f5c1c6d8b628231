/*
 * Serves as the base for log factories that queue native writes and upload requests on one Handler
 * with a dedicated background thread, so these run one at a time in posting order. initTemplate
 * must run first: it stores settings and network, and starts native logging only when there is
 * enough free space. Subclasses supply the templates, the upload conditions and the write and
 * upload entry points. Foreground and background callbacks start and stop a repeating polling
 * message.
 */
package cn.cynevel.insight.log.core.template

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import config.LogSettings

import app.device.LogDirectory

import app.zalvera.SLogNetwork

import cn.cynevel.insight.log.core.api.ILogger
import cn.cynevel.insight.log.core.jni.SLogNative

import slog.SLogModel

import java.io.File
import java.util.concurrent.ExecutorService

abstract class BaseLogFactory : Handler.Callback {

    private var mNetwork: SLogNetwork? = null
    private var mContext: Context? = null
    protected var mExecutorService: ExecutorService? = null
    internal var mCommonBuilder: SLogModel.CommonProperty.CommonPropertyBuilder? = null
    internal var hasInit: Boolean = false
    private val handlerThread =
        HandlerThread("slog-" + hashCode()).apply { start() }
    internal var iILogger: ILogger? = null
    internal var iSettings: LogSettings? = null
    internal var isCanWriteMessage = true
    /**
     * Created on first use and bound to the thread's looper, with this factory as callback, so
     * every message code reaches handleMessage on that thread.
     */
    private val mHandler: Handler by lazy {
        Handler(
            handlerThread.looper,
            this@BaseLogFactory
        )
    }
    /**
     * Cleared after the first background upload and never set back here, so later background
     * transitions only stop polling.
     */
    private var backFirstUpload = true

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // timed fetch and upload of log files
            1000 -> {
                // Drops other queued polling messages, so only one is rescheduled however many
                // were posted.
                mHandler.removeMessages(1000)
                if (backAndPollingUpLoadCondition() || iSettings?.isPollingUploadEnabled() == true) upLoadFile(null, "", 0L, 0L)
                val message = mHandler.obtainMessage(1000)
                // Example: an uploadIntervalSeconds of 30 gives 30000 ms; with no settings or
                // config it falls back to 60 s, 60000 ms.
                mHandler.sendMessageDelayed(
                    message,
                    (iSettings?.errorReportConfig()?.uploadIntervalSeconds() ?: 60) * 1000L
                )
            }
            // upload log file
            1001 -> {
                uploadLogFile(msg.obj as SLogBundle)
            }
            // write message
            1003 -> {
                // Read when the message is handled, not when it was queued, so writes already
                // waiting are dropped once the flag turns false.
                if (isCanWriteMessage) {
                    val bundle = msg.obj as SLogBundle
                    // A null payload is ignored; otherwise the whole array is written under the
                    // bundle's log type.
                    bundle.data?.let {
                        SLogNative.writeMessageData(
                            bundle.logType,
                            it, it.size
                        )
                    }
                }
            }
            else -> {}
        }
        return false
    }


    internal abstract fun backAndPollingUpLoadCondition(): Boolean


    internal abstract fun canUseNetworkUploadCondition(): Boolean


    internal abstract fun isSingeUploadEnv(): Boolean

    internal fun inBackground() {
        // Uploads at once only on the first background transition, then cancels polling until
        // inForeground posts it again.
        if (backAndPollingUpLoadCondition() || iSettings?.isPollingUploadEnabled() == true) {
            if (backFirstUpload) {
                upLoadFile(null, "", 0L, 0L)
                backFirstUpload = false
            }
            mHandler.removeMessages(1000)
        }
    }

    internal fun inForeground() {
        if (backAndPollingUpLoadCondition() || iSettings?.isPollingUploadEnabled() == true) {
            // Posts without clearing older polling messages; repeated calls can queue several, and
            // the first to fire removes the rest.
            val message = mHandler.obtainMessage(1000)
            mHandler.sendMessageDelayed(
                message,
                (iSettings?.errorReportConfig()?.uploadIntervalSeconds() ?: 60) * 1000L
            )
        }
    }


    @SuppressLint("UsableSpace")
    internal fun initTemplate(
        context: Application,
        settings: LogSettings,
        iLogger: ILogger?,
        commonBuilder: SLogModel.CommonProperty.CommonPropertyBuilder?,
        network: SLogNetwork?,
        executorService: ExecutorService? = null
    ) {
        iSettings = settings
        iILogger = iLogger
        mCommonBuilder = commonBuilder
        mContext = context
        // In a single-upload environment a fresh SLogNetwork replaces the one passed in.
        mNetwork = if (isSingeUploadEnv()) SLogNetwork() else network
        mExecutorService = executorService
        val logDirPath = LogDirectory.getLogDirectoryPath(context)
        // Free space must exceed 500 * 1024 * 1024 = 524,288,000 bytes. Otherwise
        // initTemplateIfNeed and native init are skipped and hasInit stays false. Only a native
        // return of 0 sets it true.
        if (logDirPath != null && File(logDirPath).exists()
            && LogDirectory.getAvailableSpace(logDirPath) > 500 * 1024 * 1024
        ) {
            hasInit =
                SLogNative.init(
                    logDirPath,
                    initTemplateIfNeed()
                ) == 0
        }
    }

    internal abstract fun initTemplateIfNeed(): List<SLogTemplate>


    internal abstract fun writeData(
        tag: String,
        message: String,
        level: Int,
        onlyPrint: Boolean = false
    )

    internal abstract fun writeData(messageType: String, messageBytes: ByteArray)

    internal abstract fun writeData(
        messageType: String,
        messageBytes: ByteArray,
        builder: SLogModel.CommonProperty.CommonPropertyBuilder?
    )

    internal abstract fun upLoadFile(
        logChecker: MutableList<String>?,
        sequenceNumber: String,
        logUploadStartTime: Long,
        logUploadEndTime: Long
    )


    internal fun sendUploadMessage(
        logType: String, logChecker: MutableList<String>?,
        sequenceNumber: String,
        logUploadStartTime: Long,
        logUploadEndTime: Long
    ) {
        // Hands the request to the background thread, where uploadLogFile runs; a missing userId
        // becomes an empty string.
        mHandler.obtainMessage(1001)
            .apply {
                obj = SLogBundle().apply {
                    this.logType = logType
                    this.logChecker = logChecker
                    this.logUploadStartTime = logUploadStartTime
                    this.logUploadEndTime = logUploadEndTime
                    this.sequenceNumber = sequenceNumber
                    this.userId = iSettings?.userId() ?: ""
                }
            }.let { mHandler.sendMessage(it) }
    }

    internal fun sendWriteMessage(logType: String, data: ByteArray?) {
        mHandler.obtainMessage(1003)
            .apply {
                obj = SLogBundle().apply {
                    this.logType = logType
                    this.data = data
                }
            }.let { mHandler.sendMessage(it) }
    }

    internal fun uploadLogFile(bundle: SLogBundle) {
      val isNetworkOk=canUseNetworkUploadCondition()
       // Flushes memory to the cache for this log type whether or not the network check passed.
       SLogNative.syncMemToCache(bundle.logType)
        bundle.logChecker?.add("MSG_WHAT_UPLOAD_FILE start for ${bundle.logType} type  canUseNetworkUploadCondition=${isNetworkOk}")
        // Uploading is triggered only when the subclass condition holds and a network object was
        // set.
        if(isNetworkOk)
            mNetwork?.notifyUploadTime(bundle, iSettings?.uploadParams())
    }
}
