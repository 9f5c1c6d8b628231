/*
 * Loads two paged chat room lists and a room announcement, and puts each result into its own
 * LiveData. The two room fetches share the inherited mode counter. Each success raises it and each
 * error lowers it. The new value is set on countLiveData before the room data is set, so a
 * countLiveData observer sees the change first. On failure each LiveData is set to null rather
 * than keeping the old value.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.party.api.WelneLorApi
import app.viewmodel.registerDisposable
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.mvvm.BaseWelneLorViewModel
import cn.syvefen.cpnt_welnelor.bean.AnnouncementModel
import com.walid.rxretrofit.HttpSubscriber

class ChatRoomFollowVM(app: Application) : BaseWelneLorViewModel(app) {
    var roomData: MutableLiveData<ChatRoom>? = MutableLiveData<ChatRoom>()
    var announcement: MutableLiveData<AnnouncementModel>? = MutableLiveData<AnnouncementModel>()
    var followedRoom: MutableLiveData<ChatRoom>? = MutableLiveData<ChatRoom>()


    /**
     * Requests the care list for userId, passing page and pageSize through unchanged. For example,
     * if mode is 2, a success makes it 3 and an error makes it 1.
     */
    fun fetchRoom(userId: String?, page: Int, pageSize: Int) {
        registerDisposable(AlleTorRequests.getChatRoomCareList(userId, page, pageSize).subscribeWith(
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

    /**
     * Uses the same counter handling as fetchRoom but reads the created-room list into
     * followedRoom, so when both fetches run, mode moves by their combined results.
     */
    fun fetchFollowedRoom(userId: String?, page: Int, pageSize: Int) {
        registerDisposable(AlleTorRequests.getCreateChatRoomList(userId, page, pageSize).subscribeWith(
            object : HttpSubscriber<ChatRoom>() {
                override fun success(room: ChatRoom?) {
                    countLiveData?.value = ++mode
                    followedRoom?.value = room
                }

                override fun error(code: Int, message: String?) {
                    countLiveData?.value = --mode
                    followedRoom?.value = null
                }
            }
        ), this)
    }

    /**
     * Leaves mode and countLiveData untouched; an error sets announcement to null.
     */
    fun fetchAnnouncement() {
        registerDisposable(WelneLorApi.getRoomAnnouncement2().subscribeWith(
            object : HttpSubscriber<AnnouncementModel>() {
                override fun success(model: AnnouncementModel?) {
                    announcement?.value = model
                }

                override fun error(code: Int, message: String?) {
                    announcement?.value = null
                }
            }
        ), this)
    }

}
