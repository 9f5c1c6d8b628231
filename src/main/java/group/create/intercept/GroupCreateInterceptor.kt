/*
 * Route interceptor for the two group-creation paths, which are matched case-insensitively. It
 * makes sure a GroupConfigLimitModel is in GroupChatGlobalDriver before the route continues. If a
 * model is already there, the route continues at once. Otherwise the limits are fetched: a
 * non-null result is provided, while a null result or an error calls
 * GroupBizUtil.provideGroupLimit(), and every outcome then continues the route. For any other
 * path, this method calls nothing on the callback.
 */
package group.create.intercept

import app.router2.RouterInterceptor
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.group.api.GroupChatApiService
import cn.cynevel.android.component.RouteRequest

class GroupCreateInterceptor : RouterInterceptor() {
    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if ("/im/GroupCreateActivity".equals(
                request?.path,
                ignoreCase = true
            ) || "/chat/groupCreatePage".equals(request?.path, ignoreCase = true)
        ) {
            // Once a model has been provided, later navigations skip the network call.
            if (GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java) == null) {
                // Load the group limits before letting the route continue
                GroupChatApiService.getGroupConfigLimit(object :
                    SimpleHttpCallback<GroupConfigLimitModel>() {
                    override fun onNext(groupConfigLimitModel: GroupConfigLimitModel?) {
                        if (groupConfigLimitModel != null) {
                            GroupChatGlobalDriver.getInstance()?.provide(groupConfigLimitModel)
                            callback?.onContinue(request)
                        } else {
                            GroupBizUtil.provideGroupLimit()
                            callback?.onContinue(request)
                        }
                    }

                    // On an error the route still continues, so a failed fetch does not stop
                    // navigation.
                    override fun onError(code: Int, message: String) {
                        GroupBizUtil.provideGroupLimit()
                        callback?.onContinue(request)
                    }
                })
            } else {
                callback?.onContinue(request)
            }
        }
    }
}
