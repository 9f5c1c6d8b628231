package cn.syvefen.cpnt_welnelor.ui.hall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.http.HttpCallback
import app.party.api.HallFameApi
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.HallFameEntity
import cn.syvefen.cpnt_welnelor.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_welnelor.bean.HallFameInfo
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.disposables.CompositeDisposable

/**
 * The hall of fame's data: a user's id card for a hall medal ([fetchIdCard], into
 * [idCardLiveData]) and the hall page's blocks ([fetchHallFame], into [hallFameLiveData]). Requests
 * end with the view model.
 */
class HallFameViewModel : ViewModel() {

    val idCardLiveData = MutableLiveData<HallFameIdCardInfoBean?>()
    val hallFameLiveData = MutableLiveData<MutableList<HallFameEntity>>()

    private val disposables = CompositeDisposable()

    /**
     * Asks for the id card of [targetUserIdEcpt]'s hall medal [medalType] (of period [periodId]);
     * the card keeps the medal type as its card type, as the room's message list does. A failed
     * result shows its message.
     */
    fun fetchIdCard(targetUserIdEcpt: String?, medalType: String?, periodId: String?) {
        disposables.add(
            HallFameApi.queryHallFameIdCardInfo2(targetUserIdEcpt ?: "", medalType ?: "", periodId)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<HallFameIdCardInfoBean>>() {
                    override fun onNext(data: RequestResult<HallFameIdCardInfoBean>?) {
                        data ?: return
                        if (data.result) {
                            data.data?.let {
                                it.cardType = medalType
                                idCardLiveData.value = it
                            }
                        } else {
                            toast(data.failedMsg)
                        }
                    }
                }))
        )
    }

    /** Loads the hall: the cover, the top three (when any) and the ranking below them (when any). */
    fun fetchHallFame() {
        disposables.add(
            HallFameApi.queryStarRank2()
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<RequestResult<HallFameInfo>>() {
                    override fun onNext(data: RequestResult<HallFameInfo>?) {
                        data ?: return
                        if (data.result) {
                            hallFameLiveData.value = toEntities(data.data)
                        } else {
                            toast(data.failedMsg)
                        }
                    }
                }))
        )
    }

    private fun toEntities(info: HallFameInfo?): MutableList<HallFameEntity> {
        val entities = mutableListOf<HallFameEntity>()
        val rankMode = info?.curRankInfo?.rankMode
        entities.add(block(0, info).apply {
            hallFameCoverList = info?.historyRankList?.toMutableList() ?: mutableListOf()
        })
        if (!info?.topRankList.isNullOrEmpty()) {
            entities.add(block(1, info).apply {
                hallFameTopList = info?.topRankList?.toMutableList()
                this.rankMode = rankMode
                boardContent = info?.boardContent
            })
        }
        if (!info?.rankList.isNullOrEmpty()) {
            entities.add(block(2, info).apply {
                hallFameList = info?.rankList?.toMutableList()
                this.rankMode = rankMode
            })
        }
        return entities
    }

    private fun block(type: Int, info: HallFameInfo?) = HallFameEntity(type).apply {
        curRankInfo = info?.curRankInfo
        backgroundColor = info?.backgroundColor
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
