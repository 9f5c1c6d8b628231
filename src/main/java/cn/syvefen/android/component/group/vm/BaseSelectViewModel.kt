/*
 * Tracks which group users are chosen on a selection screen and checks that choice against the
 * group's member limit. Toggled users arrive through selectedUserLiveData, and observeSelection
 * must be registered so each toggle updates the insertion-ordered selectedUsers map that
 * checkSelectLimit reads.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.groupchat.util.getGroupInfo
import app.groupchat.util.getMaxUsrCnt
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.utils.ext.stringToInt

open class BaseSelectViewModel(app: Application) : RxViewModel(app){
    val selectedUserLiveData = MutableLiveData<GroupUserModel>()
    val selectedUsers = linkedMapOf<String, GroupUserModel>()

    fun selectedUserMap(): LinkedHashMap<String, GroupUserModel> = selectedUsers

    /**
     * 返回提示code， 无提示：0
     */
    @Suppress("KotlinConstantConditions")
    fun checkSelectLimit(): Int{
        //已有群成员数量
        GroupChatDriver.getInstance()?.getGroupInfo()?.let {
            val addUserNum = it.userCnt.stringToInt()
            //当前群成员上限
            val maxUserNum = GroupChatDriver.getInstance()?.getMaxUsrCnt()
            // This is the room left in the group: a max of 50 with 20 members gives 30. A null max
            // gives 0, so code 1 can then never be returned.
            val showTipNum = if (maxUserNum != null) maxUserNum - addUserNum else 0
            if(showTipNum > 10 && selectedUsers.size == 15){
                return 1
            }
            //超过群成员上限
            if(addUserNum + selectedUsers.size >= (GroupChatDriver.getInstance()?.getMaxUsrCnt() ?: 15)){
                return 2
            }
        }
        // This is also returned when no group info is available.
        return 0
    }

    fun observeSelection(lifecycleOwner: LifecycleOwner, function: ((it: GroupUserModel) -> Unit)?) {
        // For each posted user, a selected user is added or replaced under its id and a deselected
        // one is removed, before the caller's callback receives the same user.
        selectedUserLiveData.observe(lifecycleOwner){
            if(it.isSelected){
                selectedUsers[it.userIdEcpt.toString()] = it
            }else{
                selectedUsers.remove(it.userIdEcpt)
            }
            function?.invoke(it)
        }
    }

}
