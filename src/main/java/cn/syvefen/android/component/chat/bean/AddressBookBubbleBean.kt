/*
 * Serializable holder for whether a bubble shows and its optional message.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class AddressBookBubbleBean : Serializable {
    var show = false
    var showMsg: String? = null
}
