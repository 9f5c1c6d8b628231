/*
 * Implements the logging Api by routing logging calls to three template factories keyed by type:
 * biz, biz-sync and performance. init must run first. It builds the shared client meta and common
 * property builders and hands them, with the shared upload queue, logger and executor, to each
 * factory. It also registers lifecycle callbacks that count started activities to signal
 * foreground and background changes. Text-level writes go to the biz template, sync goes to
 * biz-sync, and byte and client-error writes go to performance. One lock guards changes to the
 * shared client meta builder.
 */
package cn.cynevel.insight.log.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import config.LogSettings

import cn.cynevel.insight.log.core.api.Api
import cn.cynevel.insight.log.core.api.ILogger
import cn.cynevel.insight.log.core.template.BaseLogFactory
import cn.cynevel.insight.log.core.template.SLogTemplateEnum
import cn.cynevel.insight.log.core.template.impl.SLogBizImpl
import cn.cynevel.insight.log.core.template.impl.SLogBizSyncImpl
import cn.cynevel.insight.log.core.template.impl.SLogPerformanceImpl
import cn.cynevel.insight.log.core.util.SLogSelfLog

import app.zalvera.SLogNetwork

import app.device.AppContextHolder
import app.device.DeviceInfo
import app.info.AppDeviceInfo
import app.device.UserKeys

import app.state.TextStore

import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import slog.SClientErrorModel
import slog.SLogModel

internal class InitedApi : Api {

    /**
     * 是否已初始化
     */
    private var initialized: Boolean = false

    /**
     * 业务及端侧公共基础字段
     */
    private var clientMetaBuilder: SLogModel.ClientMeta.ClientMetaBuilder? = null

    /**
     * 前后台进出计数
     */
    private var foregroundCount: Int = 0

    /**
     * 初始sdk所传入的参数对象
     */
    private var settings: LogSettings? = null

    /**
     *
     * 模版工厂，核心转发分发功能，统一调用者使用工厂方法生成实例，调用实例下的公共函数以及功能实现
     */
    private val factories: Map<String, BaseLogFactory> = mapOf(
        SLogTemplateEnum.BIZ.type to SLogBizImpl(),
        SLogTemplateEnum.BIZ_SYNC.type to SLogBizSyncImpl(),
        SLogTemplateEnum.PERFORMANCE.type to SLogPerformanceImpl()
    )


    /**
     * 各模版共用的实例，初始化时传入模版
     */
    private val logQueue = SLogNetwork()

    /**
     * 业务及端侧公共基础字段构建器
     */
    private val commonPropertyBuilder: SLogModel.CommonProperty.CommonPropertyBuilder =
        SLogModel.CommonProperty.newBuilder()

    /**
     * 是否采用userLogin-用户唯一标识
     *
     * 用来标识继续携带用户标签,或者置空用户标签
     */
    private var useUserLogin: Boolean = true

    /**
     * 是否处于前台
     */
    private var foreground = true

    /**
     * 更新客户端基础信息时使用的锁
     */
    private val lock = Any()

