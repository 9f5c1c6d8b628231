/*
 * Sets up the group module. It registers a common view factory under key 1 and makes sure the
 * global group chat driver exists. For a signed-in user it also requests the user limit check and
 * caches the result in ObjectStore.
 */
package cn.syvefen.android.component.group

import android.text.TextUtils
import app.group.api.GroupChatApiService
import app.profile.UserSession
import app.thumbnail.ObjectStore
import commonview.CommonViewCallback
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

object GroupModuleInitializer {
    fun init() {
        CommonViewManager.instance.registerFactory(1, CommonViewCallback())
        GroupChatGlobalDriver.getOrCreate()
        // With no token the request is skipped and nothing is cached.
        if (TextUtils.isEmpty(UserSession.getToken())) return
        GroupChatApiService.userLimitCheck(object : SimpleHttpCallback<LimitCheckModel?>() {
            override fun onNext(document: LimitCheckModel?) {
                // The response is stored as received, even when it is null.
                ObjectStore.getInstance().putValue("USER_LIMIT_CHECK", document)
            }
        })
    }
}
