/*
 * Reads the beauty-prop configuration from the nawa_zip_prop.json asset once and caches it. A
 * Flowable reports whether the beauty prop service exists and can be loaded, and starts its load
 * when it can.
 */
package nawa

import android.text.TextUtils
import androidx.annotation.WorkerThread
import cn.quarolor.android.nawa.service.NawaZipPropService
import cn.syvefen.android.nawa.api.model.NawaCameraLocalResMo
import cn.syvefen.android.utils.NetWorkUtils
import io.reactivex.Flowable
import app.util2.GsonUtils2

/**
 * 道具加载管理
 */
object NawaPropLoader {
    /**
     * Stays null until a non-empty asset is parsed, so an empty read is retried on the next call.
     */
    private var cachedResMo: NawaCameraLocalResMo? = null

    /**
     * 更新并加载美颜道具，返回是否已加载
     */
    private fun applyBeautyProp(string: String): Boolean {
        // Returns false if there is no service or neither check passes. Otherwise the load starts
        // without waiting, its results and errors are dropped, and true is returned.
        return (NawaZipPropService.getInstance(loadResMo()?.soulFaceBeauty)
            ?.takeIf { it.isReady || it.checkExistState() == 3 })?.run {
            buildLoadObservable().subscribe({ _ -> }, { _ -> })
            true
        } ?: false
    }

    fun propStatus(): Flowable<Boolean> {
        return Flowable.just("").map { applyBeautyProp(it) }
    }

    /**
     * 读道具配置 json
     */
    @WorkerThread
    @Synchronized
    fun loadResMo(): NawaCameraLocalResMo? {
        if (cachedResMo == null) {
            val jsonString = NetWorkUtils.readAssetText("nawa_zip_prop.json")
            if (!TextUtils.isEmpty(jsonString)) {
                cachedResMo = GsonUtils2.fromJson(jsonString, NawaCameraLocalResMo::class.java)
            }
        }
        return cachedResMo
    }

}
