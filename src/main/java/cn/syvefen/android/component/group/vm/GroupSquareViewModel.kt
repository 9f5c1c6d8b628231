/*
 * Loads the group square page by running three requests together: hot groups for a category,
 * operation entries, and the category and match-card icon lists. Each request is wrapped as an
 * Observable that emits one Boolean saying whether it returned data, and loadSquare zips the three
 * flags into one outcome. Operation entries and icon lists are published as soon as they arrive.
 * The hot-group detail is held in classifyDetail and published only after all three requests have
 * reported. loadClassifyDetail fetches the detail alone and publishes it directly.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import app.rxutil.BooleanConsumer
import app.util2.SharedPrefs
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.group.bean.GroupSquareClassInfos
import cn.syvefen.android.component.group.bean.GroupSquareClassItem
import cn.syvefen.android.lib.common.bean.RxViewModel
import io.reactivex.Observable

class GroupSquareViewModel(application: Application) : RxViewModel(application) {

    /**
     * Holds the last non-null detail from createDetailSource until loadSquare's subscriber
     * publishes it.
     */
    private var classifyDetail: GroupClassifyDetailResult? = null

    /**
     * 广告数据
     */
    val operationLiveData = MutableLiveData <ArrayList<OperationModel>?>()
    val classItemLiveData = MutableLiveData <ArrayList<GroupSquareClassItem>?>()
    val matchCardLiveData = MutableLiveData<ArrayList<GroupMatchCardInfo>?>()
    val classifyDetailLiveData = MutableLiveData<GroupClassifyDetailResult?>()
    /**
     * Set to true when all three square requests reported no data, and to false when at least one
     * of them did.
     */
    val successLiveData = MutableLiveData<Boolean?>()

    private fun createOperationSource() : Observable<Boolean>{

        // The emitter gets only onNext and never onComplete, so zip takes this single flag as the
        // source's one item. A null list emits false and leaves operationLiveData unchanged.
        return Observable.create({ emitter->
            GroupChatApiService.loadOperations(38,object : HttpCallback<ArrayList<OperationModel>?>(){
                override fun onNext(list: ArrayList<OperationModel>?) {
                    if (list != null) {
                        operationLiveData.value = list
                        emitter.onNext(true)
                    }else{
                        emitter.onNext(false)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    emitter.onNext(false)
                }
            })
        })
    }

    private fun createClassifySource() : Observable<Boolean> {

        return Observable.create({ emitter->
            GroupChatApiService.getIconList(if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) 1 else 0, object : HttpCallback<GroupSquareClassInfos?>() {
                override fun onNext(infos: GroupSquareClassInfos?) {

                    // Any non-null response counts as success, even if both lists are null. Each
                    // list is published only when present, so a missing one keeps its previous
                    // value. On error, both are cleared.
                    if (infos != null) {
                        infos.classifyDTOList?.let {
                            classItemLiveData.value = it
                        }
                        infos.iconDTOList?.let {
                            matchCardLiveData.value = it
                        }
                        emitter.onNext(true)
                    }else {
                        emitter.onNext(false)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    classItemLiveData.value = null
                    matchCardLiveData.value = null
                    emitter.onNext(false)
                }
            })
        } )
    }

    private fun createDetailSource(map: HashMap<String, Any>) : Observable <Boolean>{
        return Observable.create({ emitter->
            GroupChatApiService.getHotGroupList(map, object : HttpCallback<GroupClassifyDetailResult?>() {
                override fun onNext(result: GroupClassifyDetailResult?) {
                    if (result != null) {
                        classifyDetail = result
                        emitter.onNext(true)

                    }else{
                        emitter.onNext(false)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    classifyDetailLiveData.value = null
                    emitter.onNext(false)
                }
            } )
        })
    }

    fun loadSquare( map : HashMap<String, Any>){
        // zip waits for one flag from each source, so if any callback never fires, nothing is
        // published. For example, detail true, operations false and icons false gives true:
        // classifyDetail is published and successLiveData becomes false. All three false sets
        // successLiveData to true.
        Observable.zip(createDetailSource(map), createOperationSource() ,createClassifySource()) { dateSuccess, adSuccess, ClassItemSuccess ->
            dateSuccess || adSuccess || ClassItemSuccess
        }
            .doOnError { }
            .doOnSubscribe { register(it) }
                .subscribe(object : BooleanConsumer<Boolean>() {
                 override fun onNext(result: Boolean) {
                     if (!result) {
                         successLiveData.value = true
                     }else{
                         classifyDetailLiveData.value = classifyDetail
                         successLiveData.value = false
                        }
                 }
            }

            )
    }

    fun loadClassifyDetail(map: HashMap<String, Any>){
        GroupChatApiService.getHotGroupList(map, object : HttpCallback<GroupClassifyDetailResult?>() {
             // Unlike loadSquare, this publishes the result directly, null included, and does not
             // update classifyDetail.
             override fun onNext(result: GroupClassifyDetailResult?) {
                 classifyDetailLiveData.value = result
             }
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    classifyDetailLiveData.value = null
                }
         })
    }

}
