/*
 * Route interceptor that acts only on the group match path: it builds a GroupMatchRequest from the
 * route extras and starts the match call, and GroupMatchSubscriber handles the reply.
 */
package app.chatroom.match

import android.annotation.SuppressLint
import app.nearby.GroupRepository
import app.router2.RouterInterceptor
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import com.walid.rxretrofit.HttpSubscriber
import cn.cynevel.android.component.RouteRequest

@Interceptor(name = "GroupMatchInterceptor", priority = 110)
class GroupMatchInterceptor: RouterInterceptor() {
    @SuppressLint("CheckResult")
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        // The path is compared case-insensitively, and any other route returns at once without
        // touching the callback.
        if (!"/chat/groupMatch".equals(request?.path, true)) return
        request?.extras?.let {
            val matchRequest = GroupMatchRequest()
            // A missing iconId becomes 0 and a missing activityId becomes 1; a non-numeric string
            // makes toInt throw.
            matchRequest.iconId = it.getString("iconId")?.toInt()?:0
            matchRequest.activityId = it.getString("activityId")?.toInt()?:1
            // The returned subscription is not kept, which is why the CheckResult lint warning is
            // suppressed.
            GroupRepository.matchGroup(matchRequest)
                .subscribeWith(HttpSubscriber.create(GroupMatchSubscriber(matchRequest)))
        }
    }
}
