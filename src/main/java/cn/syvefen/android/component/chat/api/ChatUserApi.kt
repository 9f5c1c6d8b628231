/*
 * Request helpers for chat users, settings and links, built on three request paths. Some subscribe
 * callbacks through ApiConstants hosts with subscribe2 or subscribeWithNetworkCheck, and some use
 * request with an HttpCallback. Those using ChatApiProvider.getChatHost() fetch the host twice:
 * once to create the service and once to subscribe. A few return the Observable without
 * subscribing, leaving the request to the caller. The only state is cacheDuration, which
 * getUserIntimacy2 uses for a cached request.
 */
package cn.syvefen.android.component.chat.api

import app.http.HttpCallback
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean
import cn.syvefen.android.client.component.middle.platform.bean.BackupUser
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.client.component.middle.platform.bean.SettingState
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.bean.ChatBubbleBean
import cn.syvefen.android.component.chat.bean.CloseSpeedBean
import cn.syvefen.android.component.chat.bean.EmojiDataSetBean
import cn.syvefen.android.component.chat.bean.ExternalLinkOpenModel
import cn.syvefen.android.component.chat.bean.IgnoreBean
import cn.syvefen.android.component.chat.bean.MPSettingBean
import cn.syvefen.android.component.chat.utils.ChatApiProvider
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.net.HttpResult
import com.google.gson.reflect.TypeToken
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import java.lang.reflect.Type
import retrofit2.http.Field
import retrofit2.http.Path

object ChatUserApi {

    /**
     * 48.toLong() binds before the multiplication, so the product is a Long: 3600 * 48 = 172800.
     */
    private val cacheDuration = 3600 * 48.toLong()

    @JvmStatic
    fun getBackFlow(callback: SimpleHttpCallback<BackFlowBean>?) {
        ApiConstants.USER.subscribe2(
            ApiConstants.USER.createService(IChatUserApi::class.java).backFlowData,
            callback
        )
    }

    /**
     * 获取数据版本号
     */
    @JvmStatic
    fun getDataVersion2(callback: HttpCallback<String?>) {
        // This uses request rather than subscribe2, so the callback is an HttpCallback receiving a
        // nullable String.
        ApiConstants.APIA.request(
            ApiConstants.CHAT.createService(IChatUserApi::class.java).dataVersion,
            callback
        )
    }

    /**
     * 获取MP设置
     *
     * @param callback 回调
     */
    @JvmStatic
    fun getMpSetting(userIdEcpt: String?, callback: HttpCallback<MPSettingBean?>) {
        // This creates IUserApi rather than IChatUserApi, and the user id may be null.
        ApiConstants.APIA.request(
            ApiConstants.CHAT.createService(IUserApi::class.java)
                .getMPSetting(userIdEcpt), callback
        )
    }

    /**
     * The integer is sent as its decimal string; for example, 3 becomes "3".
     */
    @JvmStatic
    fun getWhiteListData2(listType: Int, callback: HttpCallback<EmojiDataSetBean?>) {
        ApiConstants.APIA.request(
            ApiConstants.CHAT.createService(IChatUserApi::class.java)
                .getWhiteListData(listType.toString()), callback
        )
    }

    // 解除聊天干预
    @JvmStatic
    fun relieveChatInteract2(
        targetUserIdEcpt: String,
        msgType: String,
        triggerUserIdEcpt: String,
        msgBodyStr: String,
        callback: HttpCallback<Any?>
    ) {
        ApiConstants.APIA.subscribe2(
            ApiConstants.CHAT.createService(IChatUserApi::class.java)
                .relieveChatInteract(
                    targetUserIdEcpt,
                    triggerUserIdEcpt,
                    msgType,
                    msgBodyStr
                ), callback
        )
    }

    /**
     * 触发MP初始消息
     *
     * @param type
     * @param accountIdEcpt
     * @param callback
     */
    @JvmStatic
    fun triggerMpInitMessage2(
        type: String,
        accountIdEcpt: String,
        callback: HttpCallback<Any?>
    ) {
        // This subscribes through APIA with a service created from the CHAT host, sending type and
        // account id in that order.
        ApiConstants.APIA.subscribe2(
            ApiConstants.CHAT.createService(IUserApi::class.java)
                .triggerMpInitMessage(type, accountIdEcpt), callback
        )
    }

