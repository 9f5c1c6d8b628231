/*
 * Loads the camera screen's data and publishes it through LiveData: an avatar list from
 * AvatarRepository and sticker tabs built from a static resource. getAvatarList and
 * loadCameraPropInfo return Observables that run on io threads. loadCameraInfo zips the two into
 * one StickerPropHolder, while loadAndSelectItem and loadAvatarList publish only the avatar list
 * and currentItem. Every subscription is handed to register and delivers its result on the main
 * thread. currentItem is written during mapping on io threads and read in onNext on the main
 * thread.
 */
package cn.syvefen.lib.sensetime.ui.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api2.AvatarRepository
import app.util2.CollectionUtils2
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.service.AvatarBundleLoader
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo
import cn.syvefen.lib.sensetime.bean.ParamsConverter
import cn.syvefen.lib.sensetime.bean.RemoteStickerResources
import cn.syvefen.lib.sensetime.bean.StickerPropHolder
import cn.syvefen.lib.sensetime.bean.StickerType
import cn.syvefen.lib.sensetime.ui.avatar.camera.StickerResourceManager
import com.walid.rxretrofit.interfaces.IHttpResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * 数据加载VM
 */
class CameraPropViewModel(app: Application) : RxViewModel(app) {

    /**
     * Changed only by a matching avatarId in mapAvatarResult or by loadAndSelectItem. Nothing
     * clears it, so a load that selects nothing keeps the earlier item.
     */
    var currentItem: CameraPropItemMo? = null
        private set
    // 属性信息 LiveData
    val cameraPropInfoLiveData = MutableLiveData<StickerPropHolder>()
    // 列表信息 LiveData
    val listLiveData = MutableLiveData<ArrayList<CameraPropItemMo>?>()
    /**
     * Receives currentItem after every avatar list load, even when that item is null.
     */
    val currentItemLiveData = MutableLiveData<CameraPropItemMo>()

