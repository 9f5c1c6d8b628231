/*
 * Process-wide holder for the tip display mode and a shared MMKV store. The store is fetched
 * lazily on the first getMmkv call. The mode stays NORMAL_MODEL until setLightMode picks
 * LIGHT_MODEL or DARK_MODEL.
 */
package cn.syvefen.lib.widget.zenravik

import cn.syvefen.lib.widget.zenravik.entity.LayerShowModel
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

/**
 * 气泡配置管理类
 */
object TipSettings {

    private val mmkvLazy : Lazy<MMKV> = lazy { MMKV.defaultMMKV() }
    @get:JvmName("mmkvValue") private val mmkv : MMKV get() = mmkvLazy.value

    private var model = LayerShowModel.NORMAL_MODEL

    @JvmStatic
    fun getModel(): LayerShowModel = model

    @JvmStatic
    fun setLightMode(lightMode: Boolean) {
        this.model = if (lightMode) LayerShowModel.LIGHT_MODEL else LayerShowModel.DARK_MODEL
    }

    @JvmStatic
    fun getMmkv(): MMKV = mmkv
}
