package service

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.cpnt_welnelor.api.IAlleTor
import cn.syvefen.cpnt_welnelor.bean.CardRecRoomBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reports a tap on a shared KTV recording card (KTVShareCardView) and asks the room server which
 * party room the card leads to: the answer (live/ktvRecord/getCardRecRoom) names the room, or says
 * there is none. Answers on the main thread.
 */
object PushReporter {

    fun reportShare(recordId: String?, roomId: String?): Observable<HttpResult<CardRecRoomBean>> {
        val params = HashMap<String, Any>()
        recordId?.let { params["recordId"] = it }
        roomId?.let { params["roomId"] = it }
        return ApiConstants.LIVE_API.service(IAlleTor::class.java).getCardRecRoom(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
