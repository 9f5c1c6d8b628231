package cn.syvefen.android.component.group.widget

import android.view.View
import cn.syvefen.lib_input.view.AbsScreenshotItem

/**
 * Description:小视图玩法聊天室卡片view
 */
class LolPicView{

    /**
     * 此view自定义了一个holder渲染的时候用来识别是哪种view
     *
     */
    class LolPicHolder protected constructor(itemView: View) : AbsScreenshotItem.ViewHolder(itemView)


}
