/*
 * Callback that takes a Boolean result: true joins the room whose id comes from the given
 * UserUsageBean through ChatRoomRouter.joinRoomBasic, and false refreshes the activity's recommend
 * fragment.
 */
package cn.syvefen.cpnt_welnelor.ui

import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter

internal class ObserveUsageResultCallback(
    private val userUsageBean: UserUsageBean,
    private val activity: ChatRoomListActivity
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            ChatRoomRouter.joinRoomBasic(userUsageBean.roomId.toString())
        } else {
            activity.refreshRecommendFragment()
        }
    }

}
