/*
 * Runs the rest of app startup in one named task handed to LightExecutor. That task initializes
 * services, passes a light-mode flag to the toast and tip widgets, starts monitors and sends
 * startup analytics. From inside it, checkMmkvValues is queued as a separate IO task that reports
 * key-value store sizes. collectSystemStatistics reports device facts, waiting up to three seconds
 * for an OAID through fetchOaid when OaidHelper has none ready. The async path passes one shared
 * HashMap to reportOaidError or reportOaidComplete, which fill it in and send system_statistics.
 */
package cn.syvefen.android.startup

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Build
import app.abtest.ABTestManager
import app.context.AppConfig2
import app.context.AppHolder
import app.dns.PushManager
import app.hotstart.HotStartUploader
import app.processinfo.ProcessName
import app.profile.UserSession
import asyncresult.ResultCache
import audio.playback.AudioPlaybackMonitor
import cn.mate.android.config.SConfiger
import cn.quarolor.android.lib.floatwindow.AppContextHolder
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.ThirdAppBackManager
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.main.StartupNavigator
import cn.syvefen.android.component.startup.utils.ActivityEventTracker
import cn.syvefen.android.component.startup.utils.InitHelper
import cn.syvefen.android.component.startup.utils.LaunchTimeTracker
import cn.syvefen.android.component.startup.utils.ScreenShotHandler
import cn.syvefen.android.component.startup.utils.StartupInitializer
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.ResDownloadUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.utils.SquareHelper
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.zenravik.TipSettings
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import cn.talvafen.android.audiolib.nls.AsrManager
import cn.quadavan.android.ringidentifier.oaid.IGetter
import cn.quadavan.android.starringpower.InfoGather
import cn.quadavan.baseutility.Utility
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import config.ConfigDefaultProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import storage.KeyValueStoreProvider
import oaid.OaidHelper
import org.json.JSONObject
import questmobile.QuestMobileReporter
import screenshot.ScreenShotMonitor
import task.NamedTask
import app.util2.AppLaunchHelper
import app.util2.DisplayUtils
import app.util2.NetworkUtils
import app.util2.SharedPrefs
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

/**
 * Seeds one marker int in each of four key-value stores, only while the test_mmkv_putted3 flag is
 * false. It then sends an MMKV_Check event with the marker values, actual and total sizes, key
 * counts, and the keys whose value size exceeds 10000.
 */
private fun checkMmkvValues() {
    SharedPrefs.remove("test_mmkv_putted2")
    // Read before seeding, so spValue is false on the run that writes the markers and true on
    // later runs.
    val putted = SharedPrefs.getBoolean("test_mmkv_putted3")
    val skvSingle = SKV.single()
    val mmkvDefault = MMKV.defaultMMKV()
    if (!putted) {
        mmkvDefault.putInt("test_mmkv_default_value", 1)
        KeyValueStoreProvider.get().putInt("test_mmkv_1314_value", 1)
        SKV.multi().putInt("skv_multi_value", 1)
        skvSingle.putInt("skv_single_value", 1)
        SharedPrefs.putBoolean("test_mmkv_putted3", true)
    }
    val objects = HashMap<String, Any>()
    objects["default"] = mmkvDefault.getInt("test_mmkv_default_value", 0)
    objects["id1314"] = KeyValueStoreProvider.get().getInt("test_mmkv_1314_value", 0)
    objects["spValue"] = putted
    objects["skvMulti1"] = SKV.multi().getInt("skv_multi_value", 0)
    objects["skvSingle1"] = skvSingle.getInt("skv_single_value", 0)
    objects["skvMultiUse"] = SKV.multi().getInt("mmkv_multi_use", 0)
    objects["defaultActualSize"] = mmkvDefault.actualSize()
    objects["multiActualSize"] = SKV.multi().actualSize()
    objects["singleActualSize"] = skvSingle.actualSize()
    objects["soulActualSize"] = KeyValueStoreProvider.get().actualSize()
    objects["defaultTotalSize"] = mmkvDefault.totalSize()
    objects["multiTotalSize"] = SKV.multi().totalSize()
    objects["singleTotalSize"] = skvSingle.totalSize()
    objects["soulTotalSize"] = KeyValueStoreProvider.get().totalSize()
    objects["defaultCount"] = mmkvDefault.count()
    objects["multiCount"] = SKV.multi().count()
    objects["singleCount"] = skvSingle.count()
    objects["soulCount"] = KeyValueStoreProvider.get().count()
    // Keys whose values are larger than 10000, with a running cap across the stores
    val valueSize = JSONObject()
    // One counter is shared by all four loops, and each bound is checked before incrementing. The
    // default store can add up to 51 entries (count 0 through 50 all pass), and the totals then
    // grow to at most 101, 151 and 201. Once a bound is exceeded, the loop still walks the keys
    // but reads no sizes.
    var count = 0
    val dKeys = mmkvDefault.allKeys()
    if (dKeys != null) {
        for (key in dKeys) {
            if (count <= 50) {
                val size = mmkvDefault.getValueActualSize(key)
                if (size > 10000) {
                    // Prefixes d_, m_, si_ and so_ keep the four stores apart in one JSON object,
                    // e.g. default-store key foo of size 12000 becomes d_foo: 12000.
                    valueSize.put("d_$key", size)
                    count++
                }
            }
        }
    }
    val mKeys = SKV.multi().allKeys()
    if (mKeys != null) {
        for (key in mKeys) {
            if (count <= 100) {
                val size = SKV.multi().getValueActualSize(key)
                if (size > 10000) {
                    valueSize.put("m_$key", size)
                    count++
                }
            }
        }
    }
    val sKeys = skvSingle.allKeys()
    if (sKeys != null) {
        for (key in sKeys) {
            if (count <= 150) {
                val size = skvSingle.getValueActualSize(key)
                if (size > 10000) {
                    valueSize.put("si_$key", size)
                    count++
                }
            }
        }
    }
    val soKeys = KeyValueStoreProvider.get().allKeys()
    if (soKeys != null) {
        for (key in soKeys) {
            if (count <= 200) {
                val size = KeyValueStoreProvider.get().getValueActualSize(key)
                if (size > 10000) {
                    valueSize.put("so_$key", size)
                    count++
                }
            }
        }
    }
    // Stored as JSON text, not as a nested object.
    objects["valueSize"] = valueSize.toString()
    RingAnalyticsV2.getInstance()
        .onEvent("pef", "MMKV_Check", objects)
}

