/*
 * Defines the logging contract shared by SLogHolder's placeholder, its forwarder and the
 * initialised implementation. Only init and getClientMetaData are abstract. Every other method
 * defaults to calling SLogHolder.noOp, so an implementation overrides only what it handles. Any
 * call it leaves unimplemented returns without effect.
 */
package cn.cynevel.insight.log.core.api

import android.app.Application
import config.LogSettings
import cn.cynevel.insight.log.core.SLogHolder
import slog.SLogModel.ClientMeta

interface Api {

    fun init(context: Application, settings: LogSettings, logger: ILogger? = null)

    fun updateClientMetaData(dataBuilder: ClientMeta.ClientMetaBuilder) {
        SLogHolder.noOp()
    }

    /**
     * Abstract with no default, so every implementation must supply a builder.
     */
    fun getClientMetaData(): ClientMeta.ClientMetaBuilder

    fun sync(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun v(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun vOnlyPrint(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun d(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun dOnlyPrint(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun i(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun iOnlyPrint(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun w(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun wOnlyPrint(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun e(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    fun eOnlyPrint(tag: String, msg: String?) {
        SLogHolder.noOp()
    }

    /**
     * The four writeClientError overloads are told apart only by parameter types. A forwarding
     * implementation must override each one separately to route it.
     */
    fun writeClientError(errorCode: Int, errorDescription: String) {
        SLogHolder.noOp()
    }

    fun writeClientError(scenePlus: String, domain: String, errorCode: Int, errorDescription: String) {
        SLogHolder.noOp()
    }

    fun writeClientError(pageId: String, errorCode: Int, errorDescription: String) {
        SLogHolder.noOp()
    }

    fun writeClientError(errorCode: Int, throwAble: Throwable) {
        SLogHolder.noOp()
    }

    fun writeBytes(messageType: String, messageBytes: ByteArray) {
        SLogHolder.noOp()
    }

    fun writeCrashBytes(messageBytes: ByteArray) {
        SLogHolder.noOp()
    }

    fun applicationDestroy() {
        SLogHolder.noOp()
    }

    fun updateCanUseNetworkFlag(flag: Boolean) {
        SLogHolder.noOp()
    }

    fun proactiveUploadCrashLog() {
        SLogHolder.noOp()
    }

    fun proactiveUploadLog(sequenceNumber: String, startTs: Long, endTs: Long) {
        SLogHolder.noOp()
    }

    /**
     * This no-argument overload is separate from the ranged one above. Overriding one does not
     * cover the other.
     */
    fun proactiveUploadLog() {
        SLogHolder.noOp()
    }

    fun proactiveAssistantInfoLog() {
        SLogHolder.noOp()
    }
}
