/*
 * Holds the process-wide logging Api and swaps it from a placeholder to an initialised
 * implementation. Before init, logApi is an anonymous Api whose logging methods fall back to the
 * interface's no-op defaults, and whose getClientMetaData returns a fresh builder. Calling init on
 * the placeholder builds an InitedApi, initialises it, then stores it in both logApi and
 * initedApi. The current forwarder, every alias that shares it and the static helpers all read
 * logApi on each call. So references taken before init still reach the new implementation
 * afterwards.
 */
package cn.cynevel.insight.log.core

import android.app.Application
import config.LogSettings
import cn.cynevel.insight.log.core.api.Api
import cn.cynevel.insight.log.core.api.ILogger
import slog.SLogModel.ClientMeta

internal object SLogHolder {

    // Does nothing; used by the default Api implementations before init.
    fun noOp() {

    }

    /**
     * Set only by the placeholder's init and read only by the placeholder's getClientMetaData; it
     * stays null until init has run.
     */
    private var initedApi: InitedApi? = null

    @JvmField
    var logApi: Api = object : Api {

        // apply runs init on the new InitedApi before let publishes it. So the object has been
        // initialised before either field is assigned.
        override fun init(context: Application, settings: LogSettings, logger: ILogger?) {
            InitedApi().apply {
                this.init(context, settings, logger)
            }.let {
                logApi = it
                initedApi = it
            }
        }

        // Serves callers that kept a direct reference to this placeholder. After init it delegates
        // to initedApi. Before init it returns a new empty builder on each call, so edits made to
        // one returned builder are not seen in the next.
        override fun getClientMetaData(): ClientMeta.ClientMetaBuilder {
            return initedApi?.getClientMetaData() ?: ClientMeta.newBuilder()
        }

    }

    /**
     * Forwards every call to [logApi] as it is at the time of the call, so callers can hold it
     * while logApi is replaced by the initialised implementation.
     */
    private val current: Api = object : Api {
        // Only the first call reaches the placeholder's init. After that, logApi is the InitedApi,
        // so later calls go to its own init instead.
        override fun init(context: Application, settings: LogSettings, logger: ILogger?) = logApi.init(context, settings, logger)
        override fun updateClientMetaData(dataBuilder: ClientMeta.ClientMetaBuilder) = logApi.updateClientMetaData(dataBuilder)
        // Before init this resolves to the placeholder, which yields a fresh empty builder on
        // every call.
        override fun getClientMetaData(): ClientMeta.ClientMetaBuilder = logApi.getClientMetaData()
        override fun sync(tag: String, msg: String?) = logApi.sync(tag, msg)
        override fun v(tag: String, msg: String?) = logApi.v(tag, msg)
        override fun vOnlyPrint(tag: String, msg: String?) = logApi.vOnlyPrint(tag, msg)
        override fun d(tag: String, msg: String?) = logApi.d(tag, msg)
        override fun dOnlyPrint(tag: String, msg: String?) = logApi.dOnlyPrint(tag, msg)
        override fun i(tag: String, msg: String?) = logApi.i(tag, msg)
        override fun iOnlyPrint(tag: String, msg: String?) = logApi.iOnlyPrint(tag, msg)
        override fun w(tag: String, msg: String?) = logApi.w(tag, msg)
        override fun wOnlyPrint(tag: String, msg: String?) = logApi.wOnlyPrint(tag, msg)
        override fun e(tag: String, msg: String?) = logApi.e(tag, msg)
        override fun eOnlyPrint(tag: String, msg: String?) = logApi.eOnlyPrint(tag, msg)
        override fun writeClientError(errorCode: Int, errorDescription: String) = logApi.writeClientError(errorCode, errorDescription)
        override fun writeClientError(scenePlus: String, domain: String, errorCode: Int, errorDescription: String) =
            logApi.writeClientError(scenePlus, domain, errorCode, errorDescription)
        override fun writeClientError(pageId: String, errorCode: Int, errorDescription: String) = logApi.writeClientError(pageId, errorCode, errorDescription)
        override fun writeClientError(errorCode: Int, throwAble: Throwable) = logApi.writeClientError(errorCode, throwAble)
        override fun writeBytes(messageType: String, messageBytes: ByteArray) = logApi.writeBytes(messageType, messageBytes)
        override fun writeCrashBytes(messageBytes: ByteArray) = logApi.writeCrashBytes(messageBytes)
        override fun applicationDestroy() = logApi.applicationDestroy()
        override fun updateCanUseNetworkFlag(flag: Boolean) = logApi.updateCanUseNetworkFlag(flag)
        override fun proactiveUploadCrashLog() = logApi.proactiveUploadCrashLog()
        override fun proactiveUploadLog(sequenceNumber: String, startTs: Long, endTs: Long) = logApi.proactiveUploadLog(sequenceNumber, startTs, endTs)
        override fun proactiveUploadLog() = logApi.proactiveUploadLog()
        override fun proactiveAssistantInfoLog() = logApi.proactiveAssistantInfoLog()
    }

    // The names callers use for the log.
    @JvmField val logger: Api = current
    /**
     * All ten aliases hold the same forwarder object, so comparing any two by identity gives true.
     */
    @JvmField val api: Api = current
    @JvmField val log: Api = current
    @JvmField val instance: Api = current
    @JvmField val defaultLogger: Api = current
    @JvmField val client: Api = current
    @JvmField val sLogger: Api = current
    @JvmField val Logger: Api = current
    @JvmField val LOG: Api = current
    @JvmField val logService: Api = current

    @JvmStatic fun d(tag: String, msg: String?) = logApi.d(tag, msg)
    @JvmStatic fun dOnlyPrint(tag: String, msg: String?) = logApi.dOnlyPrint(tag, msg)
    @JvmStatic fun i(tag: String, msg: String?) = logApi.i(tag, msg)
    @JvmStatic fun w(tag: String, msg: String?) = logApi.w(tag, msg)
    @JvmStatic fun e(tag: String, msg: String?) = logApi.e(tag, msg)
    @JvmStatic fun writeClientError(errorCode: Int, errorDescription: String) = logApi.writeClientError(errorCode, errorDescription)
    @JvmStatic fun writeClientError(scenePlus: String, domain: String, errorCode: Int, errorDescription: String) =
        logApi.writeClientError(scenePlus, domain, errorCode, errorDescription)
    @JvmStatic fun writeClientError(pageId: String, errorCode: Int, errorDescription: String) = logApi.writeClientError(pageId, errorCode, errorDescription)
    /**
     * The Throwable is passed through unchanged; turning it into text is left to whichever
     * implementation is active.
     */
    @JvmStatic fun writeClientError(errorCode: Int, throwAble: Throwable) = logApi.writeClientError(errorCode, throwAble)
}