/**
 * audioMode is the value startAppCompleteTask read, and may be null. If OaidHelper already has its
 * OAID, the event goes out immediately; otherwise it goes out when the async fetch completes,
 * times out or errors.
 */
private fun collectSystemStatistics(application: Application, originAudioMode: Int?) {
    val isHarmony = AppLaunchHelper.isHarmonyOs()
    val isArm64 = DeviceUtils.isArm64()
    val arrayMap = HashMap<String, Any?>()
    arrayMap["harmony"] = if (isHarmony) "1" else "0"
    arrayMap["abi"] = if (isArm64) "64" else "32"
    // Depends only on the flavor: fNormal reports 32 and every other flavor reports 64.
    arrayMap["apk"] = if (AppConfig2.flavor == "fNormal") "32" else "64"
    arrayMap["config"] = SConfiger.getInt("permi_applist_req_dura", 0)
    arrayMap["audioMode"] = originAudioMode
    application.resources?.configuration?.fontScale?.let {
        arrayMap["fontScale"] = it
    }
    arrayMap["oldOaid"] = Utility.getInstance().oaid
    // Only this immediate path sets isGetComplete to 1.
    if (OaidHelper.isGetComplete()) {
        arrayMap["newOaid"] = OaidHelper.getOaid()
        arrayMap["isGetComplete"] = "1"
        RingAnalyticsV2.getInstance()
            .onEvent("pef", "system_statistics", arrayMap)
    } else {
        // Completion sends through reportOaidComplete, and the 3-second timeout or any error sends
        // through reportOaidError. Both read the OAID from OaidHelper.getOaid(), not from the
        // emitted string. The UNBOUND scope ties the subscription to no lifecycle, so it lasts
        // until it terminates.
        Observable.create<String> { emitter ->
            fetchOaid(application, emitter)
        }
            .timeout(3, TimeUnit.SECONDS, Schedulers.io())
            .observeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable<String>(ScopeProvider.UNBOUND))
            .subscribe({ result -> onOaidReceived(result) }, { throwable ->
                reportOaidError(arrayMap, throwable)
            }, {
                reportOaidComplete(arrayMap)
            })
    }

}

/**
 * Success emits the value and failure emits an empty string. Both then complete, so a failed fetch
 * ends in reportOaidComplete, not reportOaidError.
 */
private fun fetchOaid(application: Application, emitter: ObservableEmitter<String>) {
    OaidHelper.fetch(application, object : IGetter {
        override fun onOAIDGetComplete(string: String?) {
            emitter.onNext(string!!)
            emitter.onComplete()
        }

        override fun onOAIDGetError(e: Exception?) {
            emitter.onNext("")
            emitter.onComplete()
        }
    })
}

private fun onOaidReceived(result: String) {
}

/**
 * Adds newOaid and the error text to the shared map, then sends it.
 */
private fun reportOaidError(arrayMap: HashMap<String, Any?>, throwable: Throwable) {
    arrayMap["newOaid"] = OaidHelper.getOaid()
    arrayMap["error"] = throwable.toString()
    RingAnalyticsV2.getInstance()
        .onEvent("pef", "system_statistics", arrayMap)
}

private fun reportOaidComplete(arrayMap: HashMap<String, Any?>) {
    arrayMap["newOaid"] = OaidHelper.getOaid()
    RingAnalyticsV2.getInstance()
        .onEvent("pef", "system_statistics", arrayMap)
}

