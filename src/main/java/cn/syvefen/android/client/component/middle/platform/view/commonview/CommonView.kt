/*
 * Contract for views that are filled from a JSON string; the default getView cast fails unless the
 * implementer is a View.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.view.View

/**
 * 通用自定义View基类
 */
interface CommonView : CommonViewLifecycleCallback {
    /**
     * 动态绑定数据
     * @param json 业务数据模型
     */
    fun bindData(json: String?)

    /**
     * 获取view，默认将自身转换成view
     */
    fun getView(): View {
        return this as View
    }

}
