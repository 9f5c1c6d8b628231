package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.AiGouDanCanSendBean
import cn.syvefen.android.component.chat.bean.HunDanJunChatSwitch
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 嗡嗡
 */
@Host(domainKey = "buzz")
interface IBuzzApi {
    /**
     * 获取AI聊天开关
     * @param currentUidEcpt 当前用户id
     */
    @GET("/aibot/switch")
    fun getHunDanJunChatSwitch(@Query("currentUidEcpt") currentUidEcpt: String): Observable<HttpResult<HunDanJunChatSwitch?>?>?

    @GET("/hundanjun/feedback")
    fun getAiGouDanFeedback(
        @Query("msgId") msgId: String,
        @Query("state") state: Int,
        @Query("source") source: String
    ): Observable<HttpResult<Any?>?>?

    @GET("/hundanjun/audit")
    fun getAiGouDanCheckFeedback(
        @Query("msgText") msgText: String,
        @Query("source") source: String
    ): Observable<HttpResult<AiGouDanCanSendBean?>?>?

}
