/*
 * Wraps caller-supplied performance payloads in SLog envelopes and queues them for the PERFORMANCE
 * template. Both byte-array writeData overloads funnel into writePerformanceData. On
 * mExecutorService, it stamps a microsecond timestamp on a common property builder, wraps the
 * payload under the given message type and passes it to sendWriteMessage. The tag-based writeData
 * does nothing here, and upLoadFile schedules an upload without a checker trail or an intercept
 * record.
 */
package cn.cynevel.insight.log.core.template.impl

import cn.cynevel.insight.log.core.template.BaseLogFactory
import cn.cynevel.insight.log.core.template.SLogTemplate
import cn.cynevel.insight.log.core.template.SLogTemplateEnum
import cn.cynevel.lib.common.core.jni.SACommonLibNative
import com.google.protobuf.ByteString
import slog.SLogModel.CommonProperty
import slog.SLogModel.SLog

/**
 * desc   :  日志生成类
 */
class SLogPerformanceImpl : BaseLogFactory() {

    /**
     * 写入性能数据
     */
    private fun writePerformanceData(messageType: String, messageBytes: ByteArray, commonBuilder: CommonProperty.CommonPropertyBuilder?) {
        if (!hasInit) return
        // Unlike the ClientLog writers, this lets the write through when settings or config is
        // null; only an explicit false stops it.
        if (iSettings?.getErrorReportConfig()?.isEnabled() != false) {
            mExecutorService?.execute {
                // The timestamp goes into the caller's builder when one is given and otherwise
                // into the shared mCommonBuilder, so a passed builder is changed and keeps this
                // value. It is taken when the task runs, not when writeData was called.
                commonBuilder?.setTimestamp(SACommonLibNative.getMicroSecondTime())
                        ?: mCommonBuilder?.setTimestamp(SACommonLibNative.getMicroSecondTime())
                // The payload array is only read when the task runs, so the caller must not change
                // it after writeData returns; ByteString.copyFrom then takes its own copy.
                val messageBytes1 = SLog.newBuilder()
                        .setCommonProperty(commonBuilder ?: mCommonBuilder)
                        .setMessageType(messageType)
                        .setMessageData(ByteString.copyFrom(messageBytes))
                        .build()
                        .toByteArray()
                sendWriteMessage(SLogTemplateEnum.PERFORMANCE.type, messageBytes1)
            }
        }
    }

    override fun writeData(messageType: String, messageBytes: ByteArray) {
        writePerformanceData(messageType, messageBytes, null)
    }

    override fun writeData(messageType: String, messageBytes: ByteArray, builder: CommonProperty.CommonPropertyBuilder?) {
        writePerformanceData(messageType, messageBytes, builder)
    }

    override fun upLoadFile(logChecker: MutableList<String>?, sequenceNumber: String, logUploadStartTime: Long, logUploadEndTime: Long) {
        // When the class is not initialised or reporting is disabled, the request is dropped
        // silently, with no record sent to ZalveRaRecorder.
        if (hasInit && iSettings?.getErrorReportConfig()?.isEnabled() != false) {
            mExecutorService?.execute {
                sendUploadMessage(SLogTemplateEnum.PERFORMANCE.type, null, sequenceNumber, logUploadStartTime, logUploadEndTime)
            }
        }
    }

    override fun backAndPollingUpLoadCondition(): Boolean {
        // Returns true here, while both BIZ templates return false.
        return true
    }

    override fun initTemplateIfNeed(): List<SLogTemplate> {
        // The file size falls back to 512000 when settings or config is null; the other three
        // values are fixed.
        return listOf(
                SLogTemplate(SLogTemplateEnum.PERFORMANCE.type,
                        iSettings?.getErrorReportConfig()?.getFileSize() ?: 512000,
                        68400,
                        163840,
                        10240)
        )
    }

    override fun canUseNetworkUploadCondition(): Boolean {
        return iSettings?.isNetworkUploadEnabled() ?: false
    }

    override fun writeData(tag: String, message: String, level: Int, onlyPrint: Boolean) {
    }

    override fun isSingeUploadEnv(): Boolean {
        return false
    }

}
