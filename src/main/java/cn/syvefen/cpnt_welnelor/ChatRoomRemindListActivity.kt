/*
 * Hosts a title-bar screen, opened by router path, that sets the reminder title and places a
 * ChatRoomRemindListFragment created with argument 5 into contentFrame.
 */
package cn.syvefen.cpnt_welnelor

import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.cpnt_welnelor.fragment.ChatRoomRemindListFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

/**
 * 预约开聊提醒
 */
@Router(path = "/chatroom/chatRoomRemindList")
class ChatRoomRemindListActivity : BaseTitleBarActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.c_vp_activity_house_detail
    }

    override fun initView() {
        // super.initView runs first so the base title bar is set up before setMainTitle is called
        // on it.
        super.initView()
        setMainTitle(getString(R.string.im_create_room_remind_title))
        replaceFragment(ChatRoomRemindListFragment.newInstance(5), R.id.contentFrame)
    }

}
