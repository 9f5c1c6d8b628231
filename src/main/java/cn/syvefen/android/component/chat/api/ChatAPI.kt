/*
 * Declares chat HTTP endpoints as a Retrofit interface, with every call returning an RxJava
 * Observable of HttpResult. Retrofit builds the implementation, and each request is sent only when
 * the returned Observable is subscribed; subscribing again sends it again. Methods marked
 * @FormUrlEncoded send their @Field values as a form body, @Query values go into the URL, and
 * asyncValidateMsgSend also sends a @Body object through the Retrofit converter. Paths with a
 * leading slash resolve against the host root, while music/analysis, increase/push/matchUserList
 * and loveBell/getInfoInChat resolve relative to the base URL's path.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo
import cn.syvefen.android.component.chat.bean.CallCheckData
import cn.syvefen.android.component.chat.bean.ChatChannel
import cn.syvefen.android.component.chat.bean.ChatDefaultWordBean
import cn.syvefen.android.component.chat.bean.FileData
import cn.syvefen.android.component.chat.bean.PreCheckData
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.component.chat.bean.RandomEmojiBean
import cn.syvefen.android.component.chat.bean.RecognizeMusic
import cn.syvefen.android.component.chat.bean.RelieveStatusResult
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.component.chat.bean.ValidateMsgBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatAPI {
    /**
     * 文件列表接口
     */
    @GET("/chat/config/files")
    fun files(): Observable<HttpResult<ArrayList<FileData?>?>>?

    @FormUrlEncoded
    @POST("/call/heartbeat/check")
    fun callCheck(@Field("channelName") channelName: String): Observable<HttpResult<CallCheckData?>?>

    /**
     * 通话前的环节检测
     */
    @GET("/call/user/preCheck")
    fun preCheck(@Query("type") type: Int): Observable<HttpResult<PreCheckData?>?>

    /**
     * 上报开始通话
     */
    @FormUrlEncoded
    @POST("/call/start")
    fun callStart(
        @Field("channelName") channelName: String,
        @Field("type") type: String,
        @Field("uidEcpt") uidEcpt: String,
        @Field("targetUidEcpt") targetUidEcpt: String
    ): Observable<HttpResult<PreCheckData>>

    /**
     * 上报结束通话
     */
    @FormUrlEncoded
    @POST("/call/end")
    fun callEnd(@Field("channelName") channelName: String?): Observable<HttpResult<PreCheckData>>

    /**
     * 上报拍一拍
     */
    @FormUrlEncoded
    @POST("/chat/interact/click")
    fun sendPoktItDesc(
        @Field("targetUserIdEcpt") targetUserIdEcpt: String,
        @Field("type") type: Int
    ): Observable<HttpResult<Any>>?

    /**
     * 获取当前正在使用的昵称信息
     */
    @POST("/chat/interact/getClick")
    fun getPokeItNick(): Observable<HttpResult<Any>>?

    /**
     * 保存新的昵称
     */
    @FormUrlEncoded
    @POST("/chat/interact/saveClick")
    fun savePokeItNick(@Field("content") content: String): Observable<HttpResult<Any>>?

    /**
     * 发送超级喜欢
     */
    @GET("/chat/superLike/send")
    fun sendSuperLike(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String,
        @Query("msgId") msgId: String
    ): Observable<HttpResult<String>>?

    /**
     * 超级喜欢弹窗信息
     */
    @GET("/chat/superLike/info")
    fun superLikeDialogInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<SuperLikeInfoBean>>?

    /**
     * 发送评估结果
     */
    @FormUrlEncoded
    @POST("/miracle/house/question/update")
    fun sendRelieveStateUpdate(
        @Field("qId") qId: String,
        @Field("state") state: String
    ): Observable<HttpResult<RelieveStatusResult?>?>?

    /**
     * 异步校验
     *
     * @param targetUserIdEcpt 对方用户id
     * @param extraStr 额外信息
     * @param msgType 消息类型
     * @param validateMsgBean 校验的消息
     */
    @POST("/validate/msg/send")
    fun asyncValidateMsgSend(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String,
        @Query("extraStr") extraStr: String?,
        @Query("msgType") msgType: Int,
        @Body validateMsgBean: ValidateMsgBean
    ): Observable<HttpResult<PreCheckData?>?>?

    /**
     * 音乐解析
     */
    @GET("music/analysis")
    fun musicAnalysis(@Query("url") url: String?): Observable<HttpResult<RecognizeMusic?>?>?

    /**
     * 上报聊天界面的推送
     */
    @POST("/chat/report/chatPush")
    fun chatPush(): Observable<HttpResult<Any>>?

    /**
     * 聊天界面默认问候语
     */
    @GET("/chat/guide/defaultWord")
    fun getChatDefaultWordList(): Observable<HttpResult<ChatDefaultWordBean?>?>?

    @GET("increase/push/matchUserList")
    fun matchUserList(): Observable<HttpResult<List<PushMatchUserListBean>>>?

    /**
     * 文字IM表情推荐
     */
    @GET("/chat/emotion/get")
    fun getRandomEmotions(@Query("size") size: Int): Observable<HttpResult<ArrayList<RandomEmojiBean?>?>>?

    /**
     * 上报关闭匹配
     */
    @FormUrlEncoded
    @POST("/me/isMatch")
    fun setCloseMatch(@Field("isMatch") isMatch: String): Observable<HttpResult<String>>?

    /**
     *  更新定位状态配置
     */
    @POST("/loveBell/preferConfig/updateConfigV2")
    fun updateConfigV2(@Query("locationStatus") locationStatus: String?): Observable<HttpResult<Any?>?>?

    @POST("/loveBell/openGuideStartChat")
    fun openGuideStartChat(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<Any?>?>?

    /**
     *  获取聊天中的对方信息
     */
    @GET("loveBell/getInfoInChat")
    fun getInfoInChat(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("authLocationStatus") authLocationStatus: Int
    ): Observable<HttpResult<TargetChatInfo?>?>?

    /**
     *  获取频道号
     */
    @GET("/chat/channel")
    fun getChatChannel(
        @Query("targetIdEcpt") targetIdEcpt: String,
        @Query("type") type: String
    ): Observable<HttpResult<ChatChannel?>>
}
