/*
 * Full-screen host for AlleTorDetailFragment, built from the launching Intent's extras, with a
 * transparent background and a custom enter and exit animation. initView creates the fragment and
 * reads the showEditDialog flag before onResume runs. onResume can then open the room editor once.
 * Successful results for request code 2021 are sent back into the same fragment instance as a new
 * room name or notice.
 */
package cn.syvefen.cpnt_welnelor.alletor.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.replaceFragment
import cn.cynevel.android.component.annotation.Router

@StatusBar(show = false)
@Router(path = "/chat/houseDetail")
class AlleTorDetailActivity : BaseKotlinActivity() {
    /**
     * Kept so onActivityResult and onResume can reach the same fragment; stays null until initView
     * runs.
     */
    private var fragment: AlleTorDetailFragment? = null
    override fun getLayoutId(): Int = R.layout.c_vp_activity_house_detail
    override fun initView() {
        // Pairs with the exit animation set in finish; the transparent decor view lets the screen
        // underneath show through.
        overridePendingTransition(R.anim.dialog_down_enter, 0)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        setSwipeBackEnable(false)
        // Any missing or absent extra is passed to the fragment as null, and the join type falls
        // back to 0.
        fragment =
            AlleTorDetailFragment.newInstance(
                intent?.getSerializableExtra("chat_room_model") as ChatRoomModel?,
                intent?.getSerializableExtra("my_info_in_room") as MyInfoInRoom?,
                intent?.getSerializableExtra("room_owner_user") as RoomUser?,
                intent?.getIntExtra("room_join_type", 0) ?: 0
            )
        // Read here so that the first onResume can act on it.
        showEditDialog = intent?.getBooleanExtra("showEditDialog", false) ?: false
        fragment?.let { replaceFragment(it, R.id.fl_content) }
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so it applies to this activity's closing transition.
        overridePendingTransition(0, R.anim.dialog_down_exit)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results get only the default handling from super.
        if (requestCode == 2021 && resultCode == Activity.RESULT_OK) {
            // Null data or a missing extra gives a value that matches no branch below, so nothing
            // is updated.
            val editModel = data?.getIntExtra("edit_model", 0)
            // 1 edits the room name, 2 edits the room notice
            when (editModel) {
                // A missing name is passed as an empty string rather than null.
                1 -> fragment?.setRoomName(
                    data?.getStringExtra(
                        "room_name"
                    ) ?: ""
                )
                2 -> fragment?.setPrenotice(
                    data?.getStringExtra(
                        "room_prenotice"
                    ) ?: ""
                )
            }
        }
    }


    private var showEditDialog = false
    override fun onResume() {
        super.onResume()
        if (showEditDialog) {
            fragment?.openRoomEdit(1)
            // Cleared after first use, so later resumes do not open the editor again.
            showEditDialog = false
        }
    }

}
