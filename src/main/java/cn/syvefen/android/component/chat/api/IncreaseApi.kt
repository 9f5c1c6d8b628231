/*
 * Declares Retrofit endpoints for notices, invite letters, switch settings, lucky-star rounds and
 * messages, a square banner, intimacy info and buzz content. Each method returns an RxJava
 * Observable that sends its request on subscription. Most calls use GET with query parameters even
 * when they change state, such as saveSwitchStatus and sendLuckMessage, and relPolicyChatMsg is
 * the only one that posts a form body. Paths starting with a slash resolve from the host root,
 * while increase/signal/square/topBanner resolves relative to the base URL path.
 */
package cn.syvefen.android.component.chat.api

import cn.melvono.lib.ring_entity.square.SquareIncreaseSignalInfo
import cn.syvefen.android.chat.bean.BuzzRobotBean
import cn.syvefen.android.component.chat.bean.HundanBuzzCardBean
import cn.syvefen.android.component.chat.bean.LetterInfoWrapper
import cn.syvefen.android.component.chat.bean.LuckyCatchResult
import cn.syvefen.android.component.chat.bean.LuckyUser
import cn.syvefen.android.component.chat.bean.SwitchStatusItem
import cn.syvefen.android.component.chat.business.GouDanConfig
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "increase")
interface IncreaseApi {
    /**
     * 查看是否有新通知
     */
    @GET("/increase/new/notice")
    fun newNotice(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Boolean?>?>?


    /**
     * 获取邀请信信息
     */
    @GET("/increase/invite/letter/getInfo")
    fun getLetterInfo(@Query("id") id: Int): Observable<HttpResult<LetterInfoWrapper?>>

    /**
     * 是否可发兔兔提醒
     * @param targetUserIdEcpt 目标用户ID
     */
    @GET("/increase/rabbit/sendTipNotice")
    fun sendTipNotice(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<Boolean>>

    /**
     * 开关独立开关配置接口
     */
    @GET("/increase/setting/saveSwitchStatus")
    fun saveSwitchStatus(
        @Query("bizName") bizName: String?,
        @Query("status") status: String?
    ): Observable<HttpResult<Any?>?>?

    /**
     * 查询独立开关接口
     */
    @GET("/increase/setting/querySwitchStatusItem")
    fun querySwitchStatusItem(@Query("bizName") bizName: String?): Observable<HttpResult<SwitchStatusItem?>?>?

    /**
     * 通知新的幸运之星轮数
     */
    @GET("/increase/luckyStar/notifyChatRounds")
    fun notifyChatRounds(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<LuckyCatchResult>>

    /**
     * 获取目标用户的幸运之星
     *
     */
    @GET("/increase/luckyStar/getTargetUserStarInfo")
    fun getTargetUserStarInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<LuckyUser>>

    /**
     * 发送幸运之星消息
     * @param targetUserIdEcpt 目标用户ID
     */
    @GET("/increase/luckyStar/sendMessage")
    fun sendLuckMessage(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Boolean?>?>?

    /**
     * 获取展翅白条
     */
    @GET("increase/signal/square/topBanner")
    fun getSquareTopBanner(): Observable<HttpResult<SquareIncreaseSignalInfo?>?>

    /**
     * 获取目标用户ai分身信息
     */
    @GET("/increase/account/intimacyInfo")
    fun getAiIntimacy(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<UserIntimacy>>?

    /**
     * aI分身聊天索引相关信息
     */
    @GET("/increase/aiGd/config")
    fun goudanConfig(): Observable<HttpResult<GouDanConfig?>?>?

    @GET("/increase/account/buzz/loadChatMsgCard")
    fun loadChatMsgCard(): Observable<HttpResult<Any?>?>

    /**
     * targetUserIdEcpt is nullable, and a null value drops the query parameter, so the request
     * goes out with no target.
     */
    @GET("/increase/re/getBuzzContent")
    fun getBuzzContent(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<BuzzRobotBean?>?>

    /**
     * Takes no parameters, and the result data is typed as nullable.
     */
    @GET("/increase/account/buzz/loadTags")
    fun loadTags(): Observable<HttpResult<HundanBuzzCardBean?>?>

    @FormUrlEncoded
    @POST("/increase/relPolicy/chatMsg")
    fun relPolicyChatMsg(@Field("chatMsg") chatMsg: String): Observable<HttpResult<Any?>?>


}
