/*
 * Sends turtle-soup requests through AlleTorRequests and publishes each outcome to a LiveData that
 * the UI observes through the matching getter. Every request is passed to register. For requests
 * returning OperationResult, a success body whose result is false shows failedDesc as a toast and
 * is logged. Every transport error shows requestName as a toast, logs the request's arguments and
 * posts false or null. Some calls take a roomId directly; others take a DataBus and resolve the
 * room id from its driver when the request is built.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import app.share2.ShareConstants
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.FunctionBean
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.bean.ClueItem
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.SoupLabelResult
import cn.syvefen.cpnt_welnelor.bean.SoupResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber

class TurtleSoupViewModel(app: Application) : RxViewModel(app) {
    /**
     * Each backing field is returned unchanged by a public getter typed MutableLiveData, so
     * observers outside the view model can also set values.
     */
    private val labelsLiveData = MutableLiveData<ArrayList<SoupLabelResult>>()
    private val soupResultLiveData = MutableLiveData<SoupResult>()
    private val startResultLiveData = MutableLiveData<Boolean>()
    private val bottomMoreLiveData = MutableLiveData<BottomMoreFunction>()
    private val customizeResultLiveData = MutableLiveData<Boolean>()
    private val clueLiveData = MutableLiveData<ClueItem>()
    private val functionResultLiveData = MutableLiveData<FunctionBean>()

    /**
     * Posts true when the server accepts, false on a reported failure or an error, and null when
     * the success body itself is null; for example a body with result false toasts failedDesc and
     * then posts false.
     */
    fun customizeSoup(soupName:String,soupText:String,soupBase:String,roomId:String) {
        register(AlleTorRequests.customizeSoup(soupName, soupText, soupBase, roomId).subscribeWith(object : HttpSubscriber<OperationResult>(){
            override fun success(t: OperationResult?) {
                // The toast and log happen only for a non-null body with result false; a null body
                // skips both.
                if (t != null && !t.result) {
                    toast(t.failedDesc)
                    SLogHolder.logger.i("${ShareConstants.TAG}_Turtle_Soup", "customizeSoup failed, failedDesc = ${t.failedDesc}")
                }
                customizeResult.value = t?.result
            }

            override fun error(errorCode: Int, requestName: String?) {
                customizeResult.value = false
                // An absent requestName is replaced by an empty string before the toast call.
                toast(requestName?:"")
                SLogHolder.logger.e("${ShareConstants.TAG}_Turtle_Soup", "customizeSoup error, code = $errorCode message = $requestName roomId = $roomId soupName = $soupName soupText = $soupText soupBase = $soupBase")
            }

        }))
    }

    /**
     * 定制海龟汤结果
     */
    val customizeResult: MutableLiveData<Boolean>
        get() {
            return customizeResultLiveData
        }

    /**
     * 发布线索结果
     */
    val clue: MutableLiveData<ClueItem>
        get() {
            return clueLiveData
        }

    /**
     * Posts the list as received, so observers see null both when the body is null and after an
     * error; only the log and toast tell the two apart.
     */
    fun loadSoupLabelConfig() {
        register(AlleTorRequests.getSoupLabelConfig().subscribeWith(object : HttpSubscriber<ArrayList<SoupLabelResult>>() {
            override fun success(t: ArrayList<SoupLabelResult>?) {
                if (t == null) {
                    SLogHolder.logger.i("${ShareConstants.TAG}_Turtle_Soup", "getSoupLabelConfig SoupLabelResult List is null")
                }
                labels.value = t
            }

            override fun error(errorCode: Int, requestName: String?) {
                labels.value = null
                toast(requestName?:"")
                SLogHolder.logger.e("${ShareConstants.TAG}_Turtle_Soup", "getSoupLabelConfig error, code = $errorCode message = $requestName")
            }

        }))
    }

    /**
     * 标签配置
     */
    val labels: MutableLiveData<ArrayList<SoupLabelResult>>
        get() {
            return labelsLiveData
        }

    /**
     * The three filters and pageCursor go to the request unchanged, and the result, null included,
     * replaces the previous value.
     */
    fun getSoupList(played: Int, label: Int, difficulty: Int, pageCursor: String) {
        register(AlleTorRequests.getSoupList(played, label, difficulty, pageCursor).subscribeWith(object : HttpSubscriber<SoupResult>() {
            override fun success(t: SoupResult?) {
                if (t == null) {
                    SLogHolder.logger.i("${ShareConstants.TAG}_Turtle_Soup", "getSoupList SoupResult is null")
                }
                soupResult.value = t
            }

            override fun error(errorCode: Int, requestName: String?) {
                soupResult.value = null
                toast(requestName?:"")
                SLogHolder.logger.e("${ShareConstants.TAG}_Turtle_Soup", "getSoupList error, code = $errorCode message = $requestName played = $played label = $label difficulty = $difficulty pageCursor $pageCursor")
            }

        }))
    }

    /**
     * 海龟汤列表
     */
    val soupResult: MutableLiveData<SoupResult>
        get() {
            return soupResultLiveData
        }

    /**
     * 开始海龟汤游戏结果
     */
    val startResult: MutableLiveData<Boolean>
        get() {
            return startResultLiveData
        }

    /**
     * 底部更多操作
     */
    val bottomMore: MutableLiveData<BottomMoreFunction>
        get() {
            return bottomMoreLiveData
        }

    /**
     * 功能开关操作结果
     */
    val functionResult: MutableLiveData<FunctionBean>
        get() {
            return functionResultLiveData
        }

    /**
     * On success the posted value is the caller's clueItem, not anything from the response; a null
     * body also counts as success and posts clueItem, while a reported failure or an error posts
     * null.
     */
    fun publishClue(soupId: Long?, clueId: String, roomId: String, clueItem: ClueItem) {
        register(AlleTorRequests.publishClue(soupId, clueId, roomId).subscribeWith(object : HttpSubscriber<OperationResult>() {
            override fun success(t: OperationResult?) {
                if (t != null && !t.result) {
                    toast(t.failedDesc)
                    clue.value = null
                    SLogHolder.logger.i("${ShareConstants.TAG}_Turtle_Soup", "publishClue failed, failedDesc = ${t.failedDesc}")
                } else {
                    clue.value = clueItem
                }
            }

            override fun error(errorCode: Int, requestName: String?) {
                clue.value = null
                toast(requestName?:"")
                SLogHolder.logger.e("${ShareConstants.TAG}_Turtle_Soup", "publishClue error, code = $errorCode message = $requestName roomId = $roomId soupId = $soupId clueId = $clueId roomId = $roomId clueItem = $clueItem")
            }

        }))
    }

    /**
     * Returns an empty string when the DataBus yields no driver or the driver's roomId is null, so
     * requests are still sent with an empty room id.
     */
    private fun roomIdOf(dataBus: DataBus?): String {
        val alleTorDriver = getAlleTorDriver(dataBus)
        val  roomId:String? = if (alleTorDriver != null) {
             alleTorDriver.roomId
        }else{
            null
        }
       return roomId?:""
    }

    /**
     * The room id is resolved once when the request is built and again inside the error log, so
     * the logged id reflects the driver at failure time.
     */
    fun startTurtleSoupGame(dataBus: DataBus?, soupId: Long) {
        register(AlleTorRequests.startTurtleSoupGame(roomIdOf(dataBus), soupId)
            .subscribeWith(object : HttpSubscriber<OperationResult>() {
                override fun success(t: OperationResult?) {
                    if (t != null && !t.result) {
                        toast(t.failedDesc)
                        SLogHolder.logger.i("${ShareConstants.TAG}_Turtle_Soup", "startTurtleSoupGame failed, failedDesc = ${t.failedDesc}")
                    }
                    // A null body posts null, distinct from the false posted for a reported
                    // failure or an error.
                    startResult.value = t?.result
                }

                override fun error(errorCode: Int, requestName: String?) {
                    startResult.value = false
                    toast(requestName?:"")
                    SLogHolder.logger.e("${ShareConstants.TAG}_Turtle_Soup", "startTurtleSoupGame error, code = $errorCode message = $requestName soupId = $soupId roomId = ${roomIdOf(dataBus)}")
                }

            }))
    }

    /**
     * start true sends 1 and false sends 2. On acceptance, or a null body, bean's isOpened is set
     * to start and the same bean instance is posted; a null bean posts null, as do reported
     * failures and errors.
     */
    fun switchTurtleSoup(dataBus: DataBus?, start: Boolean, bean: FunctionBean?) {
        register(AlleTorRequests.openTurtleSoup(roomIdOf(dataBus), if (start) {
            1
        } else {
            2
        }).subscribeWith(object : HttpSubscriber<OperationResult>() {
            override fun success(t: OperationResult?) {
                if (t != null && !t.result) {
                    toast(t.failedDesc)
                    SLogHolder.logger.i("${ShareConstants.TAG}_Turtle_Soup", "switchTurtleSoup failed, failedDesc = ${t.failedDesc}")
                    functionResult.value = null
                } else {
                    // Mutates the caller's bean in place before posting it, so every holder of
                    // that instance sees the new isOpened value.
                    bean?.isOpened = start
                    functionResult.value = bean
                }
            }

            override fun error(errorCode: Int, requestName: String?) {
                functionResult.value = null
                toast(requestName?:"")
                SLogHolder.logger.e("${ShareConstants.TAG}_Turtle_Soup", "switchTurtleSoup error, code = $errorCode message = $requestName start = $start roomId = ${roomIdOf(dataBus)}")
            }

        }))
    }

    /**
     * Sends the same open request as switchTurtleSoup with the same 1 or 2 flag. Acceptance or a
     * null body posts bottomMoreFunction; a reported failure posts nothing, leaving the previous
     * value in place, and an error posts null.
     */
    fun switchBottomMoreFunction(dataBus: DataBus?, start: Boolean, bottomMoreFunction: BottomMoreFunction) {
        register(AlleTorRequests.openTurtleSoup(roomIdOf(dataBus), if (start) {
            1
        } else {
            2
        }).subscribeWith(object : HttpSubscriber<OperationResult>() {
            override fun success(t: OperationResult?) {
                if (t != null && !t.result) {
                    toast(t.failedDesc)
                    SLogHolder.logger.i("${ShareConstants.TAG}_Turtle_Soup", "switchTurtleSoup failed, failedDesc = ${t.failedDesc}")
                } else {
                    bottomMore.value = bottomMoreFunction
                }
            }

            override fun error(errorCode: Int, requestName: String?) {
                bottomMore.value = null
                toast(requestName?:"")
                SLogHolder.logger.e("${ShareConstants.TAG}_Turtle_Soup", "switchTurtleSoup error, code = $errorCode message = $requestName start = $start roomId = ${roomIdOf(dataBus)}")
            }

        }))
    }

}
