package cn.syvefen.android.component.utils

import cdn.url.CdnImageUrls
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils

object AvatarUrlHelper {
    /**
     * 根据 avatarName 拼装头像 url
     * @param avatarName 头像名
     * @param size 尺寸
     */
    fun getAvatarUrl(avatarName: String?, size: Int): String {
        // avatarName is inserted as is, with ".png" appended.
        val url = CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png"
        // size is passed as both the width and the corner radius.
        return CdnImageUrls.getImgUrlByWidthRadius(url, "png", size, size)
    }
}
