/*
 * Holds the chat page's observable UI state: a cached A/B test switch, the bubble entry fetched
 * from the network, and the page status, which can be reset to a fixed default. loadBubbleEnter2
 * requests the entry through BubbleApi and delivers the result on the main thread. It then
 * publishes only non-null results and records an exposure when the entry is shown.
 */
package cn.syvefen.android.component.chat.api.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.abtest.ABTestManager
import cn.syvefen.android.component.bubble.api.BubbleApi
import cn.syvefen.android.component.bubble.api.bean.BubblingEnter
import cn.syvefen.android.component.chat.bean.AddressStatus
import cn.syvefen.android.component.chat.utils.ChatApiProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import app.analytics4.PaoPaoTracker

/**
 * @description：chat页ViewModel
 */
class AddressViewModel : ViewModel() {
    /**
     * Read from ABTestManager only on first access and cached for the ViewModel's lifetime; false
     * is passed as the fallback value.
     */
    private val bubbleABTest: Boolean by lazy { ABTestManager.getValue("210091", Boolean::class, false) }

    /**
     * 是否气泡AB测
     * @return true: 进实验组， false：进对照组
     */
    fun isBubbleABTest(): Boolean = bubbleABTest

    /**
     * 气泡入口
     */
    private val bubblingEnterLiveData: MutableLiveData<BubblingEnter> = MutableLiveData()
    fun getBubblingEnterLiveData(): MutableLiveData<BubblingEnter> = bubblingEnterLiveData

    /**
     * chat页状态
     */
    private val chatUiStateLiveData = MutableLiveData<AddressStatus>()
    val liveData: MutableLiveData<AddressStatus> get() = chatUiStateLiveData

    fun resetChatUiState() {
        // Assigning value synchronously requires the main thread, per LiveData's rules.
        chatUiStateLiveData.value = AddressStatus(1, false)
    }

    /**
     * 获取气泡入口
     */
    fun loadBubbleEnter2() {
        // observableToMain moves the callbacks to the main thread, which the value assignments in
        // success rely on.
        ChatApiProvider.getChatHost().createService(BubbleApi::class.java).loadBubbleEnter().toObservable()
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<BubblingEnter?>() {
                override fun success(enter: BubblingEnter?) {
                    // A null response leaves the previous entry in place and records no exposure.
                    if (enter != null) {
                        bubblingEnterLiveData.value = enter
                        // Each successful call with showEnter true records another exposure, so
                        // repeated loads report repeatedly.
                        if (enter.showEnter) {
                            PaoPaoTracker.trackMailListPaoPaoExposure()
                        }
                    }
                }
                // Failures are swallowed, so observers keep the last entry and are not notified.
                override fun error(code: Int, msg: String?) {}
            })
    }
}
