package cn.syvefen.android.component.utils

import android.content.Context
import android.content.Intent
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.GiftsActivity

/**
 * Java调用Kotlin方法帮助类
 */
object ChatUserHelper {
    /** Opens the chat's gift sheet (guard props and avatar cards) for toUser. */
    @JvmStatic
    fun showAvatar(context: Context?, toUser: ImUserBean, needShowMyAvatar: Boolean?) {
        context ?: return
        context.startActivity(Intent(context, GiftsActivity::class.java).putExtra("user", toUser).putExtra("fromChat", true))
    }
}
