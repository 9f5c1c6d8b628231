/*
 * Opens a route URL after adding the encrypted target user id as the targetUserIdEcpt query
 * parameter. For the app's deeplink prefix with an inner url parameter, the id goes into that
 * inner URL and the deeplink is rebuilt around it. In every other case the parameter is appended
 * to the URL itself.
 */
package app.chatroom.link

import android.net.Uri
import app.profile.UserSession
import web.UrlBuilder
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter

object ShareLinkOpener {

    /**
     * 打开分享链接，跳转时附带加密后的目标用户参数
     */
    fun openShareLink(url: String?, targetUserId: String?) {
        if(url.isNullOrEmpty()){
            return
        }
        if (url.startsWith("deeplink://ul.app.example")) {
            val uri = Uri.parse(url)
            //路由转换
            uri?.let {
                val result = UriQueryParser.parseQueryParams(uri)
                val urlPage = result["url"]
                if (!urlPage.isNullOrEmpty()) {
                    // Only the url entry is replaced, and the rebuilt deeplink keeps its path and
                    // every other query parameter. So the encrypted id ends up inside the wrapped
                    // page URL, not in the deeplink.
                    result["url"] = UrlBuilder.build(
                        urlPage,
                        hashMapOf(Pair("targetUserIdEcpt", UserSession.encryptUserIdValue(targetUserId)))
                    )
                    val path = uri.path
                    val fullUrl =
                        (if (!path.isNullOrEmpty()) "deeplink://ul.app.example${uri.path}" else "deeplink://ul.app.example").let {
                            UrlBuilder.build(
                                it,
                                result
                            )
                        }
                    //重新拼装后跳转
                    fullUrl?.let {
                        ChatRoomRouter.openRouteUrl(it)
                    }
                } else {
                    routeWithTargetUser(url, targetUserId)
                }
            }
        } else {
            routeWithTargetUser(url, targetUserId)
        }
    }

    /**
     * 私有化实现的路由跳转
     */
    private fun routeWithTargetUser(url: String, targetUserId: String?) {
        // The separator depends on whether a query already exists: "page" becomes
        // "page?targetUserIdEcpt=…" and "page?a=1" becomes "page?a=1&targetUserIdEcpt=…".
        if (url.contains("?")) {
            ChatRoomRouter.openRouteUrl("$url&targetUserIdEcpt=${UserSession.encryptUserIdValue(targetUserId)}")
        } else {
            ChatRoomRouter.openRouteUrl("$url?targetUserIdEcpt=${UserSession.encryptUserIdValue(targetUserId)}")
        }
    }
}
