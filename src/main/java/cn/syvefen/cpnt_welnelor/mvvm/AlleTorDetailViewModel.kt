/*
 * Backs a party room's detail screen: each public method sends one request through WelneLorApi or
 * AlleTorRequests, wraps it in an HttpSubscriber and passes the result to register from
 * RxViewModel. Every callback writes its outcome into one dedicated MutableLiveData, posting the
 * response on success and null on failure, so observers read null as the failure signal. The
 * methods share no state beyond these fields and can be called in any order, with a repeated call
 * overwriting the previous value. Some failure paths also toast the server message, using an empty
 * string when it is null.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.profile.UserSession
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.HistoryNameModel
import cn.syvefen.cpnt_welnelor.bean.LiveRoomDetailModel
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 派对房间
 *
 */
class AlleTorDetailViewModel(app: Application) : RxViewModel(app) {

    val roomDetail = MutableLiveData<LiveRoomDetailModel>()
    /**
     * Written only by loadUserStatus and typed Any because the follow-status response is passed on
     * as received.
     */
    val userStatus = MutableLiveData<Any>()
    val remindResult = MutableLiveData<SetRemindResult>()
    val randomRoomName = MutableLiveData<RandomRoonNameModel>()
    val historyNames = MutableLiveData<List<HistoryNameModel>>()
    val operationResult = MutableLiveData<OperationResult>()
    val pendingResult = MutableLiveData<Any>()
    val roomTopic = MutableLiveData<UpdateRoomTopicBean>()
    /**
     * Receives the category list from loadRoomTypes after the filtering there has removed some
     * ids.
     */
    val roomTypes = MutableLiveData<RoomTypeModel>()
    //房间分类
    val requestResult = MutableLiveData<RequestResult<Any>>()


    /**
     * 操作派对
     * @param type String
     */
    fun operateRoom(type: String?) {
        // Observers of operationResult never see the error code; a failure reaches them only as
        // null, with the message shown as a toast.
        register(
            WelneLorApi.operateMyAnnouncement2(type)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<OperationResult>() {
                    override fun onNext(data: OperationResult?) {
                        operationResult.setValue(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                        operationResult.setValue(null)
                    }
                })))
    }

    /**
     * 获取关注状态
     * @param userId String?
     */
    fun loadUserStatus(userId: String?) {
        // The raw userId is never sent; it goes through UserSession.encryptUserIdValue first.
        register(
            WelneLorApi.followUser5(UserSession.encryptUserIdValue(userId))
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        userStatus.setValue(null)
                    }

                    override fun onNext(data: Any?) {
                        userStatus.setValue(data)
                    }
                })))
    }

    /**
     * 获取历史派对名称记录
     * @param roomId String?
     */
    fun loadHistoryNames(roomId: String?) {
        // Failure posts null, so an observer sees the same value for a failed load as for a
        // successful response with no body.
        register(
            AlleTorRequests.getHistoryNameList(roomId)
                .subscribeWith(HttpSubscriber.create(object :
                    SimpleHttpCallback<List<HistoryNameModel>>() {
                    override fun onNext(data: List<HistoryNameModel>?) {
                        historyNames.setValue(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        historyNames.setValue(null)
                    }
                })))
    }


    /**
     * 加载房间详情
     * @param roomId String?
     */
    fun loadRoomDetail(roomId: String?) {
        // A failed reload replaces any earlier detail with null, so observers must handle a null
        // room after a room was already shown.
        register(
            AlleTorRequests.getLiveRoomDetail(roomId)
                .subscribeWith(HttpSubscriber.create(object :
                    SimpleHttpCallback<LiveRoomDetailModel>() {
                    override fun onNext(model: LiveRoomDetailModel?) {
                        roomDetail.setValue(model)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        roomDetail.setValue(null)
                    }
                })))
    }


    /**
     * 加载随机派对名称
     */
    fun loadRandomRoomName() {
        // Unlike operateRoom, errors here post null without a toast, leaving the screen to decide
        // how to react.
        register(
            WelneLorApi.getRandomRoomName2()
                .subscribeWith(HttpSubscriber.create(object :
                    HttpCallback<RandomRoonNameModel?>() {
                    override fun onNext(model: RandomRoonNameModel?) {
                        randomRoomName.setValue(model)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        randomRoomName.setValue(null)
                    }
                })))
    }


    /**
     * 加载房间分类
     */
    fun loadRoomTypes() {
        // Requests the category tags with the fixed arguments true and 2, then trims the list
        // before publishing it.
        register(
            WelneLorApi.getRoomClassifyTag2(true,2)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RoomTypeModel>() {
                    override fun onNext(data: RoomTypeModel?) {
                        // 过滤掉 id 为 0、11、12 的分类
                        data?.res = data?.res?.filter {
                            // Example: a res list with ids 0, 3, 11, 7 becomes 3, 7; a null data
                            // skips the assignment, and a null res stays null, so either is posted
                            // as received.
                            it.id != 0 && it.id != 11 && it.id != 12
                        }
                        roomTypes.setValue(data)
                    }

                    // This handler does not call super.onError; it only toasts the message and
                    // posts null.
                    override fun onError(code: Int, msg: String?) {
                        toast(msg ?: "")
                        roomTypes.setValue(null)
                    }
                })))
    }

    /**
     * 设置派对分类
     * @param roomId String?
     * @param classify String?
     */
    fun classifyRoom(roomId: String?, classify: String?) {
        // Null arguments are left out of the body rather than sent, because filterValues drops
        // them, which is also why the following !! cannot throw. Example: roomId "r1" with a null
        // classify sends only roomId mapped to "r1".
        register(
            AlleTorRequests.modifyRoomClassifyCode(
                mapOf("roomId" to roomId, "classifyCode" to classify)
                    .filterValues { it != null }.mapValues { it.value!! }
            ).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                override fun onNext(result: RequestResult<Any>?) {
                    requestResult.setValue(result)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg ?: "")
                    requestResult.setValue(null)
                }
            })))
    }

    /**
     * 设置房间提醒状态
     * @param roomId String?
     * @param targetUserIdEcpt String
     * @param status Boolean
     */
    fun setRoomRemind(roomId: String?, targetUserIdEcpt: String, status: Boolean) {
        // The Boolean status is turned into one of the strings "0" or "-1" through select before
        // it is sent.
        register(
            AlleTorRequests.toggleReminder(
            roomId,
                targetUserIdEcpt,
                status.select("0", "-1")
            ).subscribeWith(HttpSubscriber.create(object :
                SimpleHttpCallback<SetRemindResult>() {
                override fun onNext(data: SetRemindResult?) {
                    remindResult.setValue(data)
                    // A null result or null content still produces a toast, with an empty string.
                    toast(data?.content ?: "")
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    remindResult.setValue(null)
                    toast(msg ?: "")
                }
            })))
    }

    /**
     * 更新派对话题
     * @param roomId String?
     * @param roomTopic String?
     */
    fun updateRoomTopic(roomId: String?, roomTopic: String?) {
        // The label this@AlleTorDetailViewModel is required inside the callbacks because the
        // roomTopic parameter shadows the LiveData field of the same name; without it, roomTopic
        // would resolve to the String parameter, which has no setValue.
        register(
            AlleTorRequests.updateRoomTopic(roomId, roomTopic)
                .subscribeWith(HttpSubscriber.create(object :
                    HttpCallback<UpdateRoomTopicBean>() {
                    override fun onNext(data: UpdateRoomTopicBean?) {
                        this@AlleTorDetailViewModel.roomTopic.setValue(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                        this@AlleTorDetailViewModel.roomTopic.setValue(null)
                    }
                })))
    }
}
