/*
 * Follows and unfollows a user from inside a room. Each method builds the user API service,
 * encrypts the user id, moves delivery to the main thread through RxSchedulers and registers the
 * subscription. A response is handled in a fixed order: a fixed toast, then the matching LiveData,
 * then the optional caller callback, and after a success a tracking event with "1" for follow or
 * "0" for unfollow.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.profile.UserSession
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.user.IUserApi
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

/**
 * 房间关系链viewModel
 *
 */
class RelationViewModel(app: Application) : RxViewModel(app) {

    var followStatus: MutableLiveData<Boolean> = MutableLiveData()
        private set
    var followResult: MutableLiveData<Any> = MutableLiveData()
        private set
    var unfollowResult: MutableLiveData<Any> = MutableLiveData()
        private set


    /**
     * 关注
     * @param userId
     * @param callback
     */
    fun followUser(userId: String?, callback: HttpCallback<Any?>?) {
        // toObservable lets the call be composed with observableToMain, so the callbacks run on
        // the main thread, where LiveData.setValue may be called.
        register(ApiConstants.USER.createService(IUserApi::class.java).followUser(UserSession.encryptUserIdValue(userId)).toObservable()
            .compose(RxSchedulers.observableToMain()).subscribeWith(HttpSubscriber.create(object : HttpCallback<Any?>() {
                // The toast ignores msg and shows fixed text; the code and message reach only the
                // caller's callback.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ToastPresenter.showString("关注失败")
                    followResult.setValue(null)
                    callback?.onError(code, msg)
                }

                override fun onNext(data: Any?) {
                    ToastPresenter.showString("关注成功")
                    followResult.setValue(data)
                    callback?.onNext(data)
                    // Tracking runs only after a successful follow, once the caller's callback has
                    // returned.
                    RoomChatEventUtilsV2.trackExitFollowClick(userId, "1")
                }

            })))
    }

    /**
     * 取消关注
     * @param userId
     * @param callback
     */
    fun unfollowUser(userId: String?, callback: HttpCallback<Any?>?) {
        register(ApiConstants.USER.createService(IUserApi::class.java).unFollowUser(UserSession.encryptUserIdValue(userId)).toObservable()
            .compose(RxSchedulers.observableToMain()).subscribeWith(HttpSubscriber.create(object : HttpCallback<Any?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ToastPresenter.showString("操作失败")
                    // As with followResult, failure is signalled only by posting null.
                    unfollowResult.setValue(null)
                    callback?.onError(code, msg)
                }

                override fun onNext(data: Any?) {
                    ToastPresenter.showString("取消关注成功")
                    unfollowResult.setValue(data)
                    callback?.onNext(data)
                    // The "0" marks this tracking event as an unfollow, in contrast to the "1"
                    // sent by followUser.
                    RoomChatEventUtilsV2.trackExitFollowClick(userId, "0")
                }

            })))
    }

}
