/*
 * Builds a share_link JsonMsg by copying each non-empty field of a ChatShareInfo into the
 * message's ext map under a fixed key. A later put under the same key replaces an earlier one, so
 * the order of the checks decides which field wins. manifest and params are always written; null
 * becomes an empty string.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.imlib.msg.chat.JsonMsg

object ShareLinkMsgBuilder {

    @JvmStatic
    @JvmOverloads
    fun buildShareLinkMsg(info: ChatShareInfo, manifest: String?, params: String?): JsonMsg {
        val msg = JsonMsg("share_link")
        if (!TextUtils.isEmpty(info.thumbUrl)) {
            msg.putExt("thumb", info.thumbUrl)
            msg.putExt("thumbImage", info.thumbUrl)
        }

        if (!TextUtils.isEmpty(info.url)) {
            // A link with the smp mini-game prefix is stored twice, under smpurl and under url.
            // Every other url, even an empty one, goes under url only.
            if (info.url.startsWith("gamelink://ul.minigame.example/smp", ignoreCase = false)) {
                msg.putExt("smpurl", info.url)
                msg.putExt("url", info.url)
            } else {
                msg.putExt("url", info.url)
            }
        } else {
            msg.putExt("url", info.url)
        }

        if (!TextUtils.isEmpty(info.linkUrl)) {
            msg.putExt("soulUrl", info.linkUrl)
        }
        if (!TextUtils.isEmpty(info.title)) {
            msg.putExt("title", info.title)
        }
        // shareTitle is checked after title, so it wins when both are set; content and
        // shareContent follow the same rule.
        if (!TextUtils.isEmpty(info.shareTitle)) {
            msg.putExt("title", info.shareTitle)
        }
        if (!TextUtils.isEmpty(info.content)) {
            msg.putExt("content", info.content)
        }
        if (!TextUtils.isEmpty(info.shareContent)) {
            msg.putExt("content", info.shareContent)
        }
        if (!TextUtils.isEmpty(info.icon)) {
            msg.putExt("icon", info.icon)
        }
        if (!TextUtils.isEmpty(info.subTitle)) {
            msg.putExt("subTitle", info.subTitle)
        }
        if (info.shareType == 6) {
            msg.putExt("subType", "TopicShare")
        }
        msg.putExt("manifest", manifest ?: "")
        msg.putExt("params", params ?: "")
        if (info.linkType == 1) {
            msg.putExt("linkType", info.linkType)
        }
        return msg
    }
}
