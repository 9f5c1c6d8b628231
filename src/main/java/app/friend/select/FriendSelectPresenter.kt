/*
 * Requests a page of followed users through GroupChatApiService and forwards the outcome to the
 * SelectFriendView. On success the view receives the bean, which may be null; any error calls
 * getUserFriendsError without the code or message.
 */
package app.friend.select

import app.group.api.GroupChatApiService
import cn.syvefen.android.component.group.view.SelectFriendView
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.mvp.BasePresenter
import cn.syvefen.lib.basic.mvp.IModel
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class FriendSelectPresenter(view: SelectFriendView?) : BasePresenter<SelectFriendView, IModel>(view) {
    /**
     * No model is used, because the presenter calls the API service directly.
     */
    override fun createModel(): IModel? {
        return null
    }

    fun loadFollowList(followType: String, pageCursor: String, pageSize: Int, searchKeyword: String) {
        GroupChatApiService.getFollowUserLists(followType, pageCursor, pageSize, searchKeyword, 1,
            object : SimpleHttpCallback<UserFollowBean>() {
                // mView is null-checked, so a result arriving after the view is gone is dropped.
                override fun onNext(bean: UserFollowBean?) { mView?.getUserFriendsSuccess(bean) }
                override fun onError(code: Int, errorMessage: String?) { mView?.getUserFriendsError() }
            }
        )
    }
}
