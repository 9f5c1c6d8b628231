package cn.syvefen.cpnt_welnelor.widget

import android.view.View

/**
 * Base of the chat-room message rows (such as [RowChatRoomGiftVersionTipPro]): each row keeps the
 * views it binds in a [ViewHolder] subclass, attached to the row's root view.
 */
open class RowChatRoom {

    /** Holds the row's views; [itemView] is the row's root, set when the row is inflated. */
    open class ViewHolder {
        var itemView: View? = null
    }
}
