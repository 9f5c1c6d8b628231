/*
 * Turns tagged text logs into ClientLog protobuf records and queues them for the BIZ log template,
 * optionally printing them first through iILogger. writeData is the entry point: it prints when
 * printing is enabled and, unless onlyPrint is set, passes the log to writeClientLog.
 * writeClientLog builds the record on mExecutorService and hands the wrapped SLog bytes to
 * sendWriteMessage. upLoadFile schedules an upload for the same template type, or records a
 * skipped upload with ZalveRaRecorder when the class is not initialised or reporting is disabled.
 * Nothing is written before hasInit is set.
 */
package cn.cynevel.insight.log.core.template.impl

import android.os.Looper
import android.os.Process
import cn.cynevel.insight.log.core.template.BaseLogFactory
import cn.cynevel.insight.log.core.template.SLogTemplate
import cn.cynevel.insight.log.core.template.SLogTemplateEnum
import app.device.NativeClock
import app.device.ZalveRaRecorder
import slog.SLogModel.ClientLog
import slog.SLogModel.CommonProperty
import slog.SLogModel.SLog

/**
 * desc   :  ClientLog
 */
class SLogBizImpl : BaseLogFactory() {

    /**
     * 写入ClientLog
     */
    private fun writeClientLog(tag: String, msg: String, level: Int) {
        if (!hasInit) return

        // Writing needs the error-report config to be explicitly enabled, so a null settings or
        // config object skips the write, unlike upLoadFile, where null lets the upload through.
        if (iSettings?.getErrorReportConfig()?.isEnabled() == true) {
            // Thread id, name, main-thread flag and timestamp are read here on the calling thread;
            // read inside the executor task, they would describe the worker thread and the time
            // the task ran.
            val threadId = Process.myTid().toLong()
            val threadName = Thread.currentThread().name
            val isMainThread = Looper.getMainLooper() == Looper.myLooper()
            val ts = NativeClock.getElapsedMicros()
            mExecutorService?.execute {
                // The level is shifted down by one, and negative results are replaced by 2: level
                // 4 becomes 3, level 0 becomes 2.
                val clientLog = ClientLog.newBuilder()
                        .setTag(tag)
                        .setLevel(ClientLog.LogLevel.forNumber(if (level - 1 < 0) 2 else level - 1))
                        .setMessage(msg)
                        .setTimestamp(ts)
                        .setPid(Process.myPid())
                        .setTid(threadId)
                        .setThreadName(threadName)
                        .setIsMainThread(isMainThread)
                        .build()

                val messageBytes = SLog.newBuilder()
                        .setCommonProperty(mCommonBuilder)
                        .setMessageType("ClientLog")
                        .setMessageData(clientLog.toByteString())
                        .build()
                        .toByteArray()
                sendWriteMessage(SLogTemplateEnum.BIZ.type, messageBytes)
            }
        }
    }

    override fun writeData(tag: String, message: String, level: Int, onlyPrint: Boolean) {
        if (onlyPrint) {
            if (iSettings?.isLogPrintEnabled() == true) {
                iILogger?.print(tag, level, message)
            }
        } else {
            if (iSettings?.isLogPrintEnabled() == true) {
                iILogger?.print(tag, level, message)
            }
            writeClientLog(tag, message, level)
        }
    }

    override fun writeData(messageType: String, messageBytes: ByteArray) {
    }

    override fun writeData(messageType: String, messageBytes: ByteArray, builder: CommonProperty.CommonPropertyBuilder?) {
    }

    override fun upLoadFile(logChecker: MutableList<String>?, sequenceNumber: String, logUploadStartTime: Long, logUploadEndTime: Long) {
        logChecker?.add("upLoadFile start")
        // The upload goes ahead when reporting is enabled or when settings or config is null; only
        // an explicit false, or a missing init, takes the intercept branch.
        if (hasInit && iSettings?.getErrorReportConfig()?.isEnabled() != false) {
            mExecutorService?.execute {
                logChecker?.add("upLoadFile sendUploadMessage")
                sendUploadMessage(SLogTemplateEnum.BIZ.type, logChecker, sequenceNumber, logUploadStartTime, logUploadEndTime)
            }
        } else {
            logChecker?.add("upLoadFile intercept")
            // The skipped request is still passed to reportUploadRecord, with the upload config
            // and a checker trail ending in "upLoadFile intercept".
            ZalveRaRecorder.reportUploadRecord(SLogTemplateEnum.BIZ.type, logChecker, iSettings?.getUploadConfig(), -1, sequenceNumber, logUploadStartTime, logUploadEndTime)
        }
    }

    override fun backAndPollingUpLoadCondition(): Boolean {
        return false
    }

    override fun initTemplateIfNeed(): List<SLogTemplate> {
        // The file size comes from the error-report config and falls back to 512000 when settings
        // or config is null; the other three values are fixed.
        return listOf(SLogTemplate(SLogTemplateEnum.BIZ.type,
                iSettings?.getErrorReportConfig()?.getFileSize() ?: 512000,
                10080,
                163840,
                10240))
    }

    override fun canUseNetworkUploadCondition(): Boolean {
        return iSettings?.isNetworkUploadEnabled() ?: false
    }

    override fun isSingeUploadEnv(): Boolean {
        return false
    }
}
