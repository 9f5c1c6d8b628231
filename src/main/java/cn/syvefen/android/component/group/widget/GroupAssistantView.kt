package cn.syvefen.android.component.group.widget

import cn.syvefen.lib_input.view.AbsScreenshotItem

/**
 * 群小助手
 */
class GroupAssistantView {
    /**
     * 群小助手holder
     *
     */
    class AssistantHolder protected constructor() : AbsScreenshotItem.ViewHolder(null)


}