    /**
     * 初始化方法
     */
    override fun init(context: Application, settings: LogSettings, logger: ILogger?) {
        // Later calls return here, so the first call's settings, builders, factory setup and
        // lifecycle callbacks stay in place.
        if (initialized) return
        this.settings = settings

        /**
         * 交给用户输出
         */
        val mLogger: ILogger = logger ?: DefaultLogger()

        /**
         * 为全局持有上下文做准备，统一管理
         */
        val applicationContext: Context = context.applicationContext
        AppContextHolder.setAppContext(applicationContext)

        /**
         * 控制日志的打印,（局部）
         */
        SLogSelfLog.setEnabled(settings.isDebug())

        /**
         * 构建对象基类
         */
        clientMetaBuilder = SLogModel.ClientMeta.newBuilder()
            .setUserLogin(if (settings.getUserLogin().isNullOrEmpty()) settings.getDeviceId() else settings.getUserLogin())
            .setAppId(settings.getAppId())
            .setAppVersion(DeviceInfo.getAppVersionName(context))
            .setAppVersionCode(DeviceInfo.getAppVersionCode(context).toString())
            .setDeviceId(settings.getDeviceId())
            .setOsType(SLogModel.OSType.ANDROID)
            .setOsVersion(AppDeviceInfo.getOsVersion())
            .setDeviceModel(AppDeviceInfo.getDeviceModel())
            .setSdkVersion("3.0.0")
            .setEnv(settings.getEnv())
            .setText(TextStore.getText())
            .setChannel(settings.getChannel())
            .setSource(settings.getSource())
            .setBuildType(settings.getBuildType())
            .setPageId(settings.getPageId())
            .setUserKey(UserKeys.getUserKey())

        // The meta builder above uses the device id as userLogin when the configured userLogin is
        // null or empty. Here it is attached to the common property builder that every template
        // shares. The result of build() is discarded; the factories receive the builder itself.
        commonPropertyBuilder.setClientMetaBuilder(clientMetaBuilder!!)
            .setPlatform(SLogModel.CommonProperty.Platform.CLIENT)
            .build()


        // Every factory receives the same common property builder, queue, logger and executor.
        // Reading executorService here creates its lazy three-thread pool, so the pool exists once
        // init reaches this step.
        factories.forEach {
            it.value.initTemplate(
                context,
                settings,
                mLogger,
                commonPropertyBuilder,
                logQueue,
                executorService
            )
        }
        // foregroundCount holds the number of activities that are started but not yet stopped,
        // across the whole application.
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            // Only the change from zero to one dispatches. For example, the first activity starts
            // at count 0, foreground is dispatched, and the count becomes 1. A second activity
            // starting over it raises the count to 2 with no dispatch.
            override fun onActivityStarted(activity: Activity) {
                if (foregroundCount == 0) {
                     foreground = true
                    dispatchForeground()
                }
                foregroundCount++
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                // The count is decremented first, so the stop of the last visible activity brings
                // it to 0 and dispatches background. When switching activities, Android starts the
                // new one before it stops the old one, so the count stays above zero.
                foregroundCount--
                if (foregroundCount == 0) {
                    foreground = false
                    dispatchBackground()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })

        // This is set only after every step succeeds. If a step throws, a later init call runs
        // again from the start.
        initialized = true
    }


    /**
     * 更新客户端的基础信息
     */
    override fun updateClientMetaData(dataBuilder: SLogModel.ClientMeta.ClientMetaBuilder) {
        // Holding the lock keeps this update from interleaving with the per-page meta build in
        // writeClientError on the same builder.
        synchronized(lock) {
            // With useUserLogin true, the caller's userLogin is copied, and hasUserLogin records
            // whether it is non-null. Otherwise userLogin is set to an empty string.
            if (useUserLogin) {
                val id = dataBuilder.userLogin
                clientMetaBuilder?.setUserLogin(id)
                    ?.setHasUserLogin(null!=id)
            } else {
                clientMetaBuilder?.setUserLogin("")?.setHasUserLogin(true)
            }
            // Only userLogin, deviceId, env and pageId come from the caller's builder. All other
            // meta fields keep the values set in init.
            clientMetaBuilder?.setDeviceId(dataBuilder.deviceId)
            clientMetaBuilder?.setEnv(dataBuilder.env)
            clientMetaBuilder?.setPageId(dataBuilder.pageId)
            // Before init, clientMetaBuilder is null, so each step above is skipped and null is
            // passed here. After init, a fresh snapshot replaces the client meta on the shared
            // common property builder.
            commonPropertyBuilder.setClientMeta(clientMetaBuilder?.build())
        }
    }

    /**
     * 主动上传业务日志
     *
     */
    override fun proactiveUploadLog() {
        // Delegates with an empty sequence number and a start and end of zero.
        proactiveUploadLog("", 0, 0)
    }

    /**
     * 主动上传业务日志
     *
     * @param sequenceNumber
     */
    override fun proactiveUploadLog(sequenceNumber: String, start: Long, end: Long) {
        val map = mutableMapOf<String, Any>()
        map["logType"] = SLogTemplateEnum.BIZ.type
        map["sequenceNumber"] = sequenceNumber
        map["logUploadStartTime"] = start
        map["logUploadEndTime"] = end
        // An upload-tracking event goes through the configured ums hook before any upload starts.
        // It is skipped when settings or ums is null, for example before init.
        settings?.getUms()?.doUms("SLog_Upload_Tracker_Total", map)
        val tags = mutableListOf<String>()
        tags.add("")
        tags.add("proactiveUploadLog start for biz type")
        // The biz upload gets a two-entry tag list whose first entry is empty. The biz-sync upload
        // gets null tags. Both use the same sequence number and time range.
        factories[SLogTemplateEnum.BIZ.type]?.upLoadFile(tags, sequenceNumber, start, end)
        factories[SLogTemplateEnum.BIZ_SYNC.type]?.upLoadFile(null, sequenceNumber, start, end)
    }

