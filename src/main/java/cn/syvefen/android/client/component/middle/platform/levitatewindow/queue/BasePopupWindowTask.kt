/*
 * Base for business popups queued by WindowQueue: it holds one popup's analytics parameters and
 * decides whether its content must be fetched again. showGlobalWindow seeds extraParams from the
 * message payload before passing on to the base class. loadData can replace them with the server's
 * report data. buildBaseParams and reportExposure merge them with user, page and startup timings
 * into event parameters.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoModel
import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoResult
import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoService
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import jsonutils.toHashMap
import app.profile.UserSession

/**
 * 业务弹窗基类
 */
abstract class BasePopupWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    /**
     * Only reset here, on detach; setting it and dataReady to true is left to subclasses.
     */
    var visible = false
    var dataReady = false


    override fun detachFromActivity(activity: Activity) {
        visible = false
    }

    /**
     * Shared by both parameter builders and put first, so uid, time, page_id and the durations
     * overwrite any same-named keys from the report data.
     */
    var extraParams: MutableMap<String, Any?>? = null

    /**
     * 构建基础埋点参数
     */
    protected fun buildBaseParams(): HashMap<String, Any?> {
        // Returns a fresh map on each call, so callers may add keys without touching extraParams.
        return HashMap<String, Any?>().apply {
            extraParams?.also { putAll(it) }
            put("uid", UserSession.getCurrentUserId())
            put("time", System.currentTimeMillis())
            put("page_id", pageId()) // 页面位置
            // With no stored cold-start time the default is three seconds back, so
            // coldstartup_duration comes out as (now - (now - 3000)) / 1000 = 3.
            val coldStartupTime = SKV.single().getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
            put("coldstartup_duration", (System.currentTimeMillis() - coldStartupTime) / 1000)
            // WindowQueue writes this key each time the app returns from background. While it is
            // still 0 the cold-start time is used. Example: a hot start 12500 ms ago gives 12,
            // since the division truncates.
            val hotStartupStartTime = SKV.single().getLong("hotStartupFinishTime", 0L)
            SLogHolder.logger.i("GlobalWindow_Holder", "取出热启动的开始时间：" + hotStartupStartTime.toString())
            val startTime = if (hotStartupStartTime != 0L) hotStartupStartTime else coldStartupTime
            put("hotstartup_duration", (System.currentTimeMillis() - startTime) / 1000)
        }
    }

    /**
     * The callback gets the response data, or null on a request error, so it cannot tell a failed
     * request from an empty result.
     */
    fun loadData(type: Int, callback: ((result: PopInfoModel?) -> Unit)?) {
        PopInfoService.requestPopInfo(type)
                .subscribe(object : HttpSubscriber<PopInfoResult<PopInfoModel>>() {
                    override fun success(data: PopInfoResult<PopInfoModel>?) {
                        SLogHolder.logger.i("GlobalWindow_Holder", "loadData complete ,success = ${data?.getSuccess()}")
                        // Report data replaces extraParams only when it is non-empty, and pageId
                        // is added again because the new map lacks it.
                        data?.getData()?.getDataReport()?.takeIf { it.isNotEmpty() }?.run {
                            extraParams = toHashMap()
                            extraParams?.put("pageId", pageId())
                        }
                        callback?.invoke(data?.getData())
                    }

                    override fun error(code: Int, errorMsg: String?) {
                        SLogHolder.logger.e("GlobalWindow_Holder", "loadData error ,code = $code,message = $errorMsg")
                        callback?.invoke(null)
                    }
                })
    }

    open fun needRequest(): Boolean {
        // A missing payload or expirationTime counts as 0 seconds, so the deadline is the creation
        // time itself.
        val expiredSeconds = (imMessage().getPelmeVel()?.getInt("expirationTime") ?: 0)
        // Example: created 90 s ago with expirationTime 60 gives 60000 - 90000 = -30000 ms, so the
        // deadline has passed.
        val deltaTime = createTime() + expiredSeconds * 1000 - System.currentTimeMillis()
        SLogHolder.logger.i("GlobalWindow_Holder", "needRequest duration = $expiredSeconds " + "deltaTime=$deltaTime")
        // Both conditions must hold: the deadline has passed and the payload sets needPull; a
        // missing flag means no request.
        return deltaTime <= 0 && (imMessage().getPelmeVel()?.getBoolean("needPull") ?: false)
    }

    override fun showGlobalWindow(currentActivity: Activity,
                                  dismissBlock: GlobalWindowFinishCallback): Boolean {
        // Replaces whatever extraParams held, so report data kept from an earlier loadData is lost
        // once the window is shown.
        extraParams = imMessage().getPelmeVel()?.getString("dataReport").toHashMap()
        extraParams?.put("pageId", pageId())
        return super.showGlobalWindow(currentActivity, dismissBlock)
    }

    protected fun reportExposure() {
        val params = HashMap<String, Any?>().apply {
            extraParams?.also { putAll(it) }
            put("uid", UserSession.getCurrentUserId())
            put("time", System.currentTimeMillis())
            put("page_id", pageId()) // 页面位置
            val coldStartupTime = SKV.single().getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
            put("coldstartup_duration", (System.currentTimeMillis() - coldStartupTime) / 1000)
            val hotStartupStartTime = SKV.single().getLong("hotStartupFinishTime", 0L)
            SLogHolder.logger.i("GlobalWindow_Holder", "取出热启动的开始时间：" + hotStartupStartTime.toString())
            val startTime = if (hotStartupStartTime != 0L) hotStartupStartTime else coldStartupTime
            put("hotstartup_duration", (System.currentTimeMillis() - startTime) / 1000)
        }
        // The same parameters go out under two event names, so a single call counts one exposure
        // in each.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatPopup_Exp", params)
        RingAnalyticsV2.getInstance().onEvent("exp", "OverallPopup_Exp", params)
        SLogHolder.logger.i("GlobalWindow_Holder", "上报弹窗曝光埋点:$params")
    }

    companion object
}
