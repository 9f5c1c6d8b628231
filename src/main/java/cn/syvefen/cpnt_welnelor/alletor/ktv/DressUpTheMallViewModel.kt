/*
 * Runs the dress-up mall's network calls and exposes each outcome through its own read-only
 * LiveData getter: category tabs, product pages, purchases, the user's owned items, items in use
 * and item state changes. Each load or action method fires one AlleTorRequests call, and its
 * callback writes into the matching StateLiveData. An observer therefore sees nothing until the
 * matching method has been called. List-load failures are passed to observers as errors. Purchase
 * and state-change failures only show a toast. A null response body is dropped without any
 * emission.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.app.Application
import androidx.lifecycle.LiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.viewmodel.DataResult
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.StateLiveData
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallProduceDataBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.MyDressUpProduceDataBean
import com.walid.rxretrofit.HttpSubscriber
import app.util2.ToastUtils

class DressUpTheMallViewModel(app: Application): BaseViewModel(app) {
    // 商城分类数据
    private val typeList = StateLiveData<ArrayList<KtvDressUpTheMallTypeBean>>()
    // 商城列表数据
    private val ktvProduceData = StateLiveData<KtvDressUpTheMallProduceDataBean>()
    // 购买结果
    private val purchaseResult = StateLiveData<RequestResult<Any>>()
    // 我的装扮
    private val myProduceData = StateLiveData<MyDressUpProduceDataBean>()

    /**
     * Holds the result of updateItemState, the only method that writes to it.
     */
    private val randomResult = StateLiveData<RoomRandomResultBean>()

    // 我的装扮-分类
    private val categoryProduceData = StateLiveData<MyDressUpProduceDataBean>()


    /**
     * 购买装扮
     * @param itemIdentity String 装扮唯一标识
     * @param roomId 房间id
     */
    fun buyDressUpItem(itemIdentity: String?, roomId: String?) {
        // Without both ids no request is made and nothing is posted to purchaseResult, so the
        // caller gets no error either.
        itemIdentity ?: return
        roomId ?: return

        AlleTorRequests.buyDressUpProduct(
            mapOf(
                "sceneId" to "390",
                "itemIdentity" to itemIdentity,
                "roomId" to roomId,
            )
        ).subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
            override fun onNext(result: RequestResult<Any>?) {
                // The item id travels as an extra so an observer can tell which item this purchase
                // result belongs to.
                purchaseResult.successWithExtras(result ?: return, mapOf("itemIdentity" to itemIdentity))
            }

            // Failures are never posted to purchaseResult, so its observers only see successful
            // purchases and the user learns of a failure through the toast alone.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.showFormattedText(msg)
            }
        }))
    }

    fun getPurchaseResultLiveData(): LiveData<DataResult<RequestResult<Any>>> = purchaseResult

    /**
     * ktv商城商品列表
     * @param classId Long 分类id
     * @param pageCursor String 分页
     */
    fun loadKtvProduceList(classId: Long?, pageCursor: String?) {
        // Both arguments are sent even when null. This method keeps no cursor, so the caller must
        // pass the next page's cursor itself.
        AlleTorRequests.getDressUpTheMallProductListByClassId(
            sceneId = "390",
            classId = classId,
            pageCursor = pageCursor
        ).subscribe(HttpSubscriber.create(object : HttpCallback<KtvDressUpTheMallProduceDataBean>() {
            override fun onNext(bean: KtvDressUpTheMallProduceDataBean?) {
                ktvProduceData.success(bean ?: return)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ktvProduceData.error(code, msg)
            }
        }))
    }

    /**
     * 加载分类列表
     */
    fun loadTypeList() {
        AlleTorRequests.getKtvDressUpTheMallTabList(
            sceneId = "390",
        ).subscribe(HttpSubscriber.create(object : HttpCallback<ArrayList<KtvDressUpTheMallTypeBean>>() {
            override fun onNext(bean: ArrayList<KtvDressUpTheMallTypeBean>?) {
                typeList.success(bean ?: return)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                typeList.error(code, msg)
            }
        }))
    }

    /**
     * ktv 我的装扮
     */
    fun loadMyProduceData(type: Long?) {
        // type is forwarded unchanged, even when null.
        AlleTorRequests.getMyDressUpProductListByClassId(type).subscribe(HttpSubscriber.create(object: HttpCallback<MyDressUpProduceDataBean>() {
            override fun onNext(bean: MyDressUpProduceDataBean?) {
                myProduceData.success(bean ?: return)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                myProduceData.error(code, msg)
            }
        }))
    }

    fun getMyProduceLiveData(): LiveData<DataResult<MyDressUpProduceDataBean>> = myProduceData


    /**
     * 全部用户装扮
     */
    fun loadCategoryProduceData() {
        // The three ids are a fixed literal, so this always asks for the same categories
        // regardless of any selected tab.
        AlleTorRequests.getMyUseDressUp("19,20,21")
            .subscribe(HttpSubscriber.create(object: HttpCallback<MyDressUpProduceDataBean>() {
                override fun onNext(bean: MyDressUpProduceDataBean?) {
                    categoryProduceData.success(bean ?: return)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    categoryProduceData.error(code, msg)
                }
            }))
    }

    fun getCategoryProduceLiveData(): LiveData<DataResult<MyDressUpProduceDataBean>> = categoryProduceData

    fun getKtvProduceLiveData(): LiveData<DataResult<KtvDressUpTheMallProduceDataBean>> = ktvProduceData

    fun getTypeListLiveData(): LiveData<DataResult<ArrayList<KtvDressUpTheMallTypeBean>>> = typeList

    fun getRandomResultLiveData(): LiveData<DataResult<RoomRandomResultBean>> = randomResult

    /**
     * 更新装扮状态
     */
    fun updateItemState(id: String?, targetState: Int, position: Int) {
        // A null id drops the call silently, with no toast and no emission.
        id ?: return

        AlleTorRequests.useDressUpProduct(mapOf(
            "id" to id,
            "targetState" to targetState
        )).subscribe(HttpSubscriber.create(object : HttpCallback<RoomRandomResultBean>() {
            override fun onNext(bean: RoomRandomResultBean?) {
                // The id, the requested state and the list position go along as extras so the
                // observer can find the row the change applies to.
                randomResult.successWithExtras(bean ?: return, mapOf("id" to id, "targetState" to targetState, "position" to position))
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.showFormattedText(msg)
            }
        }))
    }
}
