/*
 * Sends room-closing requests and hands each reply to a LiveData that the screen observes. Every
 * public method builds one Rx request, passes the subscription to register from RxViewModel, and
 * maps the reply into its own field. On failure the field is set to null, except relationLive,
 * which gets false. Observers must therefore treat null as either a failed call or an empty reply.
 * setRemind is the one path with two targets: its isFirst flag picks the request value and whether
 * remindLive or secondRemindLive receives the result.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.syvefen.android.chatroom.api.IRoomApi
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.RoomDismissFollow
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.cpnt_welnelor.bean.AgreeJoinGroupResult
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers

/**
 * 房间关闭相关的网络请求 ViewModel。
 */
class RoomCloseViewModel(app: Application) : RxViewModel(app) {

    /**
     * Holds the server's answer as delivered, so it can be null after a successful call; a failed
     * call sets false instead.
     */
    val relationLive = MutableLiveData<Boolean?>()

    val boolLive = MutableLiveData<Boolean>()

    /**
     * Receives reminder results only for calls made with isFirst true; secondRemindLive takes the
     * others.
     */
    val remindLive = MutableLiveData<SetRemindResult?>()

    val secondRemindLive = MutableLiveData<SetRemindResult?>()

    val followedListLive = MutableLiveData<List<RoomDismissFollow>?>()

    val joinGroupLive = MutableLiveData<AgreeJoinGroupResult?>()

    val roomClassifyLive = MutableLiveData<GroupClassifyDetailBean?>()

    /**
     * Posts the join result, or null when the request fails, so a null here does not by itself
     * mean an error.
     */
    fun joinGroup(groupId: String?, roomId: String?) {
        register(AlleTorRequests.agreeJoinGroup(groupId, roomId)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<AgreeJoinGroupResult?>(true) {
                override fun onNext(t: AgreeJoinGroupResult?) {
                    joinGroupLive.value = t
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    joinGroupLive.value = null
                }
            })))
    }

    fun loadRelationInfo(ownerId: String) {
        register(ApiConstants.APIA.service(IRoomApi::class.java)
            .getRoomerRelationInfo(UserSession.encryptUserIdValue(ownerId))
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Boolean?>() {
                override fun onNext(t: Boolean?) {
                    relationLive.value = t
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    relationLive.value = false
                }
            })))
    }

    fun loadRoomClassify(
        roomId: String?,
        size: Int?,
        ownerId: String?
    ) {
        // Only the first classify entry is kept: a reply of three groups publishes element 0,
        // while a null or empty list publishes null, the same value a failed request gives.
        register(AlleTorRequests.getPartyGroupList(roomId, size, UserSession.encryptUserIdValue(ownerId))
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<ArrayList<GroupClassifyDetailBean>?>(true) {
                override fun onNext(list: ArrayList<GroupClassifyDetailBean>?) {
                    if (list != null && list.isNotEmpty()) {
                        roomClassifyLive.value = list[0]
                    } else {
                        roomClassifyLive.value = null
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    roomClassifyLive.value = null
                }
            })))
    }

    fun loadFollowedStatus(roomUid: String?) {
        register(ApiConstants.APIA.service(IRoomApi::class.java)
            .getFollowedStatus(roomUid)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<List<RoomDismissFollow>?>() {
                override fun onNext(list: List<RoomDismissFollow>?) {
                    followedListLive.value = list
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    followedListLive.value = null
                }
            })))
    }

    /**
     * isFirst true sends "0" and false sends "-1"; the same flag travels into RemindCallback so
     * the reply lands in the matching LiveData.
     */
    fun setRemind(sourceRoomId: String?, isFirst: Boolean) {
        register(AlleTorRequests.toggleReminder("", UserSession.encryptUserIdValue(sourceRoomId), if (isFirst) "0" else "-1")
            .subscribeWith(HttpSubscriber.create(RemindCallback(isFirst, this, sourceRoomId))))
    }

    /**
     * Handles the reminder reply for one setRemind call, remembering which of the two reminder
     * fields to write and which room id to report.
     */
    private class RemindCallback(
        private val isFirst: Boolean,
        private val viewModel: RoomCloseViewModel,
        private val sourceRoomId: String?
    ) : SimpleHttpCallback<SetRemindResult?>() {
        override fun onNext(t: SetRemindResult?) {
            // The toast shows the server's content text before the LiveData is updated, on every
            // successful reply.
            ToastPresenter.showString(t?.content)
            if (isFirst) {
                viewModel.remindLive.value = t
            } else {
                viewModel.secondRemindLive.value = t
            }
            // The click is tracked only on success, with 1 for a first reminder and 0 otherwise;
            // onError does not track anything.
            RoomChatEventUtilsV2.trackExitCreateClick(sourceRoomId, if (isFirst) 1 else 0)
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            if (isFirst) {
                viewModel.remindLive.value = null
            } else {
                viewModel.secondRemindLive.value = null
            }
        }
    }
}