/**
 * Sets AppHolder.initialized and the context holder on the calling thread before handing the
 * remaining steps to LightExecutor as the task named stuff. Inside it, the steps run in the order
 * written.
 */
fun startAppCompleteTask(app: Application) {
    AppHolder.initialized = true
    AppContextHolder.init(app)
    LightExecutor.executeImmediate(object : NamedTask("stuff") {
        override fun execute() {
            InfoGather.start()
            StartupInitializer.initImManager()
            val homeService =
                SoulRouter.instance().service(HomeService::class.java)!!
            homeService.init()
            // Stores a holder under checkPointCold whose load sets its value from the launch state
            // that StartupNavigator.queryLaunchState passes back.
            ResultCache.store(
                "checkPointCold",
                object : ResultCache.Holder2<Int>() {
                    override fun load() {
                        StartupNavigator.queryLaunchState { value = it }
                    }
                })
            HotStartUploader.scheduleUpload(3000L)
            StartupInitializer.initJsBridgeAndLogin(app)
            // Inverted flag: toasts and tips use light mode unless the stored night-mode value is
            // true.
            val isLightMode = !SharedPrefs.getBooleanById(R.string.sp_night_mode)
            ToastPresenter.setLightMode(isLightMode)
            TipSettings.setLightMode(isLightMode)
            ProcessName.getProcessName(app)
            ScreenShotMonitor.start(ScreenShotHandler())
            ThirdAppBackManager.fetchThirdAppJson()
            InitHelper.reportDeviceInfo()
            DisplayUtils.preloadDimensions()
            ResDownloadUtils.startDownload(app)
            AccountDb.initAccountStore()
            if (!NetworkUtils.isAvailable()) {
                LaunchTimeTracker.markInteractiveDone()
            }
            val questMobileSdkKey = "sdk_questmobile_disable"
            // The reporter initializes only when this flag is absent or exactly false. Any other
            // string, such as true, leaves it off.
            val disableValue = MMKV.defaultMMKV().getString(questMobileSdkKey, "")
            if ("" == disableValue || "false" == disableValue) {
                val channel = UserSession.getChannel()
                val deviceId = Utility.getInstance().deviceId
                val isDebug = AppConfig2.logEnabled
                QuestMobileReporter.init(app, channel, deviceId, isDebug) { obj ->
                    SLogHolder.log
                        .d("soul_qm", obj.toString())
                }
            }
            LightExecutor.executeIo(object : NamedTask("event_mmkv") {
                override fun execute() {
                    checkMmkvValues()
                }
            })
            val applyUpdateVersionKey = "apk_update_version"
            // Fires when the stored update version equals the running versionName. The key is
            // removed either way, so one stored value yields at most one event.
            if (SKV.single().getString(applyUpdateVersionKey, "").equals(AppConfig2.versionName)) {
                RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "APK_Install_Success",
                    HashMap<String, Any>()
                )
            }
            SKV.single().remove(applyUpdateVersionKey)
            // The experiment value is cast to Char, and only variant c refreshes the square tabs.
            if (ABTestManager.getValue(
                    "210673", Char::class,
                    ConfigDefaultProvider.defaultValue(Char::class), false
                ) as Char == 'c'
            ) {
                SquareHelper.refreshSquareTabs()
            }
            PushManager.getInstance().initGetui(app)
            RingAnalyticsV2.getInstance().onEvent(
                "pef",
                "Gtcid_Report", mapOf(
                    "gtcid" to PushManager.getInstance().getClientId(app)
                )
            )
            // One callback resolves a switch key to a string experiment value; the other forwards
            // AsrManager's analytics events.
            AsrManager.setCallbacks(
                { switchKey ->
                    ABTestManager.getValue(
                        switchKey!!, String::class,
                        ConfigDefaultProvider.defaultValue(String::class),
                        false
                    ) as String
                },
                { eventLabel, eventKey, eventProperties ->
                    RingAnalyticsV2.getInstance()
                        .onEvent(eventLabel, eventKey, eventProperties)
                })
            // On Android 12 and later, each audio mode change is reported on the publish executor.
            // Earlier versions report only the mode read below.
            val audioManager =
                app.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && audioManager != null) {
                audioManager.addOnModeChangedListener(
                    LightExecutor.getPublishExecutor()
                ) { mode ->
                    val arrayMap = HashMap<String, Any>()
                    arrayMap["audioMode"] = mode
                    RingAnalyticsV2.getInstance().onEvent(
                        "pef",
                        "report_audioMode_change", arrayMap
                    )
                }
            }
            // Passes the current mode, or null when no AudioManager was returned.
            collectSystemStatistics(
                app,
                audioManager?.mode
            )
            ActivityEventTracker.register()
            AudioPlaybackMonitor.registerPlaybackCallback()
        }

    })
}
