/*
 * Runs network requests on the IO dispatcher to load a receptionist's info, delete a receptionist,
 * like or unlike a post, and follow or unfollow a user, then reports each outcome through its own
 * LiveData via postValue. Failures show a toast with the server message or a fixed fallback text.
 * Boolean flags drop repeat calls while a request is pending. Like and unlike share one flag, so
 * only one of them runs at a time. Follow and unfollow each have their own flag.
 */
package cn.syvefen.android.component.home.anthorworld

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvefen.lib.widget.toast.ToastPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net2.SNet

class ReceptionistHomeFgmtViewModel : ViewModel() {

    /**
     * Set on the calling thread and cleared inside the coroutine, so it stays true for the whole
     * request; a call made meanwhile returns without posting any state.
     */
    private var followInProgress = false
    private var unFollowInProgress = false
    // shared by like and unlike requests
    private var likeInProgress = false

    /**
     * Posted only when the request succeeds and returns non-null data; on any failure the previous
     * value stays.
     */
    val userInfo = MutableLiveData<ReceptionistUserInfoBean?>()

    val likeState = MutableLiveData<Boolean?>()

    val unLikeState = MutableLiveData<Boolean?>()

    val followState = MutableLiveData<Boolean?>()

    val unFollowState = MutableLiveData<Boolean?>()

    val deleteState = MutableLiveData<Boolean?>()

    /**
     * Has no in-progress guard, so repeated calls each send a request; a success with null data is
     * treated like a failure and only toasts.
     */
    fun requestUserInfo(rIdEcpt: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val httpResult = SNet.requestSuspend<IAnotherUserApi, ReceptionistUserInfoBean> {
                it.getReceptionistUserInfo(rIdEcpt)
            }
            if (httpResult.success()) {
                httpResult.data?.let {
                    userInfo.postValue(it)
                } ?: let {
                    ToastPresenter.showString("请求失败，请稍后再试")
                }
            } else {
                ToastPresenter.showString(httpResult.msg ?: "请求失败，请稍后再试")
            }
        }
    }

    fun requestDeleteReceptionist(userIdEcpt: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val httpResult = SNet.requestSuspend<IAnotherUserApi, Any>("west-world") {
                it.delReceptionist(userIdEcpt)
            }
            if (httpResult.success()) {
                // Posts false as well as true, so observers can tell a failed delete from no
                // result.
                deleteState.postValue(true)
            } else {
                deleteState.postValue(false)
                ToastPresenter.showString(httpResult.msg ?: "请求失败，请稍后再试")
            }
        }
    }

    /**
     * Example: two fast taps on like give one request, because the second call sees the flag
     * already true and returns; an unlike tapped before the like finishes is dropped the same way.
     */
    fun requestLikeUserPost(postId: Long) {
        if (likeInProgress) return
        likeInProgress = true
        viewModelScope.launch(Dispatchers.IO) {
            val httpResult = SNet.requestSuspend<IAnotherUserApi, Any>("new-api-a") {
                it.likePost(postId, 0)
            }
            if (httpResult.success()) {
                likeState.postValue(true)
                ToastPresenter.showString("已点赞")
            } else {
                likeState.postValue(false)
                ToastPresenter.showString(httpResult.msg ?: "请求失败，请稍后再试")
            }
            // Cleared only after the state is posted, so the next request cannot start before this
            // result is delivered.
            likeInProgress = false
        }
    }

    fun requestUnLikeUserPost(postId: Long) {
        if (likeInProgress) return
        likeInProgress = true
        viewModelScope.launch(Dispatchers.IO) {
            val httpResult = SNet.requestSuspend<IAnotherUserApi, Any>("new-api-a") {
                it.unLikePost(postId, 0)
            }
            if (httpResult.success()) {
                ToastPresenter.showString("已取消赞")
                unLikeState.postValue(true)
            } else {
                unLikeState.postValue(false)
                ToastPresenter.showString(httpResult.msg ?: "请求失败，请稍后再试")
            }
            likeInProgress = false
        }
    }

    /**
     * Uses a flag separate from unfollow, so a follow and an unfollow can be in flight together
     * and post to different LiveData.
     */
    fun requestFollowUser(userIdEcpt: String?) {
        if (followInProgress) return
        followInProgress = true
        viewModelScope.launch(Dispatchers.IO) {
            val httpResult = SNet.requestSuspend<IAnotherUserApi, Any>("api-user") {
                it.followUser(userIdEcpt)
            }
            if (httpResult.success()) {
                followState.postValue(true)
                ToastPresenter.showString("已关注")
            } else {
                followState.postValue(false)
                ToastPresenter.showString(httpResult.msg ?: "请求失败，请稍后再试")
            }
            followInProgress = false
        }
    }

    fun requestUnFollowUser(userIdEcpt: String?) {
        if (unFollowInProgress) return
        unFollowInProgress = true
        viewModelScope.launch(Dispatchers.IO) {
            val httpResult = SNet.requestSuspend<IAnotherUserApi, Any>("api-user") {
                it.unFollowUser(userIdEcpt)
            }
            if (httpResult.success()) {
                unFollowState.postValue(true)
                ToastPresenter.showString("已取消关注")
            } else {
                unFollowState.postValue(false)
                ToastPresenter.showString(httpResult.msg ?: "请求失败，请稍后再试")
            }
            unFollowInProgress = false
        }
    }
}
