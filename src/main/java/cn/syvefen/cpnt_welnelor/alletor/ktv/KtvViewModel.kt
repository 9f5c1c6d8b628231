/*
 * Sends the KTV song requests of a room (add, collect, pick, play state, original track, seat
 * application) through AlleTorRequests and reports their outcomes through StateLiveData holders
 * that views read as LiveData. The room id comes from the driver found by getAlleTorDriver(bus).
 * When that id is null, some methods skip the request, some drop it from the parameter map, and
 * addSong passes it on as null. Success values carry a map of extras, such as the list position,
 * so the observer can find the row that changed.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.viewmodel.DataResult
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.KtvSearchAssociativeModel
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestOperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import app.util2.ToastUtils

class KtvViewModel(application: Application) : BaseViewModel(application) {
    internal val addSongState = StateLiveData<OperationResult>()

    val addSongStateLiveData: LiveData<DataResult<OperationResult>>
        get() = addSongState

    internal val upSeatState = StateLiveData<Any>()

    val upSeatStateLiveData: LiveData<DataResult<Any>>
        get() = upSeatState

    private val playingState = StateLiveData<OperationResult>()

    val playingStateLiveData: LiveData<DataResult<OperationResult>>
        get() = playingState

    private val collectState = StateLiveData<OperationResult>()

    val collectStateLiveData: LiveData<DataResult<OperationResult>>
        get() = collectState

    private val suggestState = StateLiveData<List<String>>()

    val suggestStateLiveData: LiveData<DataResult<List<String>>>
        get() = suggestState

    private val pickIdState = StateLiveData<Int>()

    val pickIdStateLiveData: LiveData<DataResult<Int>>
        get() = pickIdState

    // 最后添加歌曲时间
    private var lastAddSongTime = 0L


    /**
     * A null song returns before the throttle check, so it neither sends a request nor moves the
     * timestamp. On success the state carries the song and position. A null body or an error is
     * logged under client error 100705006 and leaves addSongState unchanged.
     */
    fun addSong(bus: DataBus?, song: KtvSongModel?, position: Int) {
        // 防重复添加
        if(song == null) return
        // The window is measured from the last accepted call, not the last tap. For example, after
        // an accepted call at t=1000, a call at t=1400 only shows the slow-down toast, and one at
        // t=1501 goes through.
        if(System.currentTimeMillis() - lastAddSongTime > 500) {
            lastAddSongTime = System.currentTimeMillis()
            AlleTorRequests.addKtvSong(
                getAlleTorDriver(bus)?.roomId, song.songId
            ).subscribe(HttpSubscriber.create(object:
                HttpCallback<OperationResult?>() {
                override fun onNext(data: OperationResult?) {
                    data?.let {
                        addSongState.setSuccess(it, mapOf("song" to song, "position" to position))
                    } ?: SLogHolder.logger.writeClientError(100705006, "添加歌曲失败 data is null")
                }
                override fun onError(code: Int, msg: String?) {
                    super.onError(
                        code,
                        msg
                    )
                    SLogHolder.logger.writeClientError(100705006, "添加歌曲失败 code=$code,message=$msg")

                }
            }))
        } else {
            "哎呀~慢点再试试".toast()
        }
    }

    /**
     * Sends a switch update of type "1" for the room and value, then hands the result to block.
     * Block gets null both on a request error and when the server returns no body, so callers
     * cannot tell these cases apart.
     */
    fun queryOperation(roomId: String?, value: String?, block: (OperationResult?) -> Unit) {
        AlleTorRequests.ktvSwitchUpdate(
            "1", roomId, value
        ).subscribe(HttpSubscriber.create(object : HttpCallback<OperationResult?>() {
            override fun onNext(data: OperationResult?) {
                block.invoke(data)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(
                    code,
                    msg
                )
                block.invoke(null)
            }

        }))
    }

    /**
     * A null or empty keyword is logged and sends nothing.
     */
    fun searchSuggestions(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            logError(this, "ktv", "searchAssociation failed ,keyword is null")
            return
        }
        AlleTorRequests.searchAssociation(keyword).subscribe(object :
            HttpSubscriber<KtvSearchAssociativeModel?>() {
            override fun success(model: KtvSearchAssociativeModel?) {
                // Only a true result with a non-empty list is posted. A false result, a null list
                // or an empty list posts nothing, so observers keep the previous suggestions.
                if(model?.result == true) {
                    model.data?.let { re ->
                        if(re.isNotEmpty()) {
                            suggestState.postSuccess(re)
                        }
                    }
                }
            }

            override fun error(code: Int, message: String?) {
                suggestState.postError(code, message)
            }

        })
    }

    /**
     * On confirm, the dialog only sends MSG_APPLY_UP_SEAT with songId to the driver's container.
     * The seat request itself is left to whatever handles that message, and nothing is sent if
     * there is no driver or container.
     */
    fun showUpSeatRemind(
        bus: DataBus?,
        songId: String?,
        fragmentManager: FragmentManager
    ) {
        RingThemeDialog.create(attributeConfig =
            RingThemeDialog.AttributeConfig().apply {
                setTitle("申请上麦演唱")
                setMessage("上麦后才能点歌，确定申请上麦吗")
                setCancelText("取消")
                setConfirmText("申请上麦")
                setDismissOnCancel(true)
                setDismissOnConfirm(true)
                setConfirmListener {
                    getAlleTorDriver(bus)?.getContainer()?.sendBlockMessageWithData(
                        BlockMessage.MSG_APPLY_UP_SEAT,
                        songId
                    )
                }

            }).showDialog(fragmentManager)
    }

    /**
     * Sends type 1 when isOriSong is true and 0 otherwise. A null room id or song id is removed
     * from the map rather than sent, and the response is not used.
     */
    fun requestSongSetting(
        bus: DataBus?,
        isOriSong: Boolean,
        songId: String?
    ) {
        AlleTorRequests.toggleKtvSongOriginalSwitch (
            mapOf(
                "roomId" to getAlleTorDriver(bus)?.roomId,
                "type" to isOriSong.select(1, 0),
                "songId" to songId
            ).filterValues { it != null }.mapValues { it.value!! }
        ).subscribe(HttpSubscriber.create(object: HttpCallback<OperationResult?>() {
            override fun onNext(data: OperationResult?) {}

            override fun onError(code: Int, msg: String?) {
                super.onError(
                    code,
                    msg
                )
            }

        }))
    }


    /**
     * Without a room id, no request is made. This is the only request here whose subscription is
     * handed to register.
     */
    fun requestUpSeat(bus: DataBus?, songId: String?) {
        getAlleTorDriver(bus)?.roomId?.let {
            register(AlleTorRequests.applyUpSeat(it, songId = songId)
                .subscribeWith(HttpSubscriber.create(object :
                    HttpCallback<RequestResult<Any>?>() {
                    override fun onNext(data: RequestResult<Any>?) {
                        // A result other than true, including a null body, shows failedMsg as a
                        // toast and posts nothing. A request error both toasts and posts an error
                        // state.
                        if (data?.result != true) {
                            (data?.failedMsg ?: "").toast()
                        } else {
                            upSeatState.postSuccess(data)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(
                            code,
                            msg
                        )
                        (msg ?: "").toast()
                        upSeatState.postError(code, msg)
                    }
                })))
        }
    }

    /**
     * isCollect true sends 1, and false or null sends 0. The success extras hold the original
     * isCollect, which may be null.
     */
    fun collectSong(bus: DataBus?, songId: String?, isCollect: Boolean?, position: Int) {
        getAlleTorDriver(bus)?.roomId?.let {
            AlleTorRequests.collectSong(
                songId,
                if (isCollect == true) 1 else 0, it
            )
                .subscribe(object : HttpSubscriber<OperationResult?>() {
                    override fun success(model: OperationResult?) {
                        // A null body is ignored. A false result shows failedDesc instead of
                        // updating collectState.
                        model?.let {
                            if (it.result) {
                                collectState.setSuccess(it, mapOf("position" to position, "isCollect" to isCollect))
                            } else {
                                ToastUtils.showFormattedText(it.failedDesc)
                            }
                        }

                    }

                    // Errors only toast, so collectState never receives an error state.
                    override fun error(code: Int, message: String?) {
                        message?.let { msg ->
                            ToastUtils.showFormattedText(msg)
                        }
                    }
                })
        }
    }

    /**
     * The type is sent as the string "1" or "0", unlike the integer type in requestSongSetting. A
     * missing room id is dropped from the map.
     */
    fun updatePlaying(bus: DataBus?, isPlaying: Boolean, position: Int) {
        AlleTorRequests.toggleKtvSongState(
            mapOf(
                "roomId" to getAlleTorDriver(bus)?.roomId,
               "type" to isPlaying.select("1", "0")
            ).filterValues { it != null }.mapValues { it.value!! }
        ).subscribe(HttpSubscriber.create(object : HttpCallback<OperationResult?>() {
            override fun onNext(data: OperationResult?) {
                // Any non-null response is set as success with isPlaying and position, whatever
                // its result flag says.
                data?.let {
                    playingState.setSuccess(it, mapOf("isPlaying" to isPlaying, "position" to position))
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }

        }))
    }

    /**
     * A null song or pickId drops pickId from the map instead of skipping the request.
     */
    fun pickSong(bus: DataBus?, song: KtvSongModel?, position: Int) {
        getAlleTorDriver(bus)?.roomId?.let { roomId ->
            AlleTorRequests.getPayToppingKtvSongAmount(
                mapOf(
                    "roomId" to roomId,
                    "pickId" to song?.pickId,
                ).filterValues { it != null }.mapValues { it.value!! }
            ).subscribe(object: HttpSubscriber<RequestOperationResult<Int>?>() {
                override fun success(result: RequestOperationResult<Int>?) {
                    result?.let {
                        // On a true result, a non-null amount is set together with the song and
                        // position, and a null amount posts nothing. A false result toasts
                        // failedDesc.
                        if(it.result) {
                            it.data?.toInt()?.let { amount ->
                                pickIdState.setSuccess(amount, mapOf("song" to song, "position" to position))
                            }
                        } else {
                            ToastUtils.showFormattedText(it.failedDesc)
                        }
                    }
                }

                override fun error(code: Int, message: String?) {
                    message?.let { msg ->
                        ToastUtils.showFormattedText(msg)
                    }
                }

            })
        }
    }

}
