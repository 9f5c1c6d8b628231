/*
 * Keeps process-wide maps of user and group beans that are safe for concurrent use. User lookups
 * are answered from the user map first, and on a miss they go to a loader that replies through a
 * listener.
 */
package app.chat

import app.profile.UserSession
import chat.item.adapter.ChatUserLoader
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.listener.OnGetUserListener
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import java.util.concurrent.ConcurrentHashMap

object ImCache {
    //存放用户数据
    @JvmStatic
    val userCache = ConcurrentHashMap<String, ImUserBean>()
    @JvmStatic
    val groupCache: MutableMap<String, ImGroupBean> = ConcurrentHashMap()

    fun fetchUser(
        userId: String,
        asyncCallback: (background: ImUserBean?) -> Unit
    ) {
        // The map key is the value that UserSession.encryptUserIdValue returns for userId, and the
        // loader is given that same value. So callers pass the plain id.
        val userBean = userCache[UserSession.encryptUserIdValue(userId)]
        return if (userBean == null) {
            // On a miss, asyncCallback runs whenever the loader answers, and the bean it gets is
            // nullable.
            ChatUserLoader.getUser(
                UserSession.encryptUserIdValue(userId), UserCallback {
                    asyncCallback(it)
                })
        } else {
            asyncCallback(userBean)
        }
    }

    /**
     * Adapts the loader's listener interface to a lambda. It passes on the user bean and ignores
     * the isCache flag.
     */
    class UserCallback(val asyncCallback: (background: ImUserBean?) -> Unit) : OnGetUserListener {
        override fun onGetUser(userInfo: ImUserBean?, isCache: Boolean) {
            asyncCallback(userInfo)
        }
    }

}
