/*
 * Lets the user pick gift recipients by reusing the member-removal picker it extends. onCreate
 * reads the already chosen users from the intent, caps the choice at 20 and, once onCreate has
 * returned, marks those users as selected through the view model. Each confirm signal from the
 * view model may show a limit toast. On confirm, the selected users are dispatched to the group
 * chat driver and the screen closes.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.os.Handler
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router

/**
 * 选择群送礼收礼人
 */
@Router(path = "/chat/groupSendGiftMember")
class GroupSendGiftMemberActivity :GroupDelMemberActivity(){

    override fun getTitleText(): CharSequence {
        return "选择收礼人"
    }

    override fun finish() {
        super.finish()
    }

    override fun isSelectAllEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must put a list of RoomUser under "selected_users"; it seeds the selection.
        var selectedUsers:MutableList<RoomUser> = intent?.extras?.get("selected_users") as MutableList<RoomUser>
        // The cap is also read back into the limit toast text, so changing it here changes the
        // message too.
        groupDeleteMemberViewModel.maxCount = 20
        // The delete view model always selects many; "select all" follows isSelectAllEnabled().
        //是否可以选择"全选"功能
        // Posted to run after onCreate returns, not during it.
        Handler().post {markSelectedUsers(
            selectedUsers,this)}
        // Each Boolean the view model emits on confirmLiveData is passed on; only true shows the
        // toast.
        groupDeleteMemberViewModel.confirmLiveData.observe(this@GroupSendGiftMemberActivity,{showMaxSelectionToast(this@GroupSendGiftMemberActivity,it)})

    }

    companion object{
        private fun showMaxSelectionToast(activity: GroupSendGiftMemberActivity, showMaxToast: Boolean) {
            if (showMaxToast){
                // With maxCount 20 the text reads "最多可以选择20个收礼人哦".
                ToastPresenter.showString("最多可以选择"+activity.groupDeleteMemberViewModel.maxCount+"个收礼人哦")
            }
        }

        /**
         * 标记已选择的用户
         */
        private fun markSelectedUsers(
            selectedUsers: MutableList<RoomUser>,
            activity: GroupSendGiftMemberActivity
        ) {
            // Each preselected user is written to selectedUserLiveData one at a time, so an
            // observer gets one value per user rather than a list.
            selectedUsers.forEach{
                val groupUserModel = GroupUserConverter.fromRoomUser(it)
                groupUserModel.isSelected = true
                activity.groupDeleteMemberViewModel.selectedUserLiveData.value=(groupUserModel)
            }
        }

    }

    /**
     * Sends the values of selectedUserMap as a list, then closes the screen.
     */
    override fun confirmDelete() {
        GroupChatDriver.getInstance()?.apply{
            dispatchMessage(BizMessage.UPDATE_GROUP_GIFT_MEMBER,groupDeleteMemberViewModel.selectedUserMap().values.toList())
        }
        finish()
    }

    override fun id(): String {
        return ""
    }

    override fun params(): MutableMap<String, Any> {
        return HashMap<String, Any>()
    }

    /**
     * Confirming with no one selected is allowed, so confirmDelete can dispatch an empty list.
     */
    override fun allowEmptyConfirm():Boolean{
        return true
    }
}
