/*
 * Turns the two chat room detail routes into a direct ChatRoomRouter call instead of normal
 * navigation. process first has AudioPlayUtil close conflicting chat room, love bell and audio
 * holders, and stops when that call returns true. It then reads the bundle through getIntParam and
 * getBooleanParam, and normalises room and owner ids, which may be numeric or encrypted, before
 * picking a join path. Matching requests always end in onInterrupt, and other paths go on via
 * onContinue.
 */
package app.chatroom.interceptor

import cn.syvefen.cpnt_welnelor.alletor.logError
import android.text.TextUtils
import app.context.AppHolder
import app.profile.UserSession
import app.router2.RouterInterceptor
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil
import cn.syvefen.android.lib.common.utils.encrypt.UserIdDESUtils
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.imlib.encryption.EncryptUtils
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.android.component.RouteRequest

/**
 * 聊天室详情的路由入口拦截
 * 1. 入房前校验媒体冲突，避免与其他播放链路抢占
 * 2. 按 roomIdEcpt / roomId / ownerId / userId 分发到 ChatRoomRouter
 *
 * 路由："/chat/chatRoomDetail"、"/chatroom/ChatRoomActivity"
 */
@Interceptor(name = "chat_room", priority = 2)
class ChatRoomDetailInterceptor : RouterInterceptor() {

    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if ("/chat/chatRoomDetail" == request?.path
            || "/chatroom/ChatRoomActivity" == request?.path
        ) {
            if (AudioPlayUtil.closeConflictingHolders(true, HolderType.ChatRoom, HolderType.LoveBell, HolderType.Audio)) {
                callback?.onInterrupt(RouterException("chatRoomDetail interrupt for media conflict"))
                return
            }

            val roomId = request?.bundle?.getString("roomId", "").orEmpty()
            val roomEcptId = request?.bundle?.getString("roomIdEcpt")
            val joinType = getIntParam(request, "joinType", 0)
            val sourceType = getIntParam(request, "sourceType", 0)
            val userId = request?.bundle?.getString("userId", "").orEmpty()
            val sourceCode = request?.bundle?.getString("sourceCode", "-100") ?: "-100"
            val algExt = request?.bundle?.getString("algExt").orEmpty()
            val roomSource = getIntParam(request, "roomSource", 0)
            val isSlideRoom = getBooleanParam(request, "isSlideRoom", false)
            val fromRecommend = getBooleanParam(request, "fromRecommend", false)
            // 未传 joinMode（为 0）时按 1 处理
            val joinMode = if (getIntParam(request, "joinMode", 0) == 0) 1 else getIntParam(request, "joinMode", 0)
            val jumpUrl = request?.bundle?.getString("jumpUrl").orEmpty()
            // 归属ID，可能为明文或加密形式
            val ownerId = request?.bundle?.getString("ownerId").orEmpty()
            val scene = request?.bundle?.getString("scene").orEmpty()
            val ext = request?.bundle?.getString("ext")
            val openGiftBoard = getBooleanParam(request, "openGiftBoard", false)
            val joinCode = request?.bundle?.getString("joinCode")

            // 非数字的 ownerId 视为加密ID，先还原
            val resolvedOwnerId = try {
                ownerId.toLong()
                ownerId
            } catch (e: Exception) {
                UserSession.genUserIdFromEcpt(ownerId)
            }

            when {
                // The room id comes from decryptRoomId, falling back to the plain roomId when that
                // returns null or empty, and the owner is passed through decryptUserId.
                !roomEcptId.isNullOrEmpty() || !TextUtils.isEmpty(resolvedOwnerId) -> {
                    val decryptedRoomId = decryptRoomId(roomEcptId)?.takeUnless { it.isEmpty() } ?: roomId
                    ChatRoomRouter.joinRoomByParams(
                        decryptedRoomId,
                        joinType,
                        sourceCode,
                        sourceType,
                        algExt,
                        isSlideRoom,
                        fromRecommend,
                        joinMode,
                        jumpUrl,
                        roomSource,
                        decryptUserId(resolvedOwnerId),
                        scene,
                        ext,
                        openGiftBoard,
                        joinCode
                    )
                }

                // This branch is reached only when roomIdEcpt and the resolved owner are both
                // empty, so in practice it depends on roomId alone.
                roomId.isNotEmpty() || !TextUtils.isEmpty(resolvedOwnerId) -> {
                    ChatRoomRouter.joinRoomByParams(
                        roomId,
                        joinType,
                        sourceCode,
                        sourceType,
                        algExt,
                        isSlideRoom,
                        fromRecommend,
                        joinMode,
                        jumpUrl,
                        roomSource,
                        decryptUserId(resolvedOwnerId),
                        scene,
                        ext,
                        openGiftBoard,
                        joinCode
                    )
                }

                // With no room or owner, fetchRoomAndJoin looks the room up from the user id.
                userId.isNotEmpty() -> {
                    ChatRoomRouter.fetchRoomAndJoin(decryptUserId(userId), joinType, sourceCode)
                }
            }
            // Interrupting after dispatch keeps the router from also opening a page, even when no
            // branch matched and nothing was joined.
            callback?.onInterrupt(RouterException("chatRoomDetail handled by ChatRoomRouter"))
        } else {
            callback?.onContinue(request)
        }
    }

    /**
     * Numeric ids pass through, while other non-empty strings are decrypted with UserIdDESUtils
     * using the key from EncryptUtils.getUserIdKey. Null or empty input is returned as given.
     */
    private fun decryptRoomId(roomId: String?): String? {
        if (roomId.isNullOrEmpty()) return roomId
        return try {
            roomId.toLong()
            roomId
        } catch (e: NumberFormatException) {
            UserIdDESUtils.decryption(roomId, EncryptUtils.getUserIdKey(AppHolder.getContext()))
        }
    }

    /**
     * Values for which UserSession.isNotNumeric returns false go through
     * UserSession.encryptUserIdValue. All others, including null or empty input, are returned
     * unchanged.
     */
    private fun decryptUserId(userId: String?): String? {
        if (userId.isNullOrEmpty()) return userId
        return if (!UserSession.isNotNumeric(userId)) {
            UserSession.encryptUserIdValue(userId)
        } else userId
    }

    private fun getBooleanParam(
        node: RouteRequest?,
        key: String,
        defaultValue: Boolean
    ): Boolean {
        return try {
            // A string entry wins, and String.toBoolean is true only for "true" in any case, so
            // "1" reads false. Otherwise Bundle.getBoolean answers, giving false for a missing
            // key, so defaultValue applies only when the request or bundle is null.
            node?.bundle?.getString(key)?.toBoolean() ?: node?.bundle?.getBoolean(key)
                ?: defaultValue
        } catch (throwable: Throwable) {
            logError(this, "ChatRoomInterceptor", throwable.message)
            defaultValue
        }
    }

    private fun getIntParam(
        node: RouteRequest?,
        key: String,
        defaultValue: Int
    ): Int {
        return try {
            // A string entry such as "2" is parsed. An int entry reads as null from getString and
            // comes from getInt, which gives 0 for a missing key. defaultValue is used for a null
            // request or bundle, or when parsing throws, as with "abc", which is also logged.
            node?.bundle?.getString(key)?.toInt() ?: node?.bundle?.getInt(key) ?: defaultValue
        } catch (throwable: Throwable) {
            logError(this, "ChatRoomInterceptor", throwable.message)
            defaultValue
        }
    }

}
