/*
 * Click handler for a like entry. Super VIP users are routed to the bean's own jump URL, and
 * nothing happens if it is empty. All other users open the VIP subscription H5 page in the H5
 * activity, with sharing off.
 */
package cn.syvefen.android.component.notice.utils

import android.text.TextUtils
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.notice.bean.LikeDataBean
import cn.cynevel.android.component.SoulRouter
import web.UrlBuilder

class LikeUserJumpAction(
    private val likeDataBean: LikeDataBean,
) : () -> Unit {
    override fun invoke() {
        if (UserSession.isSuperVip()) {
            if (!TextUtils.isEmpty(likeDataBean.jumpUrl)) {
                SoulRouter.instance().route(likeDataBean.jumpUrl).navigate()
            }
        } else {
            val sourceMap: MutableMap<String, String> = HashMap()
            // Tags this entry point. ShowDialogAction opens the same page with a different source
            // code.
            sourceMap["sourceCode"] = "0600032"
            SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.buildUrl(Const.H5URL.vipSubscribeMeetingLike, sourceMap))
                .withBoolean("isShare", false)
                .navigate()
        }
    }
}
