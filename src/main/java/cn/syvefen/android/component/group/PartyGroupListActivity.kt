/*
 * Hosts PartyGroupListFragment, built from four string intent extras. Each finish first checks a
 * per-user flag stored in ChatMKVUtil. If the flag is set, it is cleared and nothing is sent;
 * otherwise a create-party-group reminder request goes out for the room before the activity
 * closes.
 */
package cn.syvefen.android.component.group

import app.group.api.GroupChatApiService
import app.profile.UserSession
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.PartyGroupListFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

@Router(path = "/chat/partyGroupList")
class PartyGroupListActivity : BaseKotlinActivity() {
    /**
     * Saved in initView because finish needs it for the reminder request.
     */
    private var roomId: String?=null
    override fun getLayoutId(): Int = R.layout.c_ct_act_party_group

    override fun initView() {
        roomId=intent.getStringExtra("roomId")
        replaceFragment(
            PartyGroupListFragment.newInstance(
                intent.getStringExtra("ownerIdEcpt"),
                intent.getStringExtra("roomId"),
                intent.getStringExtra("ownerName"),
                intent.getStringExtra("ownerAvatarName")
            ),
            R.id.fl_container
        )
    }

    override fun finish() {
        val userIdEcpt= UserSession.getCurrentUserId()
        // The key includes the current user id, and a missing flag reads as false. So a set flag
        // suppresses exactly one request, and later finishes send it again.
        if(ChatMKVUtil.getBoolean("partyGroupRemain$userIdEcpt",false)){
            ChatMKVUtil.putBoolean("partyGroupRemain$userIdEcpt",false)
        }else{
            // The response is ignored: onNext is empty and onError only defers to the base
            // callback.
            GroupChatApiService.remindCreatePartyGroup(roomId,1, PartyOperateCallback())
        }
        super.finish()
    }

    class PartyOperateCallback : SimpleHttpCallback<PartyGroupOperateModel>() {
        override fun onNext(model: PartyGroupOperateModel?) {

        }

        override fun onError(errorCode: Int, msg: String?) {
            super.onError(errorCode, msg)
        }
    }
}
