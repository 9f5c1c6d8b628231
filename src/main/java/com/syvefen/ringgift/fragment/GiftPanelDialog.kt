package com.syvefen.ringgift.fragment

import androidx.fragment.app.DialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

/**
 * The gift panel: a bottom dialog from which a gift is sent to one or more members of a room or
 * group. It keeps the members gifts can go to; the room or group pushes a new list whenever its
 * members change while the panel is open.
 */
class GiftPanelDialog : DialogFragment() {

    /** The members a gift can be sent to, in the order the room or group lists them. */
    private val members = ArrayList<RoomUser>()

    /** Replaces the members a gift can go to; a null list clears them. */
    fun updateMembers(users: ArrayList<RoomUser>?) {
        members.clear()
        users?.let { members.addAll(it) }
    }

    fun getMembers(): List<RoomUser> = members
}
