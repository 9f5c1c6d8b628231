/*
 * Static helpers, exposed to Java through JvmStatic, that send chat-related requests through
 * ChatAPI. Each helper creates the ChatAPI service on one ApiConstants host (APIA, CHAT or
 * INCREASE), calls one endpoint and subscribes it with the caller's callback, so results reach
 * only that callback. Two helpers do work first: sendValidateMsg URL-encodes the message, and
 * getTargetChatInfo reads location permission and the last known location before building the
 * request.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.bean.ChatChannel
import cn.syvefen.android.component.chat.bean.PreCheckData
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.component.chat.bean.ValidateMsgBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.model.LocationData
import app.permission.request.LocationPermission
import cn.syvefen.lib.permissions.Permissions
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object ChatRequestHelper {

    @JvmStatic
    fun sendValidateMsg(
        targetUserIdEcpt: String, validateMsgBean: ValidateMsgBean, msg: String?,
        type: Int, callback: IHttpCallback<PreCheckData?>?
    ) {
        // This starts as the raw message so that, if UTF-8 encoding throws
        // UnsupportedEncodingException, the unencoded text is sent instead. The exception is only
        // printed.
        var msgEncode: String? = msg
        try {
            // For example, "hi there" becomes "hi+there", and non-ASCII characters become
            // percent-encoded UTF-8 bytes.
            msgEncode = URLEncoder.encode(msg, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        ApiConstants.APIA.subscribe2(
            ApiConstants.APIA.createService(
                ChatAPI::class.java
            ).asyncValidateMsgSend(
                targetUserIdEcpt,
                msgEncode, type,
                validateMsgBean
            ), callback
        )
    }

    /**
     * This uses the CHAT host, while sendValidateMsg above uses APIA; each helper fixes its own
     * host.
     */
    @JvmStatic
    fun requestChatPush(callback: IHttpCallback<Any?>?) {
        ApiConstants.CHAT.subscribe2(
            ApiConstants.CHAT.createService(
                ChatAPI::class.java
            ).chatPush(), callback
        )
    }

    /**
     * Unlike the other helpers here, this one goes through subscribeWithNetworkCheck with false as
     * its third argument, rather than subscribe2.
     */
    @JvmStatic
    fun getTargetChatInfo(
        targetUserIdEcpt: String?,
        callback: SimpleHttpCallback<TargetChatInfo?>?
    ) {
        // The service is looked up through the router and may be null. The permission value below
        // is 1 only when every entry of LocationPermission.PERMISSIONS is granted for the
        // currently resumed activity.
        val service: ILocationService? =
            SoulRouter.instance().service(ILocationService::class.java)
        // 1：已授权定位；2：未授权，经纬度传 "0"
        val permission: Int = if (Permissions.areAllGranted(
                AppListenerHelper.getResumedActivity(),
                LocationPermission.PERMISSIONS
            )
        ) 1 else 2
        // This is read even when permission is 2, but in that case its value is not used.
        val myLocation: LocationData? = service?.getLastLocation()
        // With permission 2, longitude and latitude are both "0", so the request gets ("0", "0",
        // 2). With permission 1, they come from the last location, or are null when the service or
        // a stored location is missing.
        ApiConstants.APIA
            .subscribeWithNetworkCheck(
                ApiConstants.APIA
                    .createService(ChatAPI::class.java)
                    .getInfoInChat(
                        targetUserIdEcpt,
                        if (permission == 2) "0" else (if (myLocation == null) null else myLocation.longitude),
                        if (permission == 2) "0" else (if (myLocation == null) null else myLocation.latitude),
                        permission
                    ), callback, false
            )
    }

    /**
     * 获取戳一戳昵称
     *
     * @param callback
     */
    @JvmStatic
    fun getPokeItNick2(callback: IHttpCallback<Any>?) {
        ApiConstants.CHAT.subscribe2(
            ApiConstants.CHAT.createService(
                ChatAPI::class.java
            ).getPokeItNick(), callback
        )
    }

    /**
     * 获取聊天渠道
     *
     * @param targetIdEcpt 对方id
     * @param type     类型
     * @param callback 回调
     */
    @JvmStatic
    fun getChatChannel2(
        targetIdEcpt: String, type: String,
        callback: IHttpCallback<ChatChannel?>?
    ) {
        ApiConstants.CHAT.subscribe2(
            ApiConstants.CHAT.createService(ChatAPI::class.java)
                .getChatChannel(targetIdEcpt, type), callback
        )
    }

    /**
     * 获取匹配用户列表
     */
    @JvmStatic
    fun getMatchUserList(callback: IHttpCallback<List<PushMatchUserListBean>>?) {
        // This is the only helper here on the INCREASE host, and the callback receives a list of
        // matched users.
        ApiConstants.INCREASE.subscribe2(
            ApiConstants.INCREASE.createService(
                ChatAPI::class.java
            ).matchUserList(), callback
        )
    }

    /**
     * 保存戳一戳昵称
     *
     * @param content 要保存的昵称
     */
    @JvmStatic
    fun savePokeItNick2(content: String, callback: IHttpCallback<Any>?) {
        ApiConstants.CHAT.subscribe2(
            ApiConstants.CHAT.createService(ChatAPI::class.java)
                .savePokeItNick(content), callback
        )
    }

    /**
     * 戳一戳消息描述
     *
     * @param targetUserIdEcpt 对方id
     * @param type     描述类型
     */
    @JvmStatic
    fun sendPokeItDesc(targetUserIdEcpt: String, type: Int, callback: IHttpCallback<Any>?) {
        ApiConstants.CHAT.subscribe2(
            ApiConstants.CHAT.createService(ChatAPI::class.java)
                .sendPoktItDesc(targetUserIdEcpt, type), callback
        )
    }

    /**
     * 发送超级喜欢消息
     *
     * @param targetUserIdEcpt
     * @param msgId
     * @param callback
     */
    @JvmStatic
    fun sendSuperLike2(targetUserIdEcpt: String, msgId: String, callback: IHttpCallback<String>?) {
        ApiConstants.CHAT.subscribe2(
            ApiConstants.CHAT.createService(
                ChatAPI::class.java
            ).sendSuperLike(targetUserIdEcpt, msgId), callback
        )
    }

    /**
     * 关闭找搭子
     *
     * @param isMathc 是否关闭找搭子
     * @param callback    callback
     */
    @JvmStatic
    fun setCloseMatch2(isMathc: String, callback: IHttpCallback<String>?) {
        // The flag is passed through as the given String on the APIA host.
        ApiConstants.APIA.subscribe2(
            ApiConstants.APIA.createService(
                ChatAPI::class.java
            ).setCloseMatch(isMathc), callback
        )
    }

    /**
     * 获取超级喜欢弹窗信息
     *
     * @param targetUserIdEcpt
     * @param callback
     */
    @JvmStatic
    fun getSuperLikeDialogInfo(targetUserIdEcpt: String, callback: IHttpCallback<SuperLikeInfoBean?>?) {
        ApiConstants.CHAT.subscribe2(
            ApiConstants.CHAT.createService(
                ChatAPI::class.java
            ).superLikeDialogInfo(targetUserIdEcpt),
            callback
        )
    }

    /**
     * 更新配置Config
     *
     * @param value
     * @param callback
     */
    @JvmStatic
    fun updateConfig(value: String?, callback: SimpleHttpCallback<Any?>?) {
        // The value, which may be null, is sent to updateConfigV2 on the APIA host.
        ApiConstants.APIA.subscribe2(
            ApiConstants.APIA.createService(
                ChatAPI::class.java
            ).updateConfigV2(value), callback
        )
    }
}
