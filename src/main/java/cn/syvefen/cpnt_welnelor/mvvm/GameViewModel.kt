/*
 * Drives in-room play modes, room functions, the music machine and the game list. Each method gets
 * the room driver from the DataBus through getAlleTorDriver, takes the room id from it, builds a
 * parameter map and sends a request. Responses land in modeResult, extResult or functions. The
 * nested subscriber classes receive the GameViewModel and write its private LiveData directly. The
 * music machine subscriber also changes shared room state: it adds or removes the driver's music
 * block, sends a container block message and updates RoomFunctionManager's open state.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.bean.GameInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayModeType
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.talvafen.cpnt_welnelor.function.RoomFunctionManager
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.monitor.SLogReporter

class GameViewModel(app: Application) : RxViewModel(app) {

    /**
     * Filled by the game list subscriber, and set to null when either the game list request or the
     * KTV match clearing request fails.
     */
    private val functions: MutableLiveData<List<BottomMoreFunction?>?> =
        MutableLiveData<List<BottomMoreFunction?>?>()
    /**
     * Written only by switchPlayMode: null on error, otherwise the response, including failed
     * results.
     */
    private val modeResult: MutableLiveData<RequestResult<Any>?> =
        MutableLiveData<RequestResult<Any>?>()
    /**
     * Shared by openRoomFunction and the music machine subscriber. An openRoomFunction error
     * stores a new empty RequestResult, while a music machine error stores null.
     */
    private val extResult: MutableLiveData<RequestResult<Any>?> =
        MutableLiveData<RequestResult<Any>?>()

    /**
     * 玩法切换
     *
     * @param isOpen   是否开启
     * @param playType 玩法类型
     */
    fun switchPlayMode(dataBus: DataBus?, isOpen: Boolean, playType: String?) {
        val params: MutableMap<String, Any> = HashMap<String, Any>()
        val driver = getAlleTorDriver(dataBus)
        // With no driver, roomId is null and its key is left out (Retrofit rejects null values).
        val roomId: String? = if (driver != null) driver.roomId else null
        roomId?.let { params["roomId"] = it }
        playType?.let { params["playType"] = it }
        // operateType is picked from "1" and "2" by isOpen.
        params["operateType"] = isOpen.select("1", "2")
        AlleTorRequests.openGameMode(params)
            .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>?>(true) {
                public override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    this@GameViewModel.modeResult.value = null
                }

                // The model is published before any toast. A null model or a false result toasts
                // failedMsg, which is an empty string when the model is null.
                public override fun onNext(model: RequestResult<Any>?) {
                    modeResult.setValue(model)
                    if (model == null || !model.result) {
                        val failedMsg = model?.failedMsg ?: ""
                        ToastPresenter.showString(failedMsg)
                    }
                    // Only a successful open with playType "1", "4", "5" or "6" sets a specific
                    // scene label. Example: isOpen=true, playType "2", result true leaves the
                    // scene unchanged. Closing, a false result or a null model always resets the
                    // label to chat mode.
                    if (isOpen && model != null && model.result) {
                        if (playType == "1") {
                            SLogReporter.setSceneType2("KTV模式")
                        }
                        if (playType == "4") {
                            SLogReporter.setSceneType2("心动模式")
                        }
                        if (playType == "5") {
                            SLogReporter.setSceneType2("速配模式")
                        }
                        if (playType == "6") {
                            SLogReporter.setSceneType2("欢乐寓言")
                        }
                    } else {
                        SLogReporter.setSceneType2("聊天模式")
                    }
                }
            }))
    }

    fun getModeResult(): MutableLiveData<RequestResult<Any>?> {
        return this.modeResult
    }

    fun getExtResult(): MutableLiveData<RequestResult<Any>?> {
        return this.extResult
    }

    /**
     * Builds the parameters like switchPlayMode, skipping null keys. extParams is nested whole
     * under one key rather than merged into the top-level map.
     */
    fun openRoomFunction(
        dataBus: DataBus?,
        openType: Int?,
        openBizType: Int?,
        extParams: Map<String, Any?>? = null,
    ) {
        val params: MutableMap<String, Any> = hashMapOf<String, Any>()
        val driver = getAlleTorDriver(dataBus)
        val roomId: String? = if (driver != null) driver.roomId else null
        // Null values are left out (Retrofit rejects null values).
        roomId?.let { params["roomId"] = it }
        openType?.let { params["openType"] = it }
        openBizType?.let { params["openBizType"] = it }
        extParams?.let {
            params["extParams"] = extParams
        }
        register(AlleTorRequests.switchRoomFunction(params)
            .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>?>(true) {
                // message.toString() turns a null message into the text "null" for the toast.
                public override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    message.toString().toast()
                    extResult.value = RequestResult<Any>()
                }

                // A false result toasts failedMsg, or failedDesc when failedMsg is empty. The
                // model is then stored even when it is null or failed.
                public override fun onNext(model: RequestResult<Any>?) {
                    if (model != null && !model.result) {
                        if (TextUtils.isEmpty(model.failedMsg)) {
                            model.failedDesc.toast()
                        } else {
                            model.failedMsg.toast()
                        }
                    }
                    this@GameViewModel.extResult.value = model
                }
            })))
    }

    /**
     * type is 0 only when isOpenMusicalOpened is true, and 1 otherwise, null included. The same
     * flag goes to the subscriber so it applies the matching state change: true closes, anything
     * else opens.
     */
    fun toggleMusicMachine(dataBus: DataBus?, isOpenMusicalOpened: Boolean?) {
        val driver = getAlleTorDriver(dataBus)
        val param: MutableMap<String, Any> = hashMapOf<String, Any>(
            "type" to (if (isOpenMusicalOpened == true) 0 else 1)
        )
        driver?.roomId?.let { param["roomId"] = it }
        register(AlleTorRequests.songMachineSwitch(param)
            .subscribeWith(
                HttpSubscriber.create(GameViewModelMusicMachineSubscriber(isOpenMusicalOpened,
                    dataBus,
                    this))
            ))
    }

    /**
     * 加载游戏列表
     */
    class GameViewModelGameListSubscriber(
        private val dataBus: DataBus?,
        private val gameViewModel: GameViewModel,
    ) :
        HttpSubscriber<ArrayList<GameInfo>>() {

        /**
         * A null list leaves functions unchanged. Otherwise each GameInfo is converted together
         * with the current driver, so the order of the list is kept.
         */
        override fun success(model: ArrayList<GameInfo>?) {
            model?.let{model->
                gameViewModel.functions.value = model.map { DataConvertUtil.toBottomMoreFunction(getAlleTorDriver(dataBus), it) }
            }
        }

        override fun error(code: Int, message: String?) {
            gameViewModel.functions.value = null
            message.orEmpty().toast()
        }
    }

    /**
     * 清空KTV匹配信息
     */
    class GameViewModelMatchClearSubscriber(
        private val dataBus: DataBus?,
        private val gameViewModel: GameViewModel,
    ) :
        HttpSubscriber<kotlin.Boolean?>() {
        /**
         * Only a true response clears matchId and matchHighestSponsor on the driver's KTV song
         * block. False, null or a missing block change nothing.
         */
        override fun success(model: kotlin.Boolean?) {
            if (model == true) {
                val matchInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                matchInfo?.matchId = null
                matchInfo?.matchHighestSponsor = null
            }
        }

        /**
         * Failure writes null into functions, the same holder the game list uses, so getFunctions
         * observers also see null when match clearing fails.
         */
        override fun error(code: Int, message: String?) {
            gameViewModel.functions.value = null
            message.orEmpty().toast()
        }
    }

    /**
     * 点歌机开关结果
     */
    class GameViewModelMusicMachineSubscriber(
        private val opened: Boolean?,
        private val dataBus: DataBus?,
        private val gameViewModel: GameViewModel,
    ) :
        HttpCallback<RequestResult<Any>>() {
        /**
         * A false result toasts failedMsg or failedDesc and returns early, so room state and
         * extResult stay as they were. A null model is treated like success.
         */
        override fun onNext(model: RequestResult<Any>?) {
            if (model != null && !model.result) {
                if (TextUtils.isEmpty(model.failedMsg)) {
                    model.failedDesc.toast()
                } else {
                    model.failedMsg.toast()
                }
                return
            }
            // Closing stops the engine's music, removes the music block, sends SONG_MACHINE_CLOSE
            // and marks the Music mode off. Opening provides a fresh MusicMachineInfo, sends
            // SONG_MACHINE_OPEN and marks it on.
            if (opened == true) {
                RoomChatEngineManager.getInstance().stopMusic()
                getAlleTorDriver(dataBus)?.removeX(RoomBlocks.musicMachineInfoBlock)
                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.SONG_MACHINE_CLOSE)
                RoomFunctionManager.updateFuncOpenState(dataBus, PlayModeType.Music.id, false)
            } else {
                getAlleTorDriver(dataBus)?.provideX(RoomBlocks.musicMachineInfoBlock, MusicMachineInfo())
                getAlleTorDriver(dataBus)?.getContainer()
                    ?.sendBlockMessage(BlockMessage.SONG_MACHINE_OPEN)
                RoomFunctionManager.updateFuncOpenState(dataBus, PlayModeType.Music.id, true)
            }
            gameViewModel.extResult.value = model
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            gameViewModel.extResult.value = null
        }
    }


    /**
     * 加载游戏列表
     */
    fun loadGameList(dataBus: DataBus?) {
        // 获取roomId
        val driver = getAlleTorDriver(dataBus)
        // Without a driver, roomId is null and orEmpty sends an empty string instead.
        val roomId: String? = if (driver != null) driver.roomId else null
        register(
            AlleTorRequests.getOfficialGameList(roomId.orEmpty())
                .subscribeWith(GameViewModelGameListSubscriber(dataBus, this))
        )
    }

    /**
     * Despite its name, this sends closeKtvMatch. roomId defaults to an empty string, and matchId
     * is added only when the KTV song block holds one. A true response makes the subscriber clear
     * that match data.
     */
    fun loadMatchInfo(dataBus: DataBus?) {
        // 获取roomId
        val driver = getAlleTorDriver(dataBus)
        val roomId: String? = if (driver != null) driver.roomId else null
        val matchInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
        val params: MutableMap<String, Any> = hashMapOf<String, Any>(
            "roomId" to roomId.orEmpty()
        )
        matchInfo?.matchId?.let { params["matchId"] = it }
        register(
            AlleTorRequests.closeKtvMatch(params)
                .subscribeWith(GameViewModelMatchClearSubscriber(dataBus, this))
        )
    }


    /**
     * 获取更多功能
     */
    fun getFunctions(): MutableLiveData<List<BottomMoreFunction?>?> {
        return functions
    }
}
