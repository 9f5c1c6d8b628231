/*
 * Serves a music page fragment with three loaders, each passing its subscriber to
 * registerDisposable together with this view model. loadChatRoom also updates the inherited
 * counter: it raises mode by one on success and lowers it by one on failure, then posts the new
 * value through countLiveData. The other two loaders only post their data, or null when the
 * request fails.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.viewmodel.registerDisposable
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.mvvm.BaseWelneLorViewModel
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import com.walid.rxretrofit.HttpSubscriber

class MusicPageFragmentVM (app: Application) : BaseWelneLorViewModel(app) {

    /**
     * Declared nullable though initialized to a LiveData, which is why writers use safe calls; the
     * private setter stops other classes from replacing it.
     */
    var chatRoom: MutableLiveData<ChatRoom>? = MutableLiveData()
        private set
    var ktvZoneInfo: MutableLiveData<KtvZoneInfo> = MutableLiveData()
        private set
    var musicRecommendRoom: MutableLiveData<MusicRecommendRoomBean> = MutableLiveData()
        private set

    /**
     * 房间列表接口
     */
    fun loadChatRoom(map: MutableMap<String, Any>) {
        // Example: starting from mode 0, two successful loads and then one failed load post 1, 2
        // and 1, and the room value after the failure is null.
        registerDisposable(AlleTorRequests.getChatRoomList(map).subscribeWith(object : HttpSubscriber<ChatRoom>() {
            override fun success(room: ChatRoom?) {
                countLiveData?.apply {
                    mode++
                    setValue(mode)
                }
                chatRoom?.apply {
                    setValue(room)
                }
            }

            override fun error(code: Int, msg: String?) {
                countLiveData?.apply {
                    mode--
                    setValue(mode)
                }
                chatRoom?.apply {
                    setValue(null)
                }
            }
        }),this)
    }

    /**
     *  获取KTV Zone信息
     */
    fun loadKtvZoneInfo() {
        // The KTV zone request is always sent with an empty parameter map.
        val map = hashMapOf<String, Any>()
        registerDisposable(
            AlleTorRequests.getKtvZoneInfo2(map)
                .subscribeWith(
                    object : HttpSubscriber<KtvZoneInfo>() {
                        override fun success(dataInfo: KtvZoneInfo?) {
                            ktvZoneInfo.setValue(dataInfo)
                        }
                        override fun error(code: Int, msg: String?) {
                            ktvZoneInfo.setValue(null)
                        }
                    }
                ), this
        )
    }

    /**
     *  获取音乐推荐房间
     */
    fun loadMusicRecommendRooms(map: Map<String, Any>) {
        registerDisposable(
            AlleTorRequests.getRecommendRoomId(
                map
            ).subscribeWith(object : HttpSubscriber<RequestResult<MusicRecommendRoomBean>>() {
                override fun success(rs: RequestResult<MusicRecommendRoomBean>?) {
                    // Only the inner data is published; a null wrapper, null data and an error all
                    // post null.
                    musicRecommendRoom.setValue(rs?.data)
                }

                override fun error(code: Int, msg: String?) {

                    musicRecommendRoom.setValue(null)
                }
            }), this
        )
    }

}
