package cn.syvefen.android.component.utils

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean

/**
 * Java调用Kotlin方法帮助类
 */
object ChatUserHelper {
    @JvmStatic
    fun showAvatar(context: Context?, toUser: ImUserBean, needShowMyAvatar: Boolean?) {

    }
}
