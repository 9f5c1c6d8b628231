package app.emoji

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.cynevel.android.component.SoulRouter

/**
 * 匿名头像设置工具
 */
object AnonymousAvatarHelper {

    /**
     * 设置匿名头像
     * 
     * @param key 头像标识
     * @param userId 用户 ID
     * @param avatarView 头像视图
     */
    fun applyAnonymousAvatar(key: String?, userId: String?, avatarView: RingAvatarView?) {
        val service = SoulRouter.instance().service(HeadHelperService::class.java)
        // Throws NullPointerException if the router returns no HeadHelperService. The avatar call
        // is never skipped silently.
        service!!.setAnonymousSoulAvatar(key, userId, avatarView)
    }
}
