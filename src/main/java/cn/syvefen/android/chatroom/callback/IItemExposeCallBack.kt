/*
 * Hooks through which a group list item reports its exposure, clicks, and successful apply or join
 * actions, each with the item's position.
 */
package cn.syvefen.android.chatroom.callback

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean

interface IItemExposeCallBack {
    fun itemExpose(item: GroupClassifyDetailBean, pos: Int)
    fun applySuccessClick(item: GroupClassifyDetailBean, pos: Int)
    fun joinSuccessClick(item: GroupClassifyDetailBean, pos: Int)
    fun itemClick(item: GroupClassifyDetailBean, pos: Int)
}