    /**
     * 更新会话列表显示消息、不显示消息
     *
     * @param hide           是否隐藏
     * @param targetUserIdEcpt 被操作的用户 Id
     * @param callback       回调
     */
    @JvmStatic
    fun updateHideMsg2(targetUserIdEcpt: String?, hide: Boolean, callback: HttpCallback<String?>) {
        ApiConstants.APIA.request(
            ApiConstants.CHAT.createService(IUserApi::class.java)
                .updateHideMsg(targetUserIdEcpt, hide), callback
        )
    }

    /**
     * The user id and alias are forwarded to updateRemark on the USER host, and the callback
     * receives the raw result.
     */
    @JvmStatic
    fun updateRemark2(
        @Path("userIdEcpt")
        userIdEcpt: String?,
        @Field("alias")
        alias: String?, callback: IHttpCallback<Any>?
    ) {
        ApiConstants.USER.subscribe2(
            ApiConstants.USER.createService(IChatUserApi::class.java)
                .updateRemark(userIdEcpt, alias), callback
        )
    }

    /**
     * 上传好友来源
     *
     * @param targetUserIdEcpt
     * @param type
     */
    @JvmStatic
    fun uploadSource2(targetUserIdEcpt: String, type: String) {
        // The callback's onNext ignores the Boolean result, so the caller of uploadSource2 gets
        // nothing back.
        ApiConstants.APIA.request(
            ApiConstants.CHAT.createService(IChatUserApi::class.java)
                .uploadSource(targetUserIdEcpt, type),
            object : HttpCallback<Boolean?>() {
                override fun onNext(t: Boolean?) {}
            })
    }

