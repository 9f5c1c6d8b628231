/*
 * Sends a questionnaire score and the written feedback to the user service, and records click and
 * exposure analytics events. reportScore must succeed first: its reply id is stored in
 * feedbackContent, and submitFeedback sends only when that id and a reason code are both present.
 * Network replies are moved to the main thread through RxSchedulers.observableToMain. Each
 * tracking method sends one event with a fixed name.
 */
package app.feedback

import cn.syvefen.android.component.feedback.api.IFeedbackApi
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import java.util.HashMap

object FeedbackReporter {
    /**
     * Questionnaire id from the last successful reportScore. It is null until then and is never
     * cleared, so later submits reuse the same id.
     */
    private var feedbackContent: String? = null

    @JvmStatic
    fun submitFeedback(reasonCode: String?) {
        // Returns without a request when no score has been reported yet, or when the reason is
        // null, empty or whitespace.
        if (feedbackContent.isNullOrBlank() || reasonCode.isNullOrBlank()) return
        ApiConstants.USER.service(IFeedbackApi::class.java)
            .reportContent(feedbackContent!!, reasonCode)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<Any>() {
                // Failures are dropped silently, with no toast and no retry.
                override fun error(code: Int, message: String?) {}
                override fun success(o: Any?) {
                    ToastPresenter.showString("感谢你耐心提供的建议~")
                }
            })
    }

    /**
     * Sends the score picked for questionnaire [strategyId]; the reply's data is the questionnaire
     * id that [submitFeedback] later sends the written feedback under. [callback] gets true on
     * success, false on any error (the dialog then clears the selection).
     */
    @JvmStatic
    fun reportScore(strategyId: Int, score: Int, callback: (Boolean) -> Unit) {
        ApiConstants.USER.service(IFeedbackApi::class.java)
            .reportScore(strategyId.toString(), score.toString())
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<String>() {
                override fun error(code: Int, message: String?) {
                    callback(false)
                }

                override fun success(id: String?) {
                    // A null id here makes the next submitFeedback return early.
                    feedbackContent = id
                    callback(true)
                }
            })
    }

    @JvmStatic
    fun trackScoreSelectClick(score: Int) {
        // Click events use the "clk" type and exposure events use "exp". The score is put in as an
        // Int.
        RingAnalyticsV2.getInstance().onEvent("clk", "App_FeedBackScoreSelect", HashMap<String, Any>().apply {
            put("score", score)
        })
    }

    @JvmStatic
    fun trackSubmitClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "App_FeedBackSubmit", HashMap<String, Any>())
    }

    @JvmStatic
    fun trackReachStrategyClick(posCode: String?, strategyId: String?) {
        RingAnalyticsV2.getInstance().onEvent("clk", "Reach_Strategy_Position_Click", HashMap<String, Any>().apply {
            put("positionDetailCode", posCode.nullToEmpty())
            put("reach_strategy_id", strategyId.nullToEmpty())
        })
    }

    @JvmStatic
    fun trackFeedbackPopupExpose() {
        RingAnalyticsV2.getInstance().onEvent("exp", "App_FeedBackPopup", HashMap<String, Any>())
    }

    @JvmStatic
    fun trackReachStrategyExpose(posCode: String?, strategyId: String?) {
        // This uses the same event name and keys as the exposures that MeetingSceneReporter
        // records.
        RingAnalyticsV2.getInstance().onEvent("exp", "Reach_Strategy_Position_Expose", HashMap<String, Any>().apply {
            put("positionDetailCode", posCode.nullToEmpty())
            put("reach_strategy_id", strategyId.nullToEmpty())
        })
    }
}
