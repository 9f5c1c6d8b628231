/*
 * Creates and joins rooms and loads feature tags, putting each result into nullable LiveData and
 * registering each subscription with this view model. createRoom and joinRoom both write to
 * roomData and share the inherited mode counter and countLiveData, raising it on success and
 * lowering it on error. Because of this, an observer cannot tell which call produced a given room.
 * Only joinRoom and fetchFeatureTags toast the server message on error.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.viewmodel.registerDisposable
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RingGiftListModel
import cn.syvefen.android.chatroom.mvvm.BaseWelneLorViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.FeatureTagModel
import com.walid.rxretrofit.HttpSubscriber

class ChatRoomViewModel(app: Application) : BaseWelneLorViewModel(app) {
    var roomData: MutableLiveData<ChatRoom>? = MutableLiveData()
    var giftData: MutableLiveData<RingGiftListModel>? = MutableLiveData()

    var tagData: MutableLiveData<ArrayList<FeatureTagModel>>? = MutableLiveData()



    /**
     * Sends the given map to getChatRoomList as request parameters.
     */
    fun createRoom(map: MutableMap<String, Any>) {
        registerDisposable(AlleTorRequests.getChatRoomList(map).subscribeWith(
            object : HttpSubscriber<ChatRoom>() {
                override fun success(room: ChatRoom?) {
                    countLiveData?.value = ++mode
                    roomData?.value = room
                }

                override fun error(code: Int, message: String?) {
                    countLiveData?.value = --mode
                    roomData?.value = null
                }
            }
        ), this)
    }

    fun joinRoom(map: MutableMap<String, Any>) {
        registerDisposable(AlleTorRequests.getClassifyPlayList(map).subscribeWith(
            object : HttpSubscriber<ChatRoom>() {
                override fun success(room: ChatRoom?) {
                    countLiveData?.value = ++mode
                    roomData?.value = room
                }

                override fun error(code: Int, message: String?) {
                    // The toast appears before the count drops; a null message gives an empty
                    // toast.
                    toast(message ?: "")
                    countLiveData?.value = --mode
                    roomData?.value = null
                }
            }
        ), this)
    }

    fun fetchFeatureTags() {
        registerDisposable(AlleTorRequests.requestClassifyPlayType()
            .subscribeWith(object : HttpSubscriber<ArrayList<FeatureTagModel>>() {
                override fun success(list: ArrayList<FeatureTagModel>?) {
                    tagData?.value = list
                }

                override fun error(code: Int, message: String?) {
                    // Sets tagData to null before the toast, the reverse of the order in joinRoom.
                    tagData?.value = null
                    toast(message ?: "")
                }
            }), this)
    }

    /**
     * The subscription is not registered, so it is not tied to this view model's lifetime.
     * ToastSubscriber ignores success and toasts errors.
     */
    fun logRoomEvent(map: Map<String, Any>) {
        AlleTorRequests.sendRoomBarrage(map)
            .subscribe(HttpSubscriber.create(ToastSubscriber()))
    }
}
