/*
 * Holds the cached GouDan config and helpers for AI GouDan chats. It asks the server whether
 * content may be sent, counts messages from one fixed sender, matches fixed user IDs, and logs
 * analytics events. The config is only stored here: setConfig is fed by initGoudanConfigNet after
 * a successful fetch.
 */
package cn.syvefen.android.component.chat.business

import app.http.ApiClient2
import app.http.ResponseCallback
import cn.syvefen.android.component.chat.api.IBuzzApi
import cn.syvefen.android.component.chat.bean.AiGouDanCanSendBean
import cn.syvefen.android.component.chat.callback.SendAiGouDanMsgCallBack
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.net.HttpResult
import cn.syvefen.imlib.msg.ImMessage

object AiGouDanUtil {

    /**
     * Replaced on each setConfig call and may hold null.
     */
    private var cachedConfig: GouDanConfig? = null
    /**
     * Running total, raised only by countSelfMessages and never reset in this object.
     */
    private var selfMessageCount = 0

    fun setConfig(gouDanConfigBean: GouDanConfig?) {
        this.cachedConfig = gouDanConfigBean
    }

    @JvmStatic
    fun checkCanSend(content: String, source: String, processCallBack: SendAiGouDanMsgCallBack){
      // The check fails open: only a successful response whose data has state 0 blocks sending,
      // and every other outcome reports true.
      ApiClient2.subscribe(
            ApiClient2.create(IBuzzApi::class.java)
                .getAiGouDanCheckFeedback(content, source),
            object : ResponseCallback<HttpResult<AiGouDanCanSendBean?>?>() {
                override fun onError(
                    i: Int,
                    str: String?,
                    th: Throwable?
                ) {
                    // Network or server errors still allow the send, after the base class handles
                    // the error.
                    super.onError(i, str, th)
                    processCallBack.canSend(true)
                }

                override fun onNext(result: HttpResult<AiGouDanCanSendBean?>?) {
                    if (result == null || !result.success()) {
                         processCallBack.canSend(true)
                         return
                    }
                    val resBean = result.data
                    // Null data gives a null state, which is not 0, so sending is allowed. For
                    // example, state 1 or null both lead to canSend(true).
                    if (resBean?.state == 0) {
                        processCallBack.canSend(false)
                    } else {
                        processCallBack.canSend(true)
                    }
                }
            }
        )
    }

    private val DEFAULT_CONFIG = GouDanConfig(
        overTime = 10,
        triggerGuideDay = 1,
        exitDialogDay = 1,
        followText = "和你聊天真的很开心，记得常来找苟蛋聊天吖",
        unfollowText = "和你聊天真的很开心，点击下方「关注AI苟蛋」，可以第一时间获得苟蛋的最新玩法哦！",
        toppedText = "和你聊天好开心呀，不如将苟蛋设为聊天置顶吧，这样下次就能快速和苟蛋开启对话啦",
        shareUrl = "",
        chatBgUrl = "",
        showInteractMenu = 10,
    )

    @JvmStatic
    fun countSelfMessages(messages: List<ImMessage>?) {
        if (messages == null) {
            return
        }
        for (m in messages) {
            if ("204268317" == m.from) {
                selfMessageCount++
            }
        }
    }

    private val emptyRunnable = Runnable { }

    @JvmStatic
    fun involvesSpecialUser(message: ImMessage?) =
        isSpecialUserId(message?.to) || isSpecialUserId(message?.from)

    @JvmStatic
    fun isSpecialUserId(userId: String?): Boolean {
        return "204268317" == userId ||
                "293028129" == userId
    }

    @JvmStatic
    fun isEncryptedSpecialUserId(userIdEcpt: String?): Boolean {
        return "MmJ0NXluR3cwZ0NodUl5MEpNOUVkQT09" == userIdEcpt
    }

    @JvmStatic
    fun trackFeedbackClick(contentType: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["AI_content_type"] = contentType
        RingAnalyticsV2.getInstance().onEvent("clk", "AI_feedback_clk", map)
    }

    @JvmStatic
    fun trackFeedbackShow() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "AI_feedback_show", map)
    }

    @JvmStatic
    fun trackVoiceSend() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("pef", "AI_voice_IM_send", map)
    }
}
