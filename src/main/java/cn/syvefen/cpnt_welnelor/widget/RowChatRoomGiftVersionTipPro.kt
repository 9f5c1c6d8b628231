/*
 * Groups a chat-row view holder with a callback reporting a clicked message and its position.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.view.View
import cn.syvefen.imlib.msg.ImMessage

class RowChatRoomGiftVersionTipPro {

    class ViewHolder : RowChatRoom.ViewHolder() {
    }

    interface BubbleClickListener{
        fun onRoomGiftVersionClick(view: View?, message: ImMessage, position: Int)
    }
}
