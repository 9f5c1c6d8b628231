/*
 * Callback interface with one method, which receives the view, the message, a light interaction
 * type and a bubble tip position.
 */
package cn.syvefen.android.component.chat.widget

import android.view.View
import cn.syvefen.imlib.msg.ImMessage

interface RowPokeItOnLightInteractionCallBack {
    fun onLightInteractionCallBack(view: View?, message: ImMessage?, lightInteractionType: Int, bubbleTipPosition: Int)
}