    /**
     * 获取形象列表，返回 Observable
     */
    fun getAvatarList(avatarId: Long? = null): Observable<ArrayList<CameraPropItemMo>> {
        // onErrorReturn turns request or mapping errors into an empty list. A failed request then
        // looks the same to callers as having no avatars.
        return AvatarRepository
            .fetchAvatarList()
            .map { result ->
                mapAvatarResult(avatarId, this, result)
            }
            .onErrorReturn { emptyListOnError(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun mapAvatarResult(avatarId: Long?, model: CameraPropViewModel, result: IHttpResult<List<NawaAvatarMo?>?>): ArrayList<CameraPropItemMo> {
        val list = ArrayList<CameraPropItemMo>()
        // Null data returns an empty list, and null entries are dropped.
        val avatars: List<NawaAvatarMo> = result.data?.filterNotNull() ?: return list
        if (avatars.isEmpty()) {
            return list
        }
        for (mo in avatars) {
            // The downloaded flag is recomputed from local state on every fetch.
            if (mo.userOwnAvatarInfo != null) {
                // 有自定义形象，判断是否下载了资源
                mo.userOwnAvatarInfo!!.setExist(AvatarBundleLoader.checkDownloaded(mo.userOwnAvatarInfo!!))
            }
            // Avatar items carry null sticker params, while sticker items built later carry a null
            // avatar.
            val item = CameraPropItemMo(null, mo)
            // A null avatarId, or an avatar with no userOwnAvatarInfo, never matches, so
            // currentItem is left as it was.
            if (avatarId != null && avatarId == mo.userOwnAvatarInfo?.avatarId) {
                // 当前形象
                model.currentItem = item
            }
            list.add(item)
        }
        return list
    }

    private fun emptyListOnError(it: Throwable): ArrayList<CameraPropItemMo> {
        return ArrayList()
    }

    /**
     * 加载道具信息，返回 Observable
     */
    fun loadCameraPropInfo(): Observable<StickerPropHolder> {
        // Emits exactly one holder and then completes. Without a usable static resource, the
        // holder's map and tag list stay empty.
        return Observable.create { emitter: ObservableEmitter<StickerPropHolder> ->
            val propInfo = StickerPropHolder()
            // The holder keeps references to these two collections, so filling them below fills
            // the holder.
            val propsByStyleType = HashMap<StickerType, ArrayList<CameraPropItemMo>?>()
            val propTags = ArrayList<StickerType>()

            propInfo.apply {
                propsByStickerType = propsByStyleType
                stickerTypes = propTags
            }

            // 使用静态资源
            val staticResource = RingResourcesManager.getStaticResource("2", RemoteStickerResources::class.java)
            if (staticResource != null && !CollectionUtils2.isEmpty(staticResource.subTypes)) {
                propsByStyleType.clear()
                propTags.clear()

                for (styleType in staticResource.subTypes) {
                    val stickerType = ParamsConverter.toStickerType(styleType)
                    val type = stickerType.tabType
                    // Tabs of type 2 and 3 are kept with a null list. Other tabs are kept only if
                    // at least one sticker survives filtering. Tags keep the order of subTypes.
                    if (type == 2 ||
                        type == 3) {
                        // 这两类标签不带道具列表
                        propsByStyleType[stickerType] = null
                        propTags.add(stickerType)
                    } else {
                        if (!CollectionUtils2.isEmpty(styleType.sources)) {
                            val stickers = ArrayList<CameraPropItemMo>(styleType.sources.size)
                            for (sticker in styleType.sources) {
                                val stickerParams = ParamsConverter.toStickerParams(sticker)
                                if (stickerParams != null) {
                                    // Disk presence is checked here, on the io thread, so the list
                                    // already knows which stickers still need a download.
                                    stickerParams.isExist = StickerResourceManager.isResourceReady(stickerParams)
                                    // Only stickers with isSoul set or type 1 are listed. The rest
                                    // are dropped even though their existence was computed.
                                    if (stickerParams.isSoul ||
                                        stickerParams.type == 1) {
                                        val propItem = CameraPropItemMo(stickerParams, null)
                                        stickers.add(propItem)
                                    }
                                }
                            }
                            if (!CollectionUtils2.isEmpty(stickers)) {
                                propsByStyleType[stickerType] = stickers
                                propTags.add(stickerType)
                            }
                        }
                    }
                }
            }
            emitter.onNext(propInfo)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 加载形象列表并选中指定位置
     */
    fun loadAndSelectItem(selectIndex: Int) {
        val model = this
        register(getAvatarList()
            .doOnNext { list: ArrayList<CameraPropItemMo>? ->
                // 选中指定位置
                if (list != null && !list.isEmpty() && selectIndex >=0) {
                    if (selectIndex < list.size) {
                        model.currentItem = list[selectIndex]
                    } else {
                        model.currentItem = list[list.size - 1]
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ArrayList<CameraPropItemMo>>() {
                override fun onNext(t: ArrayList<CameraPropItemMo>) {
                    // The list is set first, because setValue dispatches at once. Observers of
                    // currentItemLiveData therefore already see the new list.
                    listLiveData.value = t
                    currentItemLiveData.value = currentItem
                }

                override fun onError(e: Throwable) {
                    // A null list signals failure to observers, and currentItemLiveData is left
                    // unchanged.
                    listLiveData.value = null
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * 单独加载形象列表
     */
    fun loadAvatarList(avatarId: Long?) {
        // Passing avatarId lets mapAvatarResult select the matching avatar as currentItem.
        register(getAvatarList(avatarId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ArrayList<CameraPropItemMo>>() {
                override fun onNext(t: ArrayList<CameraPropItemMo>) {
                    listLiveData.value = t
                    currentItemLiveData.value = currentItem
                }

                override fun onError(e: Throwable) {
                    listLiveData.value = null
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * 加载数据项请求 API 并更新 LiveData
     */
    fun loadCameraInfo() {
        // zip waits for both sources. Because getAvatarList never errors, a failed avatar request
        // still yields a holder with an empty cameraProps. Only failures in the prop branch reach
        // onError and post null.
        register(Observable.zip(
            loadCameraPropInfo(),
            getAvatarList(),
            { t1: StickerPropHolder, t2: ArrayList<CameraPropItemMo> ->
                combineCameraProps(
                    t1,
                    t2
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<StickerPropHolder>() {
                override fun onNext(cameraPropInfo: StickerPropHolder) {
                    // 更新 LiveData
                    cameraPropInfoLiveData.setValue(cameraPropInfo)
                }

                override fun onError(throwable: Throwable) {
                    // 清空 LiveData
                    cameraPropInfoLiveData.setValue(null)
                }

                override fun onComplete() {}
            })
        )
    }

    /**
     * Mutates and returns the same holder that loadCameraPropInfo created.
     */
    private fun combineCameraProps(propInfo: StickerPropHolder, cameraProps: ArrayList<CameraPropItemMo>): StickerPropHolder {
        propInfo.cameraProps = cameraProps
        return propInfo
    }
}