    override fun proactiveAssistantInfoLog() {

    }


    override fun proactiveUploadCrashLog() {

    }

    override fun applicationDestroy() {

    }

    /**
     * 更新网络请求标记
     */
    override fun updateCanUseNetworkFlag(flag: Boolean) {
        // Before init, settings is null and this call does nothing.
        settings?.setCanUseNetwork(flag)
    }

    /**
     * 获取到最新的端侧metaBuilder数据
     */
    override fun getClientMetaData(): SLogModel.ClientMeta.ClientMetaBuilder {
        // This returns the shared builder itself, so setters called on it change the metadata used
        // by later builds. Before init, a new empty builder is returned and is not stored.
        return clientMetaBuilder ?: SLogModel.ClientMeta.newBuilder()
    }

    /**
     * 写入Bizlog
     *
     */
    override fun v(tag: String, content: String?) {
        // Null content is dropped without output. Non-null content goes to the biz template at
        // verbose level.
        content?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.VERBOSE)
        }
    }

    /**
     * 写入Bizlog，onlyPrint 为 true
     *
     */
    override fun vOnlyPrint(tag: String, content: String?) {
        content?.let {
            // Same path as v, but passes true as the onlyPrint argument.
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.VERBOSE, true)
        }
    }

    /**
     * 写入Bizlog
     *
     */
    override fun d(tag: String, content: String?) {
        content?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.DEBUG)
        }
    }

    /**
     *写入Bizlog，onlyPrint 为 true
     */
    override fun dOnlyPrint(tag: String, content: String?) {
        content?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.DEBUG, true)
        }
    }

    /**
     * 写入Bizlog
     *
     */
    override fun i(tag: String, content: String?) {
        content?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.INFO)
        }
    }

    /**
     * 写入Bizlog，onlyPrint 为 true
     *
     */
    override fun iOnlyPrint(tag: String, content: String?) {
        content?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.INFO, true)
        }
    }

    /**
     * 写入Bizlog
     *
     */
    override fun w(tag: String, content: String?) {
        content?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.WARN)
        }
    }

    /**
     * 写入Bizlog，onlyPrint 为 true
     *
     */
    override fun wOnlyPrint(tag: String, content: String?) {
        content?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, content, Log.WARN, true)
        }
    }

    /**
     * 写入Bizlog
     *
     */
    override fun e(tag: String, thr: String?) {
        // thr is a message string, not a throwable. It is written at error level, and null is
        // ignored.
        thr?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, thr, Log.ERROR)
        }
    }

    /**
     * 写入Bizlog，onlyPrint 为 true
     *
     */
    override fun eOnlyPrint(tag: String, thr: String?) {
        thr?.let {
            factories[SLogTemplateEnum.BIZ.type]?.writeData(tag, thr, Log.ERROR, true)
        }
    }

    /**
     * 写入BizSync日志
     *
     */
    override fun sync(tag: String, content: String?) {
        content?.let {
            // Sync writes always use debug level, whatever the caller's intent.
            factories[SLogTemplateEnum.BIZ_SYNC.type]?.writeData(tag, content, Log.DEBUG)
        }
    }

    /**
     * 写入 proto bytes 数据至 performance 模版
     *
     */
    override fun writeBytes(messageType: String, messageBytes: ByteArray) {
        // messageType labels bytes the caller has already serialized. They reach the performance
        // template unchanged.
        factories[SLogTemplateEnum.PERFORMANCE.type]?.writeData(messageType, messageBytes)
    }

    override fun writeCrashBytes(messageBytes: ByteArray) {

    }

    /**
     * 写入客户端错误
     */
    override fun writeClientError(code: Int, errorDescription: String) {
        // A missing or disabled client error config, including before init, returns before
        // validation. So an empty description only throws when reporting is enabled.
        if (settings?.getClientErrorConfig()?.isEnable() != true) return
        if (errorDescription.isEmpty()) {
            throw Exception("errorDescription is empty, please check")
        }
        val clientError = SClientErrorModel.ClientError.newBuilder()
        clientError.code = code
        clientError.errorDescription = errorDescription
        // The protobuf error is serialized, then written under the ClientErrorReport message type.
        val errorByte = clientError.build().toByteArray()
        factories[SLogTemplateEnum.PERFORMANCE.type]?.writeData("ClientErrorReport", errorByte)
    }

    /**
     * 写入客户端错误
     */
    override fun writeClientError(code: Int, throwAble: Throwable) {
        var errorDescription: String
        val stringWriter = StringWriter()
        throwAble.printStackTrace(PrintWriter(stringWriter))
        // The printed stack trace, including causes, becomes the description. It is never empty,
        // so this overload does not check for emptiness.
        errorDescription = stringWriter.toString()
        if (settings?.getClientErrorConfig()?.isEnable() != true) return
        val clientError = SClientErrorModel.ClientError.newBuilder()
        clientError.code = code
        clientError.errorDescription = errorDescription
        val errorByte = clientError.build().toByteArray()
        factories[SLogTemplateEnum.PERFORMANCE.type]?.writeData(
            "ClientErrorReport", errorByte
        )
    }

    /**
     * 写入客户端错误
     */
    override fun writeClientError(pageId: String, code: Int, errorDescription: String) {
        if (settings?.getClientErrorConfig()?.isEnable() != true) {
            return
        }
        if (errorDescription.isEmpty()) {
            throw Exception("errorDescription is empty, please check")
        }
        val clientError = SClientErrorModel.ClientError.newBuilder()
        clientError.code = code
        clientError.errorDescription = errorDescription
        val errorByte = clientError.build().toByteArray()

        // A separate common property builder carries this report's meta, so the given pageId
        // applies to this entry only.
        val builderTemp = SLogModel.CommonProperty.newBuilder()

        // pageId is applied to the shared clientMetaBuilder only while this error's meta is built,
        // then the previous page id is put back, so later logs keep their own page id.
        synchronized(lock) {
            clientMetaBuilder?.let {
                val previousPageId = it.pageId
                it.setPageId(pageId)
                builderTemp.setClientMeta(it.build())
                it.setPageId(previousPageId)
            } ?: builderTemp.setClientMeta(null)
        }

        // This overload passes its own common property builder as a third argument, where the
        // other overloads pass none.
        factories[SLogTemplateEnum.PERFORMANCE.type]?.writeData(
            "ClientErrorReport", errorByte, builderTemp
        )
    }

    override fun writeClientError(
        scenePlus: String,
        domain: String,
        code: Int,
        errorDescription: String
    ) {
        // This overload reads no enable flag and accepts an empty description. Only an empty
        // scenePlus or domain throws.
        if (scenePlus.isEmpty() || domain.isEmpty()) {
            throw Exception("domain or errorDescription is empty, please check")
        }
        val clientError = SClientErrorModel.ClientError.newBuilder()

        clientError.scenePlus = scenePlus
        clientError.domain = domain
        clientError.code = code
        clientError.errorDescription = errorDescription

        val errorByte = clientError.build().toByteArray()
        factories[SLogTemplateEnum.PERFORMANCE.type]?.writeData(
            "ClientErrorReport", errorByte
        )
    }

    /**
     * 默认日志输出，直接打印到Logcat
     */

    private class DefaultLogger : ILogger {
        /**
         * Used when init receives a null logger. It prints to Logcat with the caller's level and
         * tag.
         */
        override fun print(tag: String, level: Int, content: String) {
            Log.println(level, tag, content)
        }
    }

    /*
    子线程执行队列，固定3个线程
    */
    private val executorService:ExecutorService by lazy {
        // The pool is created on first access, which happens in init, and its three threads are
        // shared by all templates.
        Executors.newFixedThreadPool(3)
    }

    /**
     * 默认采用cpu 核数
     */
    private val processType = DeviceInfo.cpuCoreCount

    /**
     * 通知各模版进入前台
     */
    private fun dispatchForeground() {
        // Runs on the main thread from onActivityStarted. Factories are notified in insertion
        // order: biz, biz-sync, then performance.
        factories.forEach {
            it.value.inForeground()
        }
    }

    /**
     * 通知各模版进入后台
     */
    private fun dispatchBackground() {
        // Mirror of dispatchForeground, run when the started-activity count returns to zero.
        factories.forEach {
            it.value.inBackground()
        }
    }


}
