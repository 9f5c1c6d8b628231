/*
 * A singleton factory function that returns a new RoomPlayTypeListAdapter on every invocation.
 */
package cn.syvefen.cpnt_welnelor

import cn.syvefen.cpnt_welnelor.adapter.RoomPlayTypeListAdapter

object PlayTypeListAdapterFactory : () -> RoomPlayTypeListAdapter {
    override fun invoke(): RoomPlayTypeListAdapter {
        return RoomPlayTypeListAdapter()  // 返回一个新的 RoomPlayTypeListAdapter 实例
    }
}