    /**
     * The link is sent as given to checkClickLink, and the listener receives an
     * ExternalLinkOpenModel.
     */
    fun checkClickLink2(link: String, listener: IHttpCallback<ExternalLinkOpenModel?>) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(IChatUserApi::class.java)
                .checkClickLink(link), listener, false
        )
    }

    /**
     * @param userIdEcpt
     * @param callback
     */
    fun getCloseSpeedState(userIdEcpt: String?, callback: IHttpCallback<CloseSpeedBean?>?) {
        // The close-speed state is fetched for a user id, which may be null, from the USER host.
        ApiConstants.USER.subscribe2(
            ApiConstants.USER.createService(IChatUserApi::class.java)
                .closeSpeedState(userIdEcpt), callback
        )
    }

    /**
     * 获取备用名单
     *
     * @param callback
     */
    fun getBackupList2(callback: IHttpCallback<List<BackupUser?>?>?) {
        ChatApiProvider.getChatHost()
            .subscribe2(
                ChatApiProvider.getChatHost()
                    .createService(IChatUserApi::class.java).backupList, callback
            )
    }

    /**
     * 获取气泡列表
     *
     * @param callback
     */
    fun getChatBubbles(callback: IHttpCallback<List<ChatBubbleBean?>?>?) {
        // The bubble request always passes the fixed argument "1200".
        ChatApiProvider.getChatHost()
            .subscribe2(
                ChatApiProvider.getChatHost()
                    .createService(IChatUserApi::class.java).getChatBubble("1200"),
                callback
            )
    }

    /**
     * This only builds the Observable. Nothing is requested until the caller subscribes.
     */
    fun getChatSoulMpNewsUserInfo2(userIdEcpt: String?): Observable<HttpResult<ImUserBean>> {
        return ChatApiProvider.getChatHost().createService(IUserApi::class.java)
            .getChatSoulMpNewsUserInfo(userIdEcpt)
    }

    fun queryLimitInfo(
        identity: String?,
        identityType: String?,
        limitTime: Long,
        callback: SimpleHttpCallback<ChatLimitModel?>?
    ) {
        // A limitTime of exactly 0 selects the getLimitInfo overload that takes no time, so no
        // time is sent at all rather than 0. Any other value, including a negative one, is passed
        // through. Otherwise both branches share host, callback and the false third argument.
        if (limitTime != 0L) {
            ChatApiProvider.getChatHost().subscribeWithNetworkCheck(
                ChatApiProvider.getChatHost()
                    .createService(IChatUserApi::class.java)
                    .getLimitInfo(identity, identityType, limitTime), callback, false
            )
        } else {
            ChatApiProvider.getChatHost().subscribeWithNetworkCheck(
                ChatApiProvider.getChatHost()
                    .createService(IChatUserApi::class.java)
                    .getLimitInfo(identity, identityType), callback, false
            )
        }
    }

    fun getLimitInfo2(
        userIdEcpt: String?,
        type: String?,
        callback: SimpleHttpCallback<ChatLimitModel?>?
    ) {
        // This always takes the zero branch of queryLimitInfo, so no limit time is sent.
        queryLimitInfo(userIdEcpt, type, 0, callback)
    }

    /**
     * This returns a cold Observable. The caller is responsible for subscribing and handling errors.
     */
    fun getMpUser2(userIdEcpt: String): Observable<HttpResult<ChatUser>> {
        return ChatApiProvider.getChatHost().createService(IChatUserApi::class.java)
            .getMpUser(userIdEcpt)
    }

    fun getSettingState(userIdEcpt: String?, callback: IHttpCallback<SettingState?>?) {
        ChatApiProvider.getChatHost()
            .subscribe2(
                ChatApiProvider.getChatHost()
                    .createService(IChatUserApi::class.java).getSetState(userIdEcpt), callback
            )
    }

    /**
     * 获取当前登录用户与该用户之间的亲密关系
     *
     * @param userIdEcpt 目标用户ID
     * @param callback         回调
     */
    fun getUserIntimacy2(
        userIdEcpt: String?,
        callback: HttpCallback<UserIntimacy>?
    ) {
        // A TypeToken subclass is needed because getType reads the type argument from the
        // subclass's generic superclass. The resulting Type goes to requestWithCache together with
        // cacheDuration (172800).
        val typeToken: Type = UserIntimacyTypeToken().getType()
        ChatApiProvider.getChatHost().requestWithCache(
            ChatApiProvider.getChatHost()
                .createService(IChatUserApi::class.java).getUserIntimacy(userIdEcpt),
            typeToken, cacheDuration, callback
        )
    }

    /**
     * userIds may be null or contain null entries; the array is passed on unchanged, and nothing
     * is requested until the returned Observable is subscribed.
     */
    fun getUserList2(userIds: Array<String?>?): Observable<HttpResult<List<ChatUser>>> {
        return ChatApiProvider.getChatHost().createService(IChatUserApi::class.java)
            .getUserList(userIds)
    }

    fun ignoreGift2(ignoreGift: IgnoreBean, callback: HttpCallback<Boolean?>?) {
        // Only the bean's userIdEcpt is sent. The service comes from the USER host but is
        // requested through APIA.
        ApiConstants.APIA.request(
            ApiConstants.USER.createService(IUserApi::class.java)
                .ignoreGift(ignoreGift.userIdEcpt), callback
        )
    }

    // 识别链接
    fun recognizeLink2(link: String, listener: IHttpCallback<WebLinkModel?>) {
        ApiConstants.APIA.subscribeWithNetworkCheck(
            ApiConstants.APIA.createService(IChatUserApi::class.java)
                .recognizeLink(link), listener, false
        )
    }

    // 查询聊过的人
    fun getConversationChatHistoryList(listener: IHttpCallback<List<ChatUser?>?>) {
        // The request takes no arguments, and the listener receives the users from
        // conversationChatHistoryList.
        ChatApiProvider.getChatHost().subscribeWithNetworkCheck(
            ChatApiProvider.getChatHost()
                .createService(IUserApi::class.java).conversationChatHistoryList(), listener,
            false
        )
    }

    /**
     * 设置备用用户状态
     *
     * @param userIdEcpt
     * @param state
     * @param callback
     */
    fun setBackupUserState2(userIdEcpt: String?, state: String?, callback: IHttpCallback<Any?>?) {
        // state is forwarded as a nullable String, and the callback gets an untyped result.
        ChatApiProvider.getChatHost()
            .subscribe2(
                ChatApiProvider.getChatHost()
                    .createService(IChatUserApi::class.java)
                    .setBackupUserState(userIdEcpt, state), callback
            )
    }

    /**
     * 更新映射账号的关注状态
     *
     * @param targetUserIdEcpt
     * @param followStatus
     */
    fun updateMpFollowStatus2(
        targetUserIdEcpt: String, followStatus: Int,
        callback: IHttpCallback<Any?>?
    ) {
        // followStatus is sent unchanged as an Int to updateMpFollowStatus on the USER host.
        ApiConstants.USER.subscribe2(
            ApiConstants.USER.createService(IChatUserApi::class.java)
                .updateMpFollowStatus(targetUserIdEcpt, followStatus), callback
        )
    }

    /**
     * This exists so getUserIntimacy2 can obtain a Type for UserIntimacy; being private, nothing
     * outside this object uses it.
     */
    private class UserIntimacyTypeToken : TypeToken<UserIntimacy?>()
}
