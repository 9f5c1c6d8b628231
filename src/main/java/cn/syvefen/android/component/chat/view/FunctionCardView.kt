/*
 * Declares a frame layout carrying an optional function card bean, null until assigned.
 */
package cn.syvefen.android.component.chat.view

import android.widget.FrameLayout
import cn.syvefen.android.component.chat.bean.FuncCardBean

class FunctionCardView protected constructor() : FrameLayout(null){
    var cardBean: FuncCardBean? = null
}
