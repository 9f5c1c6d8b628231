/*
 * Fetches one page of recommended rooms and publishes it through roomLiveData. A call to
 * loadPreviewRoomList logs its arguments and starts the request. It hands the Rx subscription to
 * register from the base view model. The callback then pushes one of three outcomes into the same
 * LiveData: an error bean, an empty bean, or the prepared room list.
 */
package cn.syvefen.cpnt_welnelor.alletor.page.recommend

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.AlleTorRequests
import cn.syvefen.android.chatroom.mvvm.BaseWelneLorViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.RecommendRoomBean
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class ChatRoomRecommendViewModel(app: Application) : BaseWelneLorViewModel(app) {

    /**
     * Observers tell outcomes apart by status: 2 is posted on request failure and 3 when the list
     * comes back empty.
     */
    val roomLiveData = MutableLiveData<RecommendRoomBean>()

    /**
     * joinMode is not sent with the request; it is only stamped onto each returned room,
     * defaulting to 2.
     */
    fun loadPreviewRoomList(
        pageCursor: String? = null,
        joinMode: Int = 2,
        placeTopRoomId: String? = null,
        topRoomSource: Int? = null
    ) {
        logInfo(this, "soulHouse", "获取推荐房间列表数据  loadPreviewRoomList ，pageCursor = $pageCursor ,joinMode = $joinMode ,placeTopRoomId=$placeTopRoomId,topRoomSource = $topRoomSource")
        register(
            AlleTorRequests.loadPreviewRoomList(pageCursor, placeTopRoomId, topRoomSource).subscribeWith(
                HttpSubscriber.create(object : SimpleHttpCallback<RecommendRoomBean>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // A null message still triggers a toast, with an empty string.
                        toast(msg ?: "")
                        roomLiveData.value = RecommendRoomBean(status = 2)
                    }

                    override fun onNext(bean: RecommendRoomBean?) {
                        // A null bean and a bean whose slideVoList is null or empty both take this
                        // branch.
                        if (bean?.slideVoList.isNullOrEmpty()) {
                            roomLiveData.value = RecommendRoomBean(status = 3)
                            return
                        }
                        // The page is set to 1 on every successful load, whatever pageCursor was
                        // passed.
                        bean?.page = 1
                        // Every returned room is marked selected and visible, with the caller's
                        // joinMode and source type 31.
                        bean?.slideVoList?.forEach {
                            it.isSelectedFlag = true
                            it.isVisibleFlag = true
                            it.joinMode = joinMode
                            it.sourceType = 31
                        }
                        roomLiveData.value = bean
                    }
                })
            )
        )
    }
}
