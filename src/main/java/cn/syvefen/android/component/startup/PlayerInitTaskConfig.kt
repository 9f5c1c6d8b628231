/*
 * Initialises the media player stack as a launch-pipeline task: PlayerApp first, then SLPlayerKit
 * pre-init with the user channel. A support object is then installed that sends the kit's tracking
 * events to RingAnalyticsV2 under "pef" and its normal and debug logs to SLogHolder at error
 * level. It also supplies request headers. Last, the kit receives the media_common_setting string
 * from ConfigCenter. The task waits on TaskApp.dependencies(), runs asynchronously under
 * ProcessMode.Main and is marked not enabled.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import app.context.AppConfig2
import cn.quarolor.insight.launchpipeline.core.task.Task
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.player.PlayerApp
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.slplayer.player.SLPlayerKit
import app.config.ConfigCenter
import okhttp3.ring.RingOkNetWorkManager
import app.profile.UserSession

class PlayerInitTaskConfig(private val app: Application) : (Task) -> Unit {
    override fun invoke(task: Task) {
        task.setAction {
            PlayerApp.getInstance().init(app)
            SLPlayerKit.getInstance().preInit("YOUR_APP_ID", "syvefen", UserSession.getChannel())
            SLPlayerKit.getInstance().setSLPlayerKitSupport(object : SLPlayerKit.ISLPlayerKitSupport {
                override fun trackingLog(event: String?, params: Map<String, Any>?) {
                    RingAnalyticsV2.getInstance().onEvent("pef", event, params)
                }

                override fun printLog(msg: String?) {
                    SLogHolder.logger.e("SLPlayer", msg)
                }

                override fun printDebugLog(msg: String?) {
                    SLogHolder.logger.e("SLPlayerDebug", msg)
                }

                // A new map is built on every call, so the connectivity inside ua and the tk token
                // reflect state at that call, not at startup. LinkedHashMap keeps ua, av, tk in
                // insertion order.
                override fun linkHeader(): Map<String, String> {
                    val map: MutableMap<String, String> = LinkedHashMap()
                    map["ua"] =
                        "RingBegin-Android-" + AppConfig2.VERSION_NAME + "-" + RingOkNetWorkManager.connectivity + "-RingEnd"
                    map["av"] = AppConfig2.VERSION_NAME
                    map["tk"] = UserSession.getToken()
                    return map
                }
            })
            val setting = ConfigCenter.getString("media_common_setting")
            SLPlayerKit.getInstance().setMediaCommonConfig(setting)
        }
        task.setRunMode(Task.RunMode.Async) //异步
        task.setProcessMode(Task.ProcessMode.Main)
        task.isEnabled = false
        task.addDependencies(*TaskApp.dependencies())
    }
}
