package cn.syvefen.android.component.group.widget

import android.view.View
import cn.syvefen.lib_input.view.AbsScreenshotItem

/**
 * Description:踢人view
 */
class KickMemberView {
    /**
     * 此view自定义了一个holder渲染的时候用来识别是哪种view
     *
     */
    class LolHolder protected constructor(itemView: View) : AbsScreenshotItem.ViewHolder(itemView)


}
