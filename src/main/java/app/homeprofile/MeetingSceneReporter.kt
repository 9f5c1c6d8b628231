/*
 * Loads remote scene configurations for three home scenes and acts on the entries aimed at each
 * scene's position. Each method requests by sceneCode and keeps the non-null results whose
 * positionDetailCode equals the scene's positionCode. It records a Reach_Strategy_Position_Expose
 * event for each match, then either hands the result to the caller or posts a red-dot event.
 * Request errors are ignored, so callers get no signal on failure.
 */
package app.homeprofile

import app.eventbus.EventBusHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.home.config.SceneType
import cn.syvefen.android.component.home.user.meet.toRedDotBean
import cn.syvefen.android.middle.scene.SceneResult
import com.walid.rxretrofit.HttpSubscriber
import meeting.MeetingRedDotEvent
import scene.api.SceneConfigs

object MeetingSceneReporter {

    @JvmStatic
    fun observeVisitActivity(onShow: (SceneResult) -> Unit) {
        val sceneType = SceneType.MEETING_VISIT_ACT
        SceneConfigs.loadFurionSceneConfig(sceneType.sceneCode, object : HttpSubscriber<List<SceneResult>>() {
            override fun error(code: Int, message: String?) {
                // 忽略错误
            }

            override fun success(res: List<SceneResult>?) {
                // onShow runs once per matching entry. It runs zero times for a null or
                // non-matching list, and several times if several entries match.
                res?.filterNotNull()?.forEach { sceneResult ->
                    if (sceneResult.positionDetailCode == sceneType.positionCode) {
                        // The exposure is recorded before onShow, so it is logged whatever the
                        // caller then does. A null id becomes an empty string.
                        PlatformTrackRecorder.recordExposureWithMap(
                            "Reach_Strategy_Position_Expose", mapOf(
                                "positionDetailCode" to sceneResult.positionDetailCode.orEmpty(),
                                "reach_strategy_id" to sceneResult.id?.toString().orEmpty()
                            )
                        )
                        onShow(sceneResult)
                    }
                }
            }
        })
    }

    @JvmStatic
    fun observeSuperMember(onShow: (SceneResult) -> Unit) {
        val sceneType = SceneType.SUPER_MEMBER
        SceneConfigs.loadFurionSceneConfig(sceneType.sceneCode, object : HttpSubscriber<List<SceneResult>>() {
            override fun error(code: Int, message: String?) {
                // 忽略错误
            }

            override fun success(res: List<SceneResult>?) {
                // Same filtering and exposure tracking as observeVisitActivity, applied to the
                // super member scene.
                res?.filterNotNull()?.forEach { sceneResult ->
                    if (sceneResult.positionDetailCode == sceneType.positionCode) {
                        PlatformTrackRecorder.recordExposureWithMap(
                            "Reach_Strategy_Position_Expose", mapOf(
                                "positionDetailCode" to sceneResult.positionDetailCode.orEmpty(),
                                "reach_strategy_id" to sceneResult.id?.toString().orEmpty()
                            )
                        )
                        onShow(sceneResult)
                    }
                }
            }
        })
    }

    @JvmStatic
    fun handleMeetingRedDot() {
        val sceneType = SceneType.MEETING_REDDOT
        SceneConfigs.loadFurionSceneConfig(sceneType.sceneCode, object : HttpSubscriber<List<SceneResult>>() {
            override fun error(code: Int, message: String?) {
                // 忽略错误
            }

            override fun success(res: List<SceneResult>?) {
                // Each matching entry posts its own event, so several matches give several posts
                // in list order.
                res?.filterNotNull()?.forEach { sceneResult ->
                    if (sceneResult.positionDetailCode == sceneType.positionCode) {
                        PlatformTrackRecorder.recordExposureWithMap(
                            "Reach_Strategy_Position_Expose", mapOf(
                                "positionDetailCode" to sceneResult.positionDetailCode.orEmpty(),
                                "reach_strategy_id" to sceneResult.id?.toString().orEmpty()
                            )
                        )
                        val redDotBean = sceneResult.toRedDotBean()
                        // A missing bizData or showMeetButton posts false.
                        EventBusHelper.post(MeetingRedDotEvent(redDotBean.bizData?.showMeetButton ?: false))
                    }
                }
            }
        })
    }
}
