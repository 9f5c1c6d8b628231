/*
 * Fetches music-market data for a chat-live room and posts each response into its own LiveData for
 * the UI to observe. Each public method builds one AlleTorRequests call, subscribes an
 * HttpSubscriber to it and hands the subscription to register, so no method returns a result
 * directly. The room-scoped methods return at once when roomId is null, sending nothing and
 * leaving their LiveData unchanged. On failure most methods post null, while success posts the
 * response as received or, for singers and genres, turns a null list into an empty one.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.util2.ToastUtils
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongListBean
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class MusicMarketChooseSongViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The LiveData fields have nullable types but are vals set at construction, so the ?. calls
     * below never skip an update.
     */
    val singersLiveData: MutableLiveData<ArrayList<MusicMarketSingerBean>?>? = MutableLiveData()

    val songListLiveData: MutableLiveData<MusicMarketSongListBean?>? = MutableLiveData()

    val addedSongListLiveData: MutableLiveData<MusicMarketAddedSongListBean?>? = MutableLiveData()

    val songTypesLiveData: MutableLiveData<ArrayList<MusicMarketChooseSongTypeBean>?>? = MutableLiveData()

    /**
     * Only addSong writes this; unlike the other fields its type is non-nullable, and it keeps its
     * previous value when the request fails.
     */
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    val genresLiveData: MutableLiveData<ArrayList<String>?>? = MutableLiveData()

    /**
     * Written by submitForm: the server result on success, null on failure.
     */
    val submitResultLiveData: MutableLiveData<RequestResult<Any>?>? = MutableLiveData()

    fun addSong(roomId: String?, pickId: String?) {
        roomId ?: return
        // pickId may be null; it is then left out of the request.
        val params = mapOf<String, Any?>("outerRoomId" to roomId, "outerRoomType" to "chat_live", "pickId" to pickId)
            .filterValues { it != null }.mapValues { it.value!! }
        // The params go to finishMusicMarketPlayingSong; success posts the server result to
        // resultLiveData, while an error only shows the message as a toast.
        register(AlleTorRequests.finishMusicMarketPlayingSong(params).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
            override fun onNext(result: RequestResult<Any>?) {
                resultLiveData.value = result
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                ToastUtils.showFormattedText(message)
            }
        }))
        )
    }

    /**
     * 获取加入已点列表
     */
    fun loadAddedSongs(roomId: String?, userId: String?) {
        roomId ?: return
        register(AlleTorRequests.getMusicMarketAddedSongList("chat_live", roomId, userId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicMarketAddedSongListBean>() {
                override fun onNext(bean: MusicMarketAddedSongListBean?) {
                    // On error the previously posted added-song list stays as it was; only a toast
                    // is shown.
                    addedSongListLiveData?.value = bean
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    ToastUtils.showFormattedText(message)
                }
            }))
        )
    }

    /**
     * 获取点歌方式列表
     */
    fun loadSongTypes(roomId: String?, userId: String?) {
        roomId ?: return
        register(AlleTorRequests.getMusicMarketPickWayList("chat_live", roomId, userId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ArrayList<MusicMarketChooseSongTypeBean>?>() {
                override fun onNext(list: ArrayList<MusicMarketChooseSongTypeBean>?) {
                    songTypesLiveData?.value = list
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // Posting null before the toast lets observers clear the pick-way list when
                    // the request fails.
                    songTypesLiveData?.value = null
                    ToastUtils.showFormattedText(message)
                }
            }))
        )
    }

    /**
     * 获取正在上麦者列表
     */
    fun loadSingers(roomId: String?) {
        roomId ?: return
        register(AlleTorRequests.getMusicMarketSingerListByOnSeat("chat_live", roomId)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ArrayList<MusicMarketSingerBean>?>() {
                override fun onNext(list: ArrayList<MusicMarketSingerBean>?) {
                    // A null success body becomes an empty list, so null in singersLiveData means
                    // only a failed request; no toast is shown for that failure.
                    singersLiveData?.value = list ?: arrayListOf()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    singersLiveData?.value = null
                }
            }))
        )
    }

    fun loadSongList(roomId: String?, userId: String?, type: String?, keyword: String?) {
        roomId ?: return
        // userId, type and keyword are forwarded as given, nulls included; only roomId is checked.
        register(AlleTorRequests.getMusicMarketSongListBySinger("chat_live", roomId, userId, type, keyword)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicMarketSongListBean?>() {
                override fun onNext(bean: MusicMarketSongListBean?) {
                    songListLiveData?.value = bean
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    songListLiveData?.value = null
                }
            }))
        )
    }

    /**
     * Unlike the room-scoped loaders this takes no roomId and has no early return, so every call
     * sends a request.
     */
    fun loadGenres() {
        register(AlleTorRequests.getMusicMarketUserRoleList()
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ArrayList<String>?>() {
                override fun onNext(list: ArrayList<String>?) {
                    // As with singers, a null body becomes an empty list so that null is left to
                    // mean failure.
                    genresLiveData?.value = list ?: arrayListOf()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    genresLiveData?.value = null
                }
            }))
        )
    }

    /**
     * The caller builds the whole request map; nothing is added or checked here, and the outcome
     * lands in submitResultLiveData.
     */
    fun submitForm(map: Map<String, Any>) {
        register(AlleTorRequests.musicMarketPickSong(map)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                override fun onNext(result: RequestResult<Any>?) {
                    submitResultLiveData?.value = result
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    submitResultLiveData?.value = null
                }
            })))
    }
}
