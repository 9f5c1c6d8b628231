/*
 * Runs song-machine network calls for a room (collecting a song, reading the free count, choosing
 * a song and fetching search suggestions) and posts each outcome into a private StateLiveData.
 * Each StateLiveData is exposed read-only as a LiveData of DataResult. Each public method takes a
 * room id directly, or reads it from the driver found on a DataBus, and returns without a request
 * when it is missing. Otherwise the method subscribes to an AlleTorRequests call and, in its
 * callback, posts success or error or shows a toast. Besides the holders, the only mutable state
 * is lastSubmitTime, which throttles addSong.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.app.Application

import androidx.lifecycle.LiveData

import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineFreeCountDataBean
import cn.cynevel.insight.log.core.SLogHolder

import com.walid.rxretrofit.HttpSubscriber

import app.http.HttpCallback
import app.viewmodel.DataResult
import app.util2.ToastUtils

class SongMachineViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Each holder is written only inside this class and read through the matching getter property
     * below.
     */
    private val freeCountResult = StateLiveData<SongMachineFreeCountDataBean>()
    private val addSongResult = StateLiveData<RequestResult<Any>>()
    private val collectResult = StateLiveData<RequestResult<Any>>()



    private val operationResult = StateLiveData<OperationResult>()

    /**
     * Time in milliseconds when addSong last sent a request; starting at zero lets the first call
     * through.
     */
    private var lastSubmitTime: Long = 0

    private val associationResult = StateLiveData<List<String>>()

    val addSongLiveData: LiveData<DataResult<RequestResult<Any>>>
        get() = addSongResult

    val collectLiveData: LiveData<DataResult<RequestResult<Any>>>
        get() = collectResult

    val freeCountLiveData: LiveData<DataResult<SongMachineFreeCountDataBean>>
        get() = freeCountResult

    val associationLiveData: LiveData<DataResult<List<String>>>
        get() = associationResult
    val operationLiveData: LiveData<DataResult<OperationResult>>
        get() = operationResult




    fun collectSong(dataBus: DataBus?, songId: String?, isCollect: Boolean?, position: Int) {
        val roomId = getAlleTorDriver(dataBus)?.roomId
        // Any value other than true, including null, sends type 0.
        val type = if (isCollect == true) 1 else 0
        // Without a room id no request is made and nothing is posted.
        roomId?.let {
            // Null entries are dropped before the non-null cast, so a null songId just leaves that
            // key out of the request.
            AlleTorRequests.songMachineCollectSong(
                mapOf(
                    "songId" to songId,
                    "roomId" to roomId,
                    "type" to type
                ).filterValues { it != null }.mapValues { it.value!! }
            ).subscribe(object : HttpSubscriber<RequestResult<Any>>() {
                override fun success(t: RequestResult<Any>?) {
                    t?.let {
                        if (t.result) {
                            // The extras pass the row position and the requested flag along with
                            // the result.
                            collectResult.postSuccess(
                                t, mapOf(
                                    "position" to position,
                                    "isCollect" to isCollect
                                )
                            )
                        } else {
                            // A false result only shows the server message; nothing is posted, so
                            // observers see no change.
                            ToastUtils.showFormattedText(t.failedMsg)
                        }
                    }
                }

                // Transport errors only toast when a message exists; collectResult is never given
                // an error state.
                override fun error(code: Int, message: String?) {
                    message?.let {
                        ToastUtils.showFormattedText(message)
                    }
                }

            })
        }
    }

    fun loadFreeCount(roomId: String?) {
        roomId ?: return
        AlleTorRequests.getSongMachineFreeCount(roomId)
            .subscribe(object : HttpSubscriber<SongMachineFreeCountDataBean>() {
                override fun success(t: SongMachineFreeCountDataBean?) {
                    // A null body is posted as an error with code 0 and an empty message, so the
                    // observer still receives an outcome.
                    t?.let {
                        freeCountResult.postSuccess(t)
                    } ?: freeCountResult.postError(0, "")
                }

                override fun error(code: Int, message: String?) {
                    freeCountResult.postError(code, message)
                    ToastUtils.showFormattedText(message)
                }
            })
    }

    //添加歌曲
    fun addSong(bus: DataBus?, info: MusicMachineInfo?) {
        info ?: return
        val roomId = getAlleTorDriver(bus)
        // For example, with the last submit at 1000 ms a call at 1400 gives 400, which is not over
        // 500, so it toasts; a call at 1501 gives 501 and goes through.
        if(System.currentTimeMillis() - lastSubmitTime > 500) {
            // The time is stamped before the request, so even a failed call blocks the next one
            // for 500 ms.
            lastSubmitTime = System.currentTimeMillis()
            AlleTorRequests.songMachineChooseSong(
                mapOf(
                "roomId" to roomId?.roomId,
                "songId" to info.songId
            ).filterValues { it != null }.mapValues { it.value!! }).subscribe(
                HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                    override fun onNext(data: RequestResult<Any>?) {
                        if (data != null) {
                            addSongResult.postSuccess(data)
                        } else {
                            SLogHolder.instance.writeClientError(100705006, "添加歌曲失败 data is null")
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        SLogHolder.instance.writeClientError(100705006, "添加歌曲失败 code=${code},message=${msg}")
                    }
                })
            )
        }else{
            // Shows the user a short "slow down and try again" toast, and no request is sent.
            toast("哎呀~慢点再试试")
            return
        }
    }

    fun searchAssociation(keyword: String?,roomId: String?) {
        roomId ?: return
        // A null or empty keyword is logged and skipped before any network call.
        if (keyword.isNullOrEmpty()) {
            logError(this,"ktv","searchAssociation failed ,keyword is null")
            return
        }
        AlleTorRequests.searchSongMachineAssociation(keyword,roomId).subscribe(object :
            HttpSubscriber<ArrayList<String>>() {
            override fun success(list: ArrayList<String>?) {
                // Null or empty lists post nothing, leaving the previous suggestions in place.
                if (list != null && list.isNotEmpty()) associationResult.postSuccess(list)
            }

            override fun error(code: Int, message: String?) {
                associationResult.postError(code, message)
            }
        })

    }
}
