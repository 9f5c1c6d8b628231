/*
 * Turns the extras that the share transit screens put on the MainActivity intent into navigation:
 * a chat share opens the share-chat route and a publish share opens the post route.
 * handleSystemShare is the entry point; it routes right away when the user is logged in, otherwise
 * it registers a login listener that resumes the share 500 ms after login. It also records an
 * analytics event for every flagged intent, whatever the login state. handleChatShare and
 * handlePublishShare let callers run the routing directly.
 */
package cn.syvefen.android.component.startup.share

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.context.AppHolder
import app.thumbnail.MainThreadHelper
import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.utils.MiUiShareUtils
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.RouteRequest
import cn.cynevel.android.component.SoulRouter
import kotlin.jvm.JvmStatic

/**
 * 系统分享相关工具类
 */
object SystemShareUtils {
    fun handleChatShare(intent: Intent) {
        shareToChat(intent)
    }

    fun handlePublishShare(intent: Intent) {
        publishMoment(intent)
    }

    /**
     * Requires both a MIME type and a "uri" extra, else does nothing. image/ and video/ set the
     * media type, any other type leaves ChatShareInfo's default, and navigation waits until the
     * main thread is idle.
     */
    @JvmStatic
    private fun shareToChat(intent: Intent) {
        val type = intent.type
        val uri = intent.getStringExtra("uri")
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(uri)) {
            val chatShareInfo = ChatShareInfo()

            if (type!!.startsWith("image/")) {
                chatShareInfo.type = MediaType.IMAGE
            } else if (type.startsWith("video/")) {
                chatShareInfo.type = MediaType.VIDEO
            }

            chatShareInfo.shareType = 2
            chatShareInfo.url = uri
            chatShareInfo.isFlash = false

            MainThreadHelper.runWhenIdle {
                SoulRouter.instance().build("/message/shareChatActivity")
                    .withParcelable("chat_share_info", chatShareInfo)
                    .withBoolean("is_post", false)
                    .withString("share_type", "12")
                    .withString("share_source", "23")
                    .navigate()
            }
        }
    }

    /**
     * 发布动态  分享图片或者视频到梦核
     */
    @JvmStatic
    private fun publishMoment(intent: Intent) {
        val type = intent.type
        val uri = intent.getStringExtra("uri")
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(uri)) {
            // The extra may be a file path or a Uri string; the resolved path is preferred, and
            // the raw string is used when resolution gives nothing or isMiUiSafeShareFromSystem
            // accepts the path.
            var path = UriFileUtils.getFilePath(AppHolder.getContext(), Uri.parse(uri))
            if (MiUiShareUtils.isMiUiSafeShareFromSystem(path)) {
                path = uri
            }
            val routeRequest: RouteRequest = SoulRouter.instance().build("/post/postMoment")
                .withString("path", if (!TextUtils.isEmpty(path)) path else uri)
                .withString("from", "systemSharePublish")
            // Only video types add postType 3; images and other types navigate without it.
            if (type!!.startsWith("video/")) {
                routeRequest.withInt("postType", 3)
            }
            routeRequest.navigate()
        }
    }

    /**
     * 处理系统分享
     *
     * @param intent 路由启动后带来的intent携带的系统分享信息
     * @param isLogined 之前是否登录过
     * @return 是否系统分享跳过来的。true系统分享跳过来的；false需要走其他路由启动流程
     */
    @JvmStatic
    fun handleSystemShare(intent: Intent, isLogined: Boolean): Boolean {
        val systemShareChat: Boolean = intent.getBooleanExtra("systemShareChat", false)
        val systemSharePublish: Boolean = intent.getBooleanExtra("systemSharePublish", false)
        // Intents without either flag return false so the caller continues its normal launch flow.
        if (!systemShareChat && !systemSharePublish) {
            return false
        }

        if (isLogined) {
            // If both flags were set, the chat route wins here and in continueShareAfterLogin.
            if (systemShareChat) {
                shareToChat(intent)
            } else if (systemSharePublish) {
                publishMoment(intent)
            }
        } else {
            // Unregisters itself on its first callback so later logins do not repeat the share,
            // then defers the routing by 500 ms on the main thread.
            val callback = object : Callback {
                override fun callback() {
                    val loginService: ILoginService? =
                        SoulRouter.instance().service(ILoginService::class.java)
                    loginService?.unRegisterLoginListener(this)

                    // 登录后延迟500ms再继续分享
                    LightExecutor.runOnMainDelayed(500) {
                        continueShareAfterLogin(systemShareChat, intent, systemSharePublish)
                    }
                }
            }

            val loginService: ILoginService? = SoulRouter.instance().service(ILoginService::class.java)
            loginService?.registerLoginListener(callback)
        }

        // Coded as 1 for yes and 2 for no: an isColdStart extra of true gives 1, false or missing
        // gives 2; isLogin follows the same scheme.
        val isColdStart: Int = if (intent.getBooleanExtra("isColdStart", false)) 1 else 2
        val isLogin: Int = if (isLogined) 1 else 2
        val shareTarget: String =
            if (systemShareChat) "chat" else if (systemSharePublish) "publish" else ""
        val type = intent.type
        val mediaType: String = if (type?.startsWith("image/") == true) "img"
        else if (type?.startsWith("video/") == true) "video" else ""
        // A missing extra is tracked as an empty string; the event is sent before returning true,
        // even while the share is still waiting for login.
        val uri: String = intent.getStringExtra("uri") ?: ""
        trackShareEvent(isColdStart, shareTarget, isLogin, mediaType, uri)

        return true
    }

    private fun continueShareAfterLogin(
        systemShareChat: Boolean,
        intent: Intent,
        systemSharePublish: Boolean
    ) {
        if (systemShareChat) {
            handleChatShare(intent)
        } else if (systemSharePublish) {
            handlePublishShare(intent)
        }
    }

    @JvmStatic
    private fun trackShareEvent(
        isColdStart: Int,
        shareTarget: String,
        isLogin: Int,
        mediaType: String,
        uri: String
    ) {
        // All five values go into the event's extra map under their parameter names.
        val expts: MutableMap<String?, Any?> = HashMap()
        expts["isColdStart"] = isColdStart
        expts["shareTarget"] = shareTarget
        expts["isLogin"] = isLogin
        expts["mediaType"] = mediaType
        expts["uri"] = uri
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "ShareSystem_ToSoul", null, null, expts)
    }
}
