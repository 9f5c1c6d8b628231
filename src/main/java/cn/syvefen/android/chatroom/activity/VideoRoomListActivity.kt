package cn.syvefen.android.chatroom.activity

import app.config.ConfigCenter
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.chatroom.R
import cn.syvefen.cpnt_welnelor.ChatRoomListFragment

/**
 * The party room list that the avatar preview's "video party" button opens (extra "avatarData", the
 * avatar picked there): the room list page of the hall, [ChatRoomListFragment], under the video party's
 * configured name. The video party's own room page (a Flutter page of the host) is not in the tree.
 */
@Router(path = "/chat/videoRoomList")
class VideoRoomListActivity : BaseTitleBarActivity() {

    override fun getContentLayoutId(): Int = R.layout.c_vp_act_video_room_list

    override fun initView() {
        super.initView()
        setMainTitle(ConfigCenter.getString("video_party_name", "视频派对"))
        if (supportFragmentManager.findFragmentById(R.id.fl_room_list) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_room_list, ChatRoomListFragment()).commit()
        }
    }
}
