/*
 * Listener invoked on a room head click with a possibly null RoomUser.
 */
package cn.syvefen.cpnt_welnelor.callback

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

interface RoomHeadClickListener {
    fun onRoomHeadClick(roomUser: RoomUser?)
}
