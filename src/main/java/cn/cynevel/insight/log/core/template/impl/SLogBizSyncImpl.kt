/*
 * Writes tagged text logs as ClientLog protobuf records for the BIZ_SYNC template synchronously,
 * on the calling thread, straight into SLogNative instead of going through the executor. writeData
 * prints through iILogger when printing is enabled and, unless onlyPrint is set, calls
 * writeClientSyncLog. A per-instance lock is shared by the native write and by upLoadFile, whose
 * background thread holds it for the whole uploadLogFile call. Writes made during an upload
 * therefore block their caller until the upload finishes, and the two never run at the same time.
 */
package cn.cynevel.insight.log.core.template.impl

import android.os.Looper
import android.os.Process
import cn.cynevel.insight.log.core.jni.SLogNative
import cn.cynevel.insight.log.core.template.BaseLogFactory
import cn.cynevel.insight.log.core.template.SLogBundle
import cn.cynevel.insight.log.core.template.SLogTemplate
import cn.cynevel.insight.log.core.template.SLogTemplateEnum
import app.device.NativeClock
import app.device.ZalveRaRecorder
import slog.SLogModel.ClientLog
import slog.SLogModel.CommonProperty
import slog.SLogModel.SLog

/**
 * desc   :  业务日志，需要往底层写同步日志时使用
 */
class SLogBizSyncImpl : BaseLogFactory() {

    /**
     * Private to this instance, so only this object's writes and uploads wait on each other.
     */
    private val lock = Any()

    /**
     * 写入ClientLog, 需要往底层写同步日志时使用
     */
    private fun writeClientSyncLog(tag: String, msg: String, level: Int) {
        if (!hasInit) return
        // Needs an explicit true: a null settings or config skips the write, while upLoadFile
        // treats null as enabled.
        if (iSettings?.getErrorReportConfig()?.isEnabled() == true) {
            val isMainThread = Looper.getMainLooper() == Looper.myLooper()
            // Because the record is built on the caller's thread, the thread id, name, main-thread
            // flag and timestamp describe the real caller without being captured ahead of time;
            // the level mapping sends 4 to 3 and 0 to 2.
            val clientLog = ClientLog.newBuilder()
                    .setTag(tag)
                    .setLevel(ClientLog.LogLevel.forNumber(if (level - 1 < 0) 2 else level - 1))
                    .setMessage(msg)
                    .setTimestamp(NativeClock.getElapsedMicros())
                    .setPid(Process.myPid())
                    .setTid(Process.myTid().toLong())
                    .setThreadName(Thread.currentThread().name)
                    .setIsMainThread(isMainThread)
                    .build()

            val messageBytes = SLog.newBuilder()
                    .setCommonProperty(mCommonBuilder)
                    .setMessageType("ClientLog")
                    .setMessageData(clientLog.toByteString())
                    .build()
                    .toByteArray()
            synchronized(lock) {
                // isCanWriteMessage is checked inside the lock, so the check and the native write
                // cannot interleave with an upload; when it is false, the record is built and then
                // dropped.
                if (isCanWriteMessage) {
                    SLogNative.writeMessageData(SLogTemplateEnum.BIZ_SYNC.type, messageBytes, messageBytes.size)
                }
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
            writeClientSyncLog(tag, message, level)
        }
    }

    override fun writeData(messageType: String, messageBytes: ByteArray) {
    }

    override fun writeData(messageType: String, messageBytes: ByteArray, builder: CommonProperty.CommonPropertyBuilder?) {
    }

    override fun upLoadFile(logChecker: MutableList<String>?, sequenceNumber: String, logUploadStartTime: Long, logUploadEndTime: Long) {
        logChecker?.add("upLoadFile start")
        if (hasInit && iSettings?.getErrorReportConfig()?.isEnabled() != false) {
            // Each upload request starts its own thread instead of using the shared executor; two
            // requests close together run one after the other, each waiting for the lock.
            Thread {
                synchronized(lock) {
                    // The bundle carries the template type, sequence number, time window and
                    // checker trail into uploadLogFile.
                    val bundle = SLogBundle()
                    bundle.setLogType(SLogTemplateEnum.BIZ_SYNC.type)
                    bundle.setSequenceNumber(sequenceNumber)
                    bundle.setLogUploadStartTime(logUploadStartTime)
                    bundle.setLogUploadEndTime(logUploadEndTime)
                    bundle.setLogChecker(logChecker)
                    uploadLogFile(bundle)
                }
            }.start()
        } else {
            logChecker?.add("upLoadFile intercept")
            // The skipped request is still reported, with -1 and the checker trail ending in
            // "upLoadFile intercept".
            ZalveRaRecorder.reportUploadRecord(SLogTemplateEnum.BIZ_SYNC.type, logChecker, iSettings?.getUploadConfig(), -1, sequenceNumber, logUploadStartTime, logUploadEndTime)
        }
    }

    override fun backAndPollingUpLoadCondition(): Boolean {
        return false
    }

    override fun initTemplateIfNeed(): List<SLogTemplate> {
        return listOf(SLogTemplate(SLogTemplateEnum.BIZ_SYNC.type,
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
