package cn.syvefen.android.component.chat.bean

/**
 * The state of the contacts tab: a state code and whether its red point shows.
 */
data class AddressStatus(val state: Int, val isShowRedPoint: Boolean)
