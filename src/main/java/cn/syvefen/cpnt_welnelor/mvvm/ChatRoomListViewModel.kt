/*
 * Holds state for the chat room list page. Each fetch method sends one request, passes the
 * subscription to register, and writes the result into a matching LiveData, which in most cases is
 * set to null on error. initialized, loadingState, visibleState, showRoomWindow, refreshRecommend,
 * locationData, keywordData and the MutableResult fields are only declared here and are never
 * written in this class. checkUserState is gated by WelneLorConfig and records the check time only
 * after a successful response.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.thumbnail.ObjectStore
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.cpnt_welnelor.api.IWelneLor
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPopupInfo
import cn.syvefen.cpnt_welnelor.bean.HotBannerBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomRecModel
import cn.syvefen.cpnt_welnelor.bean.VipBackFlowInfo
import cn.syvefen.cpnt_welnelor.bean.WelneLorRetainBean
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

class ChatRoomListViewModel(app: Application) : RxViewModel(app) {
    var initialized = false
    val usageData = MutableLiveData<UserUsageBean>()
    val retainData = MutableLiveData<WelneLorRetainBean>()
    val loginCheck = MutableLiveData<Boolean>()

    //房间号推荐入口
    val recRoom = MutableLiveData<RoomRecModel>()


    val popupData = MutableLiveData<VipBackFlowInfo>()
    val bannerData: MutableLiveData<List<HotBannerBean>>? = MutableLiveData()
    val loadingState = MutableLiveData<Boolean>()
    val visibleState = MutableLiveData<Boolean>()
    /** true asks the page to show the floating window of the room the user is still in. */
    val showRoomWindow = MutableLiveData<Boolean>()
    /** true asks the recommend tab to reload. */
    val refreshRecommend = MutableLiveData<Boolean>()


    val locationData = MutableLiveData<LocationData>()
    val keywordData = MutableLiveData<String>()

    val enterResult = MutableResult<Boolean>()
    val followResult = MutableResult<Boolean>()
    val joinResult = MutableResult<Boolean>()
    val messageResult = MutableResult<String>()
    val confirmResult = MutableResult<Boolean>()

    /**
     * Returns at once unless an announcement is due. Because the time is recorded only in onNext,
     * a failed check is tried again on the next call. On error loginCheck becomes false.
     */
    fun checkUserState() {
        if (!WelneLorConfig.isAnnouncementDue()) return
        register(WelneLorApi.checkLoginStatus("1")
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<Any>() {
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    loginCheck.value = false
                }

                override fun onNext(result: Any) {
                    WelneLorConfig.recordAnnouncementTime()
                    // The result is true only when the response equals Boolean true; any other
                    // value, including null or a non-Boolean, gives false.
                    loginCheck.value = result == true
                }
            })))
    }

    fun fetchRetainInfo() {
        register(AlleTorRequests.queryBackWindow()
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<WelneLorRetainBean>() {
                override fun onNext(bean: WelneLorRetainBean?) {
                    // The bean is stored as received, so a null response clears retainData just as
                    // an error does.
                    retainData.value = bean
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    retainData.value = null
                }
            })))
    }

    fun fetchUsageInfo() {
        register(AlleTorRequests.getUserUsage()
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<UserUsageBean>() {
                override fun onNext(bean: UserUsageBean?) {
                    usageData.value = bean
                    // After a successful usage response, stores true under is_request_server in
                    // the shared ObjectStore. It is set only on success and never cleared here.
                    ObjectStore.getInstance().putValue("is_request_server", true)
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    usageData.value = null
                }

            })))
    }

    fun fetchPopupInfo() {
        register(AlleTorRequests.getChatRoomListPopup("1")
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<ChatRoomPopupInfo>() {
                override fun onNext(info: ChatRoomPopupInfo?) {
                    // Keeps only the popup part of the response; a null response gives null.
                    popupData.value = info?.let { it.popup }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    popupData.value = null
                }
            })))
    }

    /**
     * Goes straight to the IWelneLor interface from the USER service instead of through
     * AlleTorRequests, and returns results to the main thread. bannerData is declared nullable, so
     * writes use a safe call even though the field is always initialized. Failures set it to null.
     */
    fun fetchRecommendBanners(sceneCodeList: List<String>) {
        register(ApiConstants.USER.service(IWelneLor::class.java)
            .getContentRecommend(sceneCodeList)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(object : HttpSubscriber<List<HotBannerBean>>() {
                override fun success(list: List<HotBannerBean>?) {
                    bannerData?.value = list
                }

                override fun error(code: Int, message: String?) {
                    bannerData?.value = null
                }

            }))
    }


    /**
     * A null recId returns without sending a request. The recId is sent as the only entry of the
     * request map.
     */
    fun fetchRoomRecommend(recId: String?) {
        if (recId == null) return
        val map = mutableMapOf<String, Any>("recId" to recId)
        register(AlleTorRequests.getRoomByRec(map)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<RoomRecModel>>() {
                override fun onNext(result: RequestResult<RoomRecModel>?) {
                    // recRoom changes only when the response's result flag is true. A false flag,
                    // a null response or an error leaves the previous value in place, unlike the
                    // other fetches, which set their data to null.
                    if (result != null && result.result) {
                        recRoom.value = result.data
                    }
                }

                // Runs only the base error handling, so recRoom keeps its last value.
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                }


            })))
    }


}
