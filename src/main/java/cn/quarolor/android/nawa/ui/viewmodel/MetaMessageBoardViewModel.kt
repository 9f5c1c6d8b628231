/*
 * Backs a message board screen: it pages board messages from MetaPlazaRepository with a message-id
 * cursor, checks a single message, deletes messages and loads unread info, and posts each
 * request's result to LiveData on the main thread. boardUserId must be set before checkMessage or
 * loadMessages, because both send it. lastMsgId carries the cursor from one loadMessages call to
 * the next, and pollDisposable lets a reset load cancel the load still in flight. Each
 * subscription is handed to register from RxViewModel.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.api2.MetaPlazaRepository
import cn.quarolor.android.nawa.model.BoardMsgCheckMo
import cn.quarolor.android.nawa.model.MessageBoardUnReadMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.request.BoardMsgCheckRequest
import cn.quarolor.android.nawa.request.MessageBoardDelRequest
import cn.quarolor.android.nawa.response.MessageBoardResponse
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class MetaMessageBoardViewModel(app: Application) : RxViewModel(app) {
    /**
     * Holds the last board response, or null after a failed loadMessages. Pages that are not reset
     * loads reach observers only through this field, because messageBoardModelsData is set on
     * reset loads only.
     */
    val responseData = MutableLiveData<MessageBoardResponse?>()
    /** 是否展示广场分享卡片开关  */
    val squareSwitchData = MutableLiveData<Boolean>()
    val messageBoardModelsData = MutableLiveData<List<MetaMessageBoardItemMo>?>()
    val hasNextData = MutableLiveData<Boolean?>()
    val deleteResultData = MutableLiveData<MetaMessageBoardItemMo?>()
    val unReadData = MutableLiveData<MessageBoardUnReadMo?>()
    val addResultData = MutableLiveData<Boolean>()
    val loadingData = MutableLiveData<Boolean>()
    var pageIndex = 0
    var boardUserId = ""
    /**
     * Paging cursor: "-1" asks for the first page. Each successful load replaces it with the
     * response's lastMsgId, which may be null, and a failure puts it back to "-1".
     */
    var lastMsgId: String? = "-1"
    /**
     * Read from the launching Intent, and -1 when the extra is absent.
     */
    var boardMsgId: Int? = -1
    /**
     * Last loadMessages subscription, kept so that a reset load can dispose it.
     */
    private var pollDisposable: Disposable? = null

    /**
     * 单个留言内容校验接口
     *
     * @param id
     */
    fun checkMessage(id: String) {
        val request = BoardMsgCheckRequest()
        request.id = id
        request.boardUserIdEcpt = boardUserId
        val disposable = MetaPlazaRepository.checkBoardMsg2(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<BoardMsgCheckMo>() {
                override fun success(boardMsgCheckMo: BoardMsgCheckMo?) {
                    // valid 0 rejects the message: it shows the server's errorToast, or a fixed
                    // fallback when that is null or empty, and posts false. A null response, or
                    // any valid other than 0 or 1, posts nothing.
                    if (boardMsgCheckMo != null && boardMsgCheckMo.valid == 0) { //非法,弹toast不允许添加
                        if (boardMsgCheckMo.errorToast.isNullOrEmpty()) {
                            ToastPresenter.showText("此条留言已删除")
                        } else {
                            ToastPresenter.showText(boardMsgCheckMo.errorToast)
                        }
                        addResultData.value = false
                    } else if (boardMsgCheckMo?.valid == 1) { //合法
                        addResultData.value = true
                    }
                }

                // Failures are ignored, so addResultData keeps whatever it last held.
                override fun error(code: Int, s: String?) {}
            })
        register(disposable)
    }

    fun deleteMessage(item: MetaMessageBoardItemMo) {
        val request = MessageBoardDelRequest()
        // id must be non-null, because a null id throws here before any request is sent.
        request.id = item.id!!
        request.boardUserIdEcpt = item.userIdEcpt
        val disposable = MetaPlazaRepository.deleteMessage(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<Void>() {
                override fun success(unused: Void?) {
                    // Posts the same item that was passed in, so observers can find it and remove
                    // it. On failure null is posted instead.
                    deleteResultData.value = item
                }

                override fun error(code: Int, s: String?) {
                    deleteResultData.value = null
                }
            })
        register(disposable)
    }

    fun loadUnReadInfo(targetUserId: String) {
        val disposable = MetaPlazaRepository.fetchUnReadInfo(targetUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<MessageBoardUnReadMo>() {
                override fun success(messageBoardUnReadMo: MessageBoardUnReadMo?) {
                    unReadData.value = messageBoardUnReadMo
                }

                override fun error(code: Int, s: String?) {
                    unReadData.value = null
                }
            })
        register(disposable)
    }

    fun loadBoardMsgIdFromIntent(intent: Intent) {
        boardMsgId = intent.getIntExtra("boardMsgId", -1)
    }

    /**
     * reset true starts again from the first page (cursor "-1") and first disposes the previous
     * load, so its late result cannot overwrite the new one. reset false continues from lastMsgId
     * and cancels nothing. Example: after two reset calls in a row, only the second delivers.
     */
    fun loadMessages(reset: Boolean) {
        if (pollDisposable != null && reset) {
            pollDisposable!!.dispose()
        }
        val disposable = MetaPlazaRepository
            .fetchMessageBoard(boardUserId, if (reset) "-1" else lastMsgId)
            .observeOn(AndroidSchedulers.mainThread()) // 调用dispose，取消订阅
            .subscribeWith(object : HttpSubscriber<MessageBoardResponse>() {
                override fun success(response: MessageBoardResponse?) {
                    // Cursor, hasNext and the switch are copied even from a null response, so a
                    // null response leaves lastMsgId and hasNextData null.
                    lastMsgId = response?.lastMsgId
                    hasNextData.value = response?.hasNext
                    squareSwitchData.value = response?.squareShareSwitch
                    responseData.value = response
                    if (response != null) {
                        // loadingData true marks a successful first-page load, and later pages
                        // never set it.
                        if (reset) {
                            loadingData.value = true
                        }
                        val data: List<MetaMessageBoardItemMo>? =
                            response.messageBoardModels
                        // Only reset loads replace the list; later pages must be read from
                        // responseData.
                        if (data != null && reset) {
                            messageBoardModelsData.value = data
                        }
                    }
                }

                override fun error(code: Int, s: String?) {
                    responseData.value = null
                    // A failure drops back to the first-page cursor and reports that there are no
                    // further pages.
                    lastMsgId = "-1"
                    if (reset) {
                        loadingData.value = false
                    }
                    hasNextData.value = false
                }
            })
        pollDisposable = disposable
        register(disposable)
    }

    companion object
}
