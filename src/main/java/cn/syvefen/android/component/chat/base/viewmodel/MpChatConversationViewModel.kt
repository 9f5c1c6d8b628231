/*
 * Fetches the MP chat card over HTTP and publishes it on cardLiveData, and triggers an account's
 * init message at most once per calendar day. loadChatCard passes its Rx subscription to register
 * from RxViewModel and switches results to the main thread before setting the LiveData.
 * sendInitMessageIfNeeded keys a SharedPrefs timestamp by account id, and SaveTimeCallback writes
 * it only when the request delivers a result, so a failed call is tried again on the next entry.
 */
package cn.syvefen.android.component.chat.base.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.bean.ChatUserCardContent
import cn.syvefen.android.component.chat.utils.ChatApiProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import app.http.HttpCallback
import app.util2.DateUtils
import app.util2.SharedPrefs

/**
 * @ClassName MpChatConversationViewModel
 * @Description MP（公众号）聊天页面专用的ViewModel处理逻辑
 */
class MpChatConversationViewModel(app: Application) : BaseConversationViewModel(app) {
    /** 聊天卡片数据 LiveData */
    val cardLiveData = MediatorLiveData<ChatUserCardContent>()

    /** 版本号 */
    val versionLiveData=MediatorLiveData<String>()

    /**
     * 加载 cardContent
     */
    fun loadChatCard(targetUserIdEcpt: String, userId:String, version: String) {
        register(ChatApiProvider.getChatHost().createService(IChatUserApi::class.java).getSoulMpNewsChatCard(targetUserIdEcpt).compose(RxSchedulers.observableToMain()).subscribeWith(HttpSubscriber.create(object :HttpCallback<ChatUserCardContent>(){
            public override fun onNext(chatUserCardContent: ChatUserCardContent) {
                cardLiveData.value = chatUserCardContent
            }
        })))
    }

    /**
     * 公众号初始化消息触发逻辑
     */
    fun sendInitMessageIfNeeded(accountIdEcpt: String) {
        val triggerKey = "k_initmsg_last_trigger_timems_$accountIdEcpt"
        val lastTime = SharedPrefs.getLong(triggerKey)
        // Example: a stored time from yesterday is not today, so the request is sent; a time from
        // earlier today skips it.
        if (!DateUtils.isToday(lastTime)) {
            ChatUserApi.triggerMpInitMessage2("1", accountIdEcpt, SaveTimeCallback(triggerKey))
        }
    }

    /**
     * Stores the current time under the account key only in onNext, after the request returns.
     */
    class SaveTimeCallback(private val triggerKey: String) : HttpCallback<Any?>() {
        public override fun onNext(data: Any?) {
            SharedPrefs.putLong(triggerKey, System.currentTimeMillis())
        }

    }

    companion object
}
