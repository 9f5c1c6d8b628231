package cn.syvefen.android.component.group.widget

import android.view.View
import cn.syvefen.lib_input.view.AbsScreenshotItem

/**
 * 群小助手
 */
class GroupAssistantView {
    /**
     * 群小助手holder
     *
     */
    class AssistantHolder protected constructor(itemView: View) : AbsScreenshotItem.ViewHolder(itemView)


}
