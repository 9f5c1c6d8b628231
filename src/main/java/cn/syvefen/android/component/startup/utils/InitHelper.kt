/*
 * Runs the startup work that follows privacy consent: preloading the main view, async config
 * requests, device-id sync and the DAU report. showPrivacyDialog leads to onPrivacyAgreed, which
 * enables networking, starts TaskApp and pending startup tasks, and then calls fetchDeviceIdsThen.
 * That method waits for the device id and OAID, or a 3-second timeout, before running initSdks and
 * the caller's callback. A "device-sync" flag in the default MMKV store is set once a device id is
 * known and lets later calls skip the wait.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Activity
import android.os.Build
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import asyncresult.ResultCache
import cn.syvefen.android.client.component.middle.platform.utils.ABTestManager
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.ThirdAppBackManager
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.TaskApp
import cn.syvefen.android.component.startup.privacy.PrivacyDialog
import cn.syvefen.android.square.AccountApiHelper
import cn.syvefen.android.square.utils.PostPublishUtil
import cn.syvefen.android.startup.startAppCompleteTask
import cn.syvefen.android.utils.DauHelper
import cn.syvefen.lib.executors.LightExecutor
import cn.quadavan.baseutility.Utility
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import app.context.AppConfig2
import app.context.AppHolder
import device.DeviceCompat
import app.heaven.HeavenViewHolder
import kotlin.concurrent.thread
import app.report.config.InsightKit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.AppLaunchHelper
import app.util2.SharedPrefs
import app.profile.UserSession
import task.NamedTask
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object InitHelper {
    /**
     * 预加载主页面布局
     */
    fun asyncInitMainView(act: Activity) {
        // Priority 10 is Thread.MAX_PRIORITY. The view is built off the main thread and stored
        // under "HeavenViewBox" in ResultCache.
        thread(name = "InflateBeforeUse", priority = 10) {
            // Only on API levels above Q are devices matched by DeviceCompat excluded from
            // preloading.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                if (DeviceCompat.isPreloadBlockedDevice() || DeviceCompat.isPreloadBlockedModel()) {
                    return@thread
                }
            }
            ResultCache.store("HeavenViewBox", object : ResultCache.Holder2<HeavenViewHolder>() {
                override fun load() {
                    value = HeavenViewHolder(act, null)
                }
            })
        }
    }

    fun initConfigAsync() {
        // Runs on the IO executor. Device activation is requested only while the
        // sp_device_activate preference reads false.
        LightExecutor.executeIo(object : NamedTask("initConfig") {
            override fun execute() {
                if (!SharedPrefs.getBooleanById(R.string.sp_device_activate)) {
                    AccountApiHelper.activateDevice()
                }

                PostPublishUtil.clearDraft()

                ABTestManager.requestAbTest()
            }
        })
    }

    /**
     * Pushes the device id into InsightKit, starts the async config task and saves the OAID under
     * "oaid".
     */
    private fun initSdks() {
        syncDeviceInfo()
        initConfigAsync()
        SharedPrefs.putString("oaid", Utility.getInstance().oaid)
    }

    fun isDeviceSynced(): Boolean = MMKV.defaultMMKV().getBoolean("device-sync", false)

    fun markDeviceSynced() {
        MMKV.defaultMMKV().putBoolean("device-sync", true)
    }

    fun showPrivacyDialog(activity: AppCompatActivity, agreeListener: (() -> Unit)?) {
        PrivacyDialog.newInstance().also {
            it.setOnAgreeListener { onPrivacyAgreed(activity, agreeListener) }
            it.show(activity.supportFragmentManager, "")
        }
    }

    private fun onPrivacyAgreed(act: AppCompatActivity, agreeListener: (() -> Unit)?) {
        // 同意隐私协议后，允许使用网络
        InsightKit.setCanUseNetwork(true)
        val application = AppHolder.getApplication()
        TaskApp.startUp(application, true, AppLaunchHelper.isMainProcess(application))
        StartupTaskManager.flushPendingTasks()
        startAppCompleteTask(application)

        ThirdAppBackManager.fetchThirdAppJson()
        DauHelper.trackPageShow(act.javaClass.simpleName, "type_coldstart", "")

        // The caller's listener is deferred until device ids arrive or the wait times out.
        fetchDeviceIdsThen { agreeListener?.invoke() }

        val sp = MMKV.defaultMMKV()
        InsightKit.uploadDau(
            if (UserSession.getCurrentUserIdEcpt() == null) "" else UserSession.getCurrentUserIdEcpt(), DeviceUtils.getDeviceId(),
            !AppConfig2.logEnabled && AppConfig2.FLAVOR?.contains("fNormal") == true,
            sp.getString("lbs_longitude", "")!!,
            sp.getString("lbs_latitude", "")!!,
            sp.getString("lbs_province", "")!!,
            sp.getString("lbs_city", "")!!,
        )
    }

    @UiThread
    fun fetchDeviceIdsThen(callback: () -> Unit) {
        // Once synced, the SDKs start and the callback runs synchronously on the calling thread.
        if (isDeviceSynced()) {
            initSdks()
            callback()
            return
        }

        LaunchTimeTracker.markInteractiveDone()

        // The merged stream completes only after both the device-id source and the OAID source
        // complete. The device id is emitted at once if it is present; otherwise it comes from the
        // sync callback.
        Observable.merge(Observable.create<String> { emitter ->
            val deviceId = Utility.getInstance().deviceId
            if (deviceId.isNullOrEmpty()) {
                Utility.getInstance().setSyncCallback { id ->
                    markDeviceSynced()
                    emitter.onNext(id)
                    emitter.onComplete()
                }
                return@create
            } else {
                markDeviceSynced()
                emitter.onNext(Utility.getInstance().deviceId)
                emitter.onComplete()
            }
        }, Observable.create<String> { emitter ->
            Utility.getInstance().setOaidCallback { oaid ->
                emitter.onNext(oaid)
                emitter.onComplete()
            }
        })
            .timeout(3, TimeUnit.SECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
            }, {
                initSdks()

                callback()
            }, {
                initSdks()
                callback()
            })
    }

    fun syncDeviceInfo() {
        // Any exception from updating InsightKit settings is swallowed, so startup continues
        // without the device id.
        try {
            InsightKit.updateSettings(
                InsightKit.settings.builder.apply { deviceId = DeviceUtils.getDeviceId() }.build()
            )
        } catch (ignored: Exception) {
        }
    }

    fun reportDeviceInfo() {
        val sp = MMKV.defaultMMKV()
        InsightKit.uploadDau(
            if (UserSession.getCurrentUserIdEcpt() == null) "" else UserSession.getCurrentUserIdEcpt(), DeviceUtils.getDeviceId(),
            !AppConfig2.logEnabled && AppConfig2.FLAVOR.contains("fNormal"),
            sp.getString("lbs_longitude", "") ?: "",
            sp.getString("lbs_latitude", "") ?: "",
            sp.getString("lbs_province", "") ?: "",
            sp.getString("lbs_city", "") ?: "",
        )
    }
}
