/*
 * Click handler that first logs the super-pay click, then opens the VIP subscription H5 page in
 * the H5 activity with sharing off, tagged with its own source code.
 */
package cn.syvefen.android.component.notice.utils

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.cynevel.android.component.SoulRouter
import web.UrlBuilder

object ShowDialogAction : () -> Unit {
    override fun invoke() {
        LikeNoticeUtils.trackSuperPayClick()
        val sourceMap: MutableMap<String, String> = HashMap()
        sourceMap["sourceCode"] = "0600031"
        SoulRouter.instance().route("/H5/H5Activity").withString("url", UrlBuilder.buildUrl(Const.H5URL.vipSubscribeMeetingLike, sourceMap)).withBoolean("isShare", false).navigate()
    }
}
