/*
 * Fetches the announcement list and publishes it through the announcements LiveData. A successful
 * response posts the model as received, and a failed request posts null so observers can show an
 * empty state.
 */
package cn.syvefen.cpnt_welnelor.ui.annoucement

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.party.api.WelneLorApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.cpnt_welnelor.bean.AnnouncementListModel
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback

class AnnouncementViewModel(app: Application) : RxViewModel(app) {

    val announcements = MutableLiveData<AnnouncementListModel?>()

    /**
     * Each call starts a new request whose result replaces the current value, so when requests
     * overlap, the response that arrives last wins.
     */
    fun loadAnnouncements() {
        register(
            WelneLorApi.getAnnouncementList2()
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<AnnouncementListModel?>() {
                    override fun onNext(t: AnnouncementListModel?) {
                        announcements.value = t
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        announcements.value = null
                    }
                }))
        )
    }

}
