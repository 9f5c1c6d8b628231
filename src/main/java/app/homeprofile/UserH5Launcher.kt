/*
 * Opens the H5 report page for a target user through the router. The two sheet methods do nothing.
 */
package app.homeprofile

import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.square.post.bean.Post
import cn.cynevel.android.component.SoulRouter
import com.quarolor.component.componentlib.service.user.bean.User
import web.UrlBuilder
import java.util.HashMap

object UserH5Launcher {
    @JvmStatic
    fun showPostSheet(post: Post?, fm: FragmentManager?) {
        // 空实现
    }

    @JvmStatic
    fun showUserSheet(user: User?, fm: FragmentManager?) {
        // 空实现
    }

    @JvmStatic
    fun openTargetUserPage(targetId: String?) {
        // A null or empty id opens nothing.
        if (targetId.isNullOrEmpty()) return
        val params = HashMap<String, String>()
        params["targetUserIdEcpt"] = targetId
        // The id goes in as the targetUserIdEcpt parameter of the aigcReport URL, and isShare is
        // passed as false.
        SoulRouter.instance()
            .build("/H5/H5Activity")
            .withString("url", UrlBuilder.buildUrl(Const.H5URL.aigcReport, params))
            .withBoolean("isShare", false)
            .navigate()
    }
}
