/*
 * Sends social actions from the plaza (say-hi, cool, and replying to a board message) through
 * MetaPlazaRepository, observes them on the main thread and exposes the results in three LiveData
 * fields. Cool results go through CoolResultSubscriber, which writes back into this view model.
 * Depending on the statuses it returns, it may also add a local tip in private chat or show a
 * toast. The class is open, so subclasses inherit these fields and calls.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import app.profile.UserSession
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api2.MetaPlazaRepository
import cn.quarolor.android.nawa.model.CoolResultMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.model.RingMetaSayHiModel
import cn.quarolor.android.nawa.request.MessageBoardAddRequest
import cn.quarolor.android.nawa.util.CollectionUtils2
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers

open class MetaPlazaSocialViewModel(app: Application) : RxViewModel(app) {
    val coolResultData = MutableLiveData<CoolResultMo?>()
    val msgItemData = MutableLiveData<MetaMessageBoardItemMo?>()
    val sayHiData = MutableLiveData<RingMetaSayHiModel?>()
    /**
     * Only a non-null result is posted. Null responses and errors leave sayHiData unchanged.
     */
    fun sayHi(coolUserIdEcpt: String) {
        register(
            MetaPlazaRepository.fetchMetaSayHi(coolUserIdEcpt).observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribeWith(object : HttpSubscriber<RingMetaSayHiModel>() {
                    override fun success(ringMetaSayHiModel: RingMetaSayHiModel?) {
                        if (ringMetaSayHiModel != null) {
                            sayHiData.value = ringMetaSayHiModel
                        }
                    }

                    override fun error(code: Int, s: String?) {}
                })
        )
    }

    fun coolUser(coolUserIdEcpt: String) {
        // The subscriber receives the target id because it stamps the result with that id before
        // posting it.
        register(MetaPlazaRepository.addCool(coolUserIdEcpt).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            CoolResultSubscriber(
                coolUserIdEcpt,
                this
            )
        ))
    }

    /**
     * Builds a reply to msgItem: the reply is filed on the board of msgItem.userIdEcpt with
     * msgItem as its parent, and is addressed to msgItem.fromUserIdEcpt. The added item is posted,
     * or null on failure.
     */
    fun replyMessage(msgItem: MetaMessageBoardItemMo, msg: String) {
        val request = MessageBoardAddRequest()
        request.content = msg
        //有回复对象时使用类型3
        request.setMessageType(if (msgItem.fromUserIdEcpt.isNullOrEmpty()) msgItem.messageType else 3)
        request.contentType = msgItem.contentType
        request.boardUserIdEcpt = msgItem.userIdEcpt
        request.toUserIdEcpt = msgItem.fromUserIdEcpt
        request.parentMsgId = msgItem.id
        register(
            MetaPlazaRepository.addMessage(request).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<MetaMessageBoardItemMo>() {
                    override fun success(messageBoardItemMo: MetaMessageBoardItemMo?) {
                        msgItemData.value = messageBoardItemMo
                    }

                    override fun error(code: Int, s: String?) {
                        msgItemData.value = null
                    }
                })
        )
    }

    private class CoolResultSubscriber(
        private val coolUserIdEcpt: String,
        private val model: MetaPlazaSocialViewModel
    ) :
        HttpSubscriber<CoolResultMo>() {
        override fun success(coolResultMo: CoolResultMo?) {
            if (coolResultMo != null) {
                // Tags the result with the target, so observers can match it to a user.
                coolResultMo.userIdEcpt = coolUserIdEcpt
                model.coolResultData.value = coolResultMo
                // When addStatus and limitStatus are both 1, it notifies CollectionUtils2 and adds
                // a local tip carrying msgToOwn to the chat with the decrypted target id. The tip
                // is skipped if the router returns no service.
                if (coolResultMo.addStatus == 1 && coolResultMo.limitStatus == 1) {
                    CollectionUtils2.onCoolLimitReached()
                    SoulRouter.instance().service(IMiddlePrivateChatService::class.java)?.addLocalLittleTipMessage(
                        UserSession.decryptUserId(
                            coolUserIdEcpt
                        ), coolResultMo.msgToOwn, null, null, "120"
                    )
                }
                // addStatus 0 only shows a toast, using errorToast or a fixed fallback when that
                // is empty. coolResultData has already been posted in either case.
                if (coolResultMo.addStatus == 0) { //服务端返回频次过时 弹toast
                    if (coolResultMo.errorToast.isNullOrEmpty()) {
                        ToastPresenter.showText("每天仅可以酷Ta一次哦")
                    } else {
                        ToastPresenter.showText(coolResultMo.errorToast)
                    }
                }
            }
        }

        /**
         * Errors post nothing, so coolResultData keeps its last value.
         */
        override fun error(code: Int, s: String?) {}
    }

    companion object
}
