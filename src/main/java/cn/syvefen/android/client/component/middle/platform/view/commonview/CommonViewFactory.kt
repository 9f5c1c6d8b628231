package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.content.Context

/**
 * 创建通用自定义view的工厂接口
 */
interface CommonViewFactory {
    /**
     * @param scene  场景配置（包含view尺寸），可能为空
     * @param source 数据来源，不同来源，view形态可能会不同
     */
    fun createView(context: Context, scene: Scene?, source: String?): CommonView
}
