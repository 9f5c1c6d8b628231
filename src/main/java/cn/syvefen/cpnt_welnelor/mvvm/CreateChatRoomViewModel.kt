/*
 * Backs the room-creation screen: each fetch, check or submit method sends one network request and
 * registers the returned Disposable with the RxViewModel base through register. The outcome is
 * written into a private LiveData or MutableResult holder, and a matching getter exposes that
 * holder for observation. On failure most holders receive null; loading instead receives false,
 * and randomRoomName is left unchanged. The class imposes no order between calls, and each holder
 * reflects whichever response reached it last. Several error paths also show the server message as
 * a toast, and two of them write a client error log entry that includes the room name.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import cn.syvefen.android.chatroom.bean.CreateRoomModel
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.CreateRoomInfo
import cn.syvefen.cpnt_welnelor.bean.RoomBean
import cn.syvefen.cpnt_welnelor.alletor.data.RoomConfigListModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.nearby.GroupRepository
import app.http.HttpCallback
import io.reactivex.disposables.Disposable

class CreateChatRoomViewModel(app: Application) : RxViewModel(app) {
    private val application = app
    /**
     * Written only by submitRoomConfig: the response body on success, null on error.
     */
    private val groupResult: MutableLiveData<GroupBaseResultBean?> = MutableLiveData()
    /**
     * Despite its name, this holds the outcome of queryRoomStatus: true after its request succeeds
     * and false after it fails.
     */
    private val loading: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Receives checkRoomName's response body, or null when validation fails; it is built sticky
     * like createRoomResult and createRoomInfoResult.
     */
    private val nameCheckResult: MutableResult<Any> = MutableResult.Builder<Any>()
        .setSticky(true)
        .build()
    private val createRoomResult: MutableResult<CreateRoomModel?> = MutableResult.Builder<CreateRoomModel?>()
        .setSticky(true)
        .build()

    // 房间类型
    private val roomTypes: MutableLiveData<RoomTypeModel?> = MutableLiveData()
    /**
     * Set only on success, so a failed fetchRandomRoomName keeps the previous name visible to
     * observers.
     */
    private val randomRoomName: MutableLiveData<RandomRoonNameModel> = MutableLiveData()
    /**
     * Holds the list from fetchRoomConfig, or null after its request fails.
     */
    private val roomConfig: MutableLiveData<RoomConfigListModel?> = MutableLiveData()
    /**
     * Holds the history config from fetchRoomBean, or null after its request fails.
     */
    private val roomBean: MutableLiveData<RoomBean> = MutableLiveData()

    /**
     * Filled by fetchCreateRoomInfo, with null standing for a failed request.
     */
    private val createRoomInfoResult: MutableResult<CreateRoomInfo?> = MutableResult.Builder<CreateRoomInfo?>()
        .setSticky(true)
        .build()


    /**
     * Success stores the returned model in createRoomResult. Failure stores null, shows the server
     * message as a toast and logs a client error with a fixed code, the room name and the message.
     */
    fun createRoom(
        tagId: Int,
        roomType: Int,
        roomName: String,
        password: String?,
        isShowUserAvatar: Int
    ) {
        val createRoomSubscription: Disposable = AlleTorRequests.createChatRoom(
            tagId,
            roomType.toInt(),
            roomName,
            password,
            isShowUserAvatar.toInt()
        )
            .subscribeWith(
                HttpSubscriber.create(object : SimpleHttpCallback<CreateRoomModel?>() {
                    override fun onNext(model: CreateRoomModel?) {
                        createRoomResult.value = model
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        createRoomResult.value = null
                        ToastPresenter.showString(message)
                        SLogHolder.logger.writeClientError(100701009 , "创建房间失败,$roomName : $message")
                    }
                })
            )
        register(createRoomSubscription)
    }

    /**
     * Sends the group room config and writes the response or, on error, null into groupResult; no
     * toast is shown here.
     */
    fun submitRoomConfig(params: GroupCreateRoomConfigParamReq) {
        val deleteHistorySubscription: Disposable = GroupRepository.submitRoomConfig(params)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<GroupBaseResultBean?>() {
                public override fun onNext(model: GroupBaseResultBean?) {
                    groupResult.value = model
                }

                public override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    groupResult.value = null
                }
            }))
        register(deleteHistorySubscription)
    }

    /**
     * 删除重复房间名
     */
    fun queryRoomStatus(roomStatus: Int) {
        val deleteHistorySubscription: Disposable = AlleTorRequests.deleteHistoryName(roomStatus)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<Any?>() {
                public override fun onError(code: Int, message: String?) {
                    loading.value = false
                }

                public override fun onNext(model: Any?) {
                    loading.value = true
                }
            }))
        register(deleteHistorySubscription)
    }

    /**
     * 创建ing房
     */
    fun getCreateRoomResult(): MutableResult<CreateRoomModel?> {
        return this.createRoomResult
    }


    /**
     * 创建群房结果
     */
    fun getGroupResult(): MutableLiveData<GroupBaseResultBean?> {
        return this.groupResult
    }


    /**
     * Uses a bare HttpSubscriber with success/error callbacks instead of an HttpCallback; an error
     * stores null with no toast or log.
     */
    fun fetchCreateRoomInfo() {
        val createRoomInfoSubscription: Disposable = AlleTorRequests.getCreateRoomInfo()
            .subscribeWith(
                object : HttpSubscriber<CreateRoomInfo>() {
                    override fun success(model: CreateRoomInfo?) {
                        createRoomInfoResult.value = model
                    }

                    override fun error(code: Int, message: String?) {
                        createRoomInfoResult.value = null
                    }
                }
            )
        register(createRoomInfoSubscription)
    }

    fun getCreateRoomInfoResult(): MutableResult<CreateRoomInfo?> {
        return createRoomInfoResult
    }


    fun getLoading(): MutableLiveData<Boolean?> {
        return this.loading
    }

    /**
     * On error only the message is toasted, with a null message becoming an empty toast text, and
     * randomRoomName is not touched.
     */
    fun fetchRandomRoomName() {
        val roomNameSubscription: Disposable = WelneLorApi.getRandomRoomName2()
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RandomRoonNameModel?>() {
                public override fun onNext(model: RandomRoonNameModel?) {
                    randomRoomName.value = model
                }

                public override fun onError(code: Int, message: String?) {
                    message.orEmpty().toast()
                }
            }))
        register(roomNameSubscription)
    }

    fun getRandomRoomName(): MutableLiveData<RandomRoonNameModel> {
        return randomRoomName
    }

    /**
     * 拉取房间个性化设置
     */
    fun fetchRoomConfig() {
        val roomConfigSubscription: Disposable = AlleTorRequests.getRoomBasicConfig()
            .subscribeWith(
                object : HttpSubscriber<RoomConfigListModel>() {
                    override fun success(model: RoomConfigListModel) {
                        roomConfig.value = model
                    }

                    override fun error(code: Int, message: String) {
                        roomConfig.value = null
                        logError(this, "RoomConfig", "getRoomBasicConfig error: code=$code,message=$message")
                    }
                }
            )
        register(roomConfigSubscription)
    }

    /**
     * 获取房间个性化配置
     */
    fun getRoomConfig(): MutableLiveData<RoomConfigListModel?> {
        return this.roomConfig
    }


    fun getRoomBean(): MutableLiveData<RoomBean> {
        return this.roomBean
    }

    /**
     * Loads the room classify tags and removes the excluded ids before publishing them to
     * roomTypes.
     */
    fun fetchRoomTypes() {
        // The create screen lists the classifies without the "hot" tab, as source 2 (create).
        val roomNameSubscription: Disposable = WelneLorApi.getRoomClassifyTag2(
            showHot = false,
            sourceType = 2
        )
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RoomTypeModel?>() {
                public override fun onNext(model: RoomTypeModel?) {
                    // Example: res with ids [0, 3, 11, 5] becomes [3, 5]. A null res stays null,
                    // and the cast holds because Kotlin's filter builds an ArrayList.
                    model?.run {
                        // 过滤掉 id 为 0、11、12 的类型
                        this.res = this.res?.filter {
                            val id = it.id.toInt()
                            when (id) {
                                0 -> false
                                11 -> false
                                12 -> false
                                else -> true
                            }
                        } as ArrayList<RoomTypeBean?>?
                    }
                    // This is reached even for a null model, so observers receive null both here
                    // and on error.
                    roomTypes.value = model
                }

                public override fun onError(code: Int, message: String?) {
                    message.orEmpty().toast()
                    roomTypes.value = null
                }
            }))
        register(roomNameSubscription)
    }

    fun getRoomTypes(): MutableLiveData<RoomTypeModel?> {
        return roomTypes
    }


    fun getNameCheckResult(): MutableResult<Any> {
        return nameCheckResult
    }

    /**
     * 拉取房间配置
     */
    fun fetchRoomBean() {
        val roomBeanSubscription: Disposable = AlleTorRequests.loadRoomHistoryConfig()
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RoomBean?>() {
                public override fun onNext(model: RoomBean?) {
                    roomBean.value = (model)
                }

                public override fun onError(code: Int, message: String?) {
                    // 错误还是置为空
                    message.orEmpty().toast()
                    roomBean.value = (null)
                }
            }))
        register(roomBeanSubscription)
    }

    /**
     * Success stores the response body, even a null one, in nameCheckResult. Failure stores null,
     * logs a client error with a different fixed code plus the name, and toasts the message.
     */
    fun checkRoomName(roomName: String) {
        val checkNameSubscription: Disposable = WelneLorApi.validateTopic2(roomName)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<Any?>() {
                public override fun onError(code: Int, message: String?) {
                    nameCheckResult.setValue(null)
                    SLogHolder.logger.writeClientError(100701008 , "房间名验证失败,$roomName : $message")
                    ToastPresenter.showString(message.orEmpty())
                }

                public override fun onNext(model: Any?) {
                    nameCheckResult.setValue(model)
                }
            }))
        register(checkNameSubscription)
    }
}
