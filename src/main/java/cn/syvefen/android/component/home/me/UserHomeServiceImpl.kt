/*
 * A routed service that returns a new UserHomeHeaderHelper on every userHomeHeader call. Its init
 * does nothing, so callers need no setup order.
 */
package cn.syvefen.android.component.home.me

import android.content.Context
import cn.syvefen.android.component.square.post.UserHomeHeaderService
import cn.syvefen.android.component.square.post.UserHomeService
import cn.cynevel.android.component.annotation.Router

@Router(path = "/userHome/headerHelper")
class UserHomeServiceImpl : UserHomeService {
    override fun init(context: Context?) {

    }

    override fun userHomeHeader(): UserHomeHeaderService {
        return UserHomeHeaderHelper()
    }
}
