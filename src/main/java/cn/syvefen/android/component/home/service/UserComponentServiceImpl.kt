/*
 * Implements the user component service routed at /user/componentService as thin delegation to
 * UserApiHelper. It covers fetching one or several users, adding and removing blocks, updating the
 * conversation list, setting a soulmate type and unfollowing. Each method passes its arguments
 * through and returns or forwards the helper's result, and the class keeps no state of its own.
 */
package cn.syvefen.android.component.home.service

import android.content.Context
import app.user.api.UserApiHelper
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.user.IUserComponentService
import cn.cynevel.android.component.annotation.Router
import com.quarolor.component.componentlib.service.user.bean.User
import com.walid.rxretrofit.interfaces.IHttpCallback
import io.reactivex.Observable

@Router(path = "/user/componentService")
class UserComponentServiceImpl : IUserComponentService {
    override fun init(context: Context?) {
    }

    override fun getUser(userId: String?): Observable<HttpResult<User>>? {
        // A null id is sent as an empty string, and the second argument is always false.
        return UserApiHelper.fetchUserInfo(userId ?: "", false)
    }

    override fun getUsers(userIds: Array<out String>?): Observable<HttpResult<MutableList<ChatUser>>>? {
        return UserApiHelper.fetchUserList(userIds)
    }

    override fun addBlock(target: BlockPost, listener: IHttpCallback<Any>) {
        UserApiHelper.addBlock2(target, listener)
    }

    override fun deleteBlock(idEcpt: String?, listener: IHttpCallback<Any>?) {
        UserApiHelper.deleteBlock2(idEcpt, listener)
    }

    override fun updateConversationList(idEcpts: MutableList<String>, isBlock: Boolean, isUnFollow: Boolean) {

        // The id list and both flags are passed through unchanged.
        UserApiHelper.updateConversationList2(idEcpts, isBlock, isUnFollow)
    }

    override fun soulmate(idEcpt: String?, type: Int, payListener: IHttpCallback<Any>?) {
        UserApiHelper.setSoulmate(idEcpt, type, payListener)
    }

    override fun unFollowUser(userIdEcpt: String, listener: IHttpCallback<Any>) {
        UserApiHelper.unfollowUser(userIdEcpt, listener)
    }
}
