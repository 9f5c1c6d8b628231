/*
 * Loads paged user lists and single user cards through ChatRepository and publishes the results as
 * LiveData for the fragment. The three list loaders share one cursor, one page size and one
 * loading flag. Each loader first checks the network and posts -1 if it is down, then drops the
 * call if a request is already in flight. It clears the cursor on reset, and on success posts the
 * page and stores the response cursor for the next call. Because this state is shared, a call to
 * one loader while another is running is dropped. A cursor also carries over from one list to
 * another unless reset is passed.
 */
package cn.syvefen.android.component.chat.ixderia.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.chat.bean.RelationShipUserInfoBean
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback
import app.chat.remote.ChatRepository
import app.user.UserRequests
import app.util2.NetworkUtils

class RelationshipListViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Allows one list request at a time across all three loaders; both callbacks clear it.
     */
    private var loading = false
    /**
     * Null asks for the first page. After each success it takes the cursor from the response, so a
     * null response cursor makes the next non-reset call ask for the first page again.
     */
    private var cursor: String? = null
    /**
     * Passed unchanged to every list fetch as the page size.
     */
    private var pageSize: String? = "20"
    private val relationListData = MutableLiveData<RelationShipUserInfoBean>()
    private val userCardData = MutableLiveData<PrivateChatUserCardInfo>()
    private val actionMessageData = MutableLiveData<String>()
    private val errorMessageData = MutableLiveData<String>()
    private var networkStateData = MutableLiveData<Int>()


    fun getRelationListData(): MutableLiveData<RelationShipUserInfoBean> {
        return relationListData
    }

    fun getUserCardData(): MutableLiveData<PrivateChatUserCardInfo> {
        return userCardData
    }

    fun getActionMessage(): MutableLiveData<String> {
        return actionMessageData
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessageData
    }

    fun getNetworkState(): MutableLiveData<Int> {
        return networkStateData
    }

    /**
     * Shows a fixed toast on either outcome; on success it reloads through loadFriendList(true),
     * which resets the cursor.
     */
    fun followUser(userIdEcpt: String?) {
        UserRequests.followUser3(userIdEcpt, object : IHttpCallback<Any?> {
            override fun onError(code: Int, message: String) {
                ToastPresenter.showString("关注失败")
            }

            override fun onNext(data: Any?) {
                ToastPresenter.showString("关注成功")
                loadFriendList(true)
            }
        })
    }

    fun loadFriendList(reset: Boolean) {
        // The network is checked before the loading flag, so an offline call never marks a request
        // as in flight.
        if (!NetworkUtils.isNetworkAvailable()) {
            networkStateData.value = -1
            return
        }
        if (loading) {
            return
        }
        loading = true
        if (reset) {
            cursor = null
        }
        // This loader uses fetchFansList.
        ChatRepository.fetchFansList(pageSize, cursor)
            .subscribe(object : HttpSubscriber<RelationShipUserInfoBean>() {
                override fun success(data: RelationShipUserInfoBean?) {
                    loading = false
                    // The page is posted before the cursor is updated.
                    getRelationListData().value = data
                    cursor = data?.cursor
                }

                // An error clears the loading flag so a retry can run, and posts a null card
                // together with the message.
                override fun error(code: Int, message: String) {
                    loading = false
                    getUserCardData().value = null
                    getErrorMessage().value = message
                }
            })
    }

    fun loadRecommendList(reset: Boolean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            networkStateData.value = -1
            return
        }
        if (loading) {
            return
        }
        loading = true
        if (reset) {
            cursor = null
        }
        // This loader uses fetchFollowList; otherwise it follows the same steps as loadFriendList.
        ChatRepository.fetchFollowList(pageSize, cursor)
            .subscribe(object : HttpSubscriber<RelationShipUserInfoBean>() {
                override fun success(data: RelationShipUserInfoBean?) {
                    loading = false
                    getRelationListData().value = data
                    cursor = data?.cursor
                }

                override fun error(code: Int, message: String) {
                    loading = false
                    getUserCardData().value = null
                    getErrorMessage().value = message
                }
            })
    }

    fun loadFollowingList(reset: Boolean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            networkStateData.value = -1
            return
        }
        if (loading) {
            return
        }
        loading = true
        if (reset) {
            cursor = null
        }
        // This loader uses fetchFriendList; it is the one the fragment calls for both refresh and
        // load-more.
        ChatRepository.fetchFriendList(pageSize, cursor)
            .subscribe(object : HttpSubscriber<RelationShipUserInfoBean>() {
                override fun success(data: RelationShipUserInfoBean?) {
                    loading = false
                    getRelationListData().value = data
                    cursor = data?.cursor
                }

                override fun error(code: Int, message: String) {
                    loading = false
                    getUserCardData().value = null
                    getErrorMessage().value = message
                }
            })
    }

    /**
     * Has no network or loading guard, so each avatar tap starts its own request; a null success
     * value is posted as it is.
     */
    fun loadUserCard(targetUserIdEcpt: String?) {
        ChatRepository.fetchOtherUserInfo(targetUserIdEcpt)
            .subscribe(object : HttpSubscriber<PrivateChatUserCardInfo?>() {
                override fun success(data: PrivateChatUserCardInfo?) {
                    getUserCardData().value = data
                }

                override fun error(code: Int, message: String) {
                    getUserCardData().value = null
                    getErrorMessage().value = message
                }
            })
    }

}
