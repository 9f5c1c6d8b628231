/*
 * Drives the paged bubble list and the skin counter. loadBubbles requests the current page for the
 * current list type; on success it stamps the page number into the result and advances pageIndex.
 * setListType resets paging and bumps a generation counter so responses for the previous type are
 * dropped. prick sends a prick request and reports the result through PrickSubscriber.
 */
package cn.syvefen.android.component.bubble.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

class BubbleViewModel : ViewModel() {

    val bubbleList = MutableLiveData<BubbleListBean?>()
    val skinCount = MutableLiveData<Int>()
    private var pageIndex = 1
    private var pageEnd = false
    private var listType = 2
    /**
     * Captured per request, so a response is applied only if the list type has not changed since
     * it was sent.
     */
    private var typeGeneration = 0

    fun loadBubbles() {
        if (pageEnd) return
        val generation = typeGeneration
        ApiConstants.USER.createService(BubbleApi::class.java)
            .loadBubbleList(pageIndex, listType)
            .toObservable().compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<BubbleListBean?>() {
                override fun success(bean: BubbleListBean?) {
                    if (bean != null && generation == typeGeneration) {
                        // A missing pageEnd counts as the end, so later loadBubbles calls return
                        // early.
                        pageEnd = bean.pageEnd ?: true
                        // The post-increment stamps the page just loaded. With pageIndex 1, the
                        // bean gets 1 and the next request asks for 2.
                        bean.pageIndex = pageIndex++
                        bubbleList.value = bean
                        skinCount.value = bean.skinCnt
                    }
                }

                override fun error(code: Int, msg: String?) {
                    ToastPresenter.showString(msg)
                }
            })
    }

    fun prick(targetUserIdEcpt: String?, callback: (prickBean: PrickBean) -> Unit) {
        // Null or blank ids return without a request, and the callback is never called.
        if (targetUserIdEcpt.isNullOrBlank()) return
        ApiConstants.USER.createService(BubbleApi::class.java)
            .prickBubble(targetUserIdEcpt, true, true)
            .toObservable().compose(RxSchedulers.observableToMain())
            .subscribe(PrickSubscriber(callback))
    }

    fun setListType(type: Int) {
        if (this.listType != type) {
            this.listType = type
            this.typeGeneration++
            this.pageIndex = 1
            this.pageEnd = false
        }
    }

    fun getListType(): Int {
        return listType
    }

    fun adjustSkinCount(isAdd: Boolean) {
        // A null count is treated as 0. Decrementing floors at zero, so 0 becomes -1 and is
        // clamped back to 0.
        var count = skinCount.value ?: 0
        if (isAdd) {
            skinCount.value = ++count
        } else {
            count--
            if (count < 0) count = 0
            skinCount.value = count
        }
    }

}
